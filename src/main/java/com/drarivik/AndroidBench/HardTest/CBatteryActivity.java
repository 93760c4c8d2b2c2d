/*
 * Lists battery details on the shared list screen, with a BatteryReceiver that gets
 * battery-changed broadcasts only while the activity is in the foreground.
 */
package com.drarivik.AndroidBench.HardTest;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.drarivik.AndroidBench.R;

public class CBatteryActivity extends CommonSensorActivity {
	
	private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {

		this.title = this.getResources().getString(R.string.tab_name_6);
		super.onCreate(savedInstanceState);
		
		setupView(savedInstanceState,this.items,this.title);
	}

	@Override
	protected void onPause() {
		// Unregistering here pairs with registering in onResume, so the receiver is registered at
		// most once at a time.
		this.unregisterReceiver(batteryReceiver);
		super.onPause();
	}

	@Override
	protected void onResume() {
		IntentFilter batteryIntentFilter = new IntentFilter();
		batteryIntentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
		this.registerReceiver(this.batteryReceiver, batteryIntentFilter);
		super.onResume();
	}
}
