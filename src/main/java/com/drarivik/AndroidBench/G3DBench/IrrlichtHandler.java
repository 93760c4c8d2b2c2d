/*
 * Turns a message with what 1 from the benchmark activity into a call to its broadcastScore; any
 * other message code is ignored.
 */
package com.drarivik.AndroidBench.G3DBench;

import android.os.Handler;
import android.os.Message;

final class IrrlichtHandler extends Handler {
	
    private IrrlichtTest activity;
	
    IrrlichtHandler(IrrlichtTest activity) {
        this.activity = activity;        
    }
	@Override
	public final void handleMessage(Message msg) {
        switch(msg.what) {
        case 1:
        	activity.broadcastScore();
        	break;
		default:
			break;
        }
	}
}
