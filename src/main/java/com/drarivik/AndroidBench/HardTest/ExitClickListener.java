/*
 * Finishes the bad-pixel test activity when its dialog button, the exit choice offered after the
 * last colour, is pressed.
 */
package com.drarivik.AndroidBench.HardTest;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
    private CBadScreenTest activity;
    
    ExitClickListener(CBadScreenTest activity) {
        this.activity = activity;
    }
    
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
