/*
 * Receives a broadcast carrying an int extra "SCORE". It stores the score before signalling
 * ScoreSync, so a thread waiting in awaitReady reads the new value.
 */
package com.drarivik.AndroidBench.BenchMgr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class MyBroadcast extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Bundle bundle = intent.getExtras();
		int score = bundle.getInt("SCORE");
		ScoreSync.setScore(score);	
		ScoreSync.notifyReady();
	}
}
