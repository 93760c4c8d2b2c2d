/*
 * On any broadcast it receives, stops the benchmark activity that IrrlichtTest.onCreate stores in
 * the static weak reference; it does nothing if none was stored or it was collected.
 */
package com.drarivik.AndroidBench.G3DBench;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

public class MyBroadcast extends BroadcastReceiver {
    public static WeakReference activityRef = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activityRef == null || activityRef.get() == null)
            return;

        IrrlichtTest activity = (IrrlichtTest) activityRef.get();
        activity.stopBenchmark();
    }
}
