/*
 * Turns a battery-changed broadcast into the list shown by its activity. Status, health and plug
 * source are each mapped to a string resource, while level, voltage, temperature and technology
 * are formatted, and each part becomes one line of text. The whole text is parsed into entries,
 * stored in the activity's items and shown through a new adapter on its list view, so each
 * broadcast replaces the list. The raw values are also written to the verbose log.
 */
package com.drarivik.AndroidBench.HardTest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.util.Log;

import com.drarivik.AndroidBench.util.TextParser;
import com.drarivik.AndroidBench.ui.StyledAdapter;

final class BatteryReceiver extends BroadcastReceiver {
	/**
	 * Supplies the resources for every label and owns the items and list view that onReceive
	 * replaces.
	 */
	private CBatteryActivity activity;

	BatteryReceiver(CBatteryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		String strInfo = "";
		StringBuffer sBattery = new StringBuffer();
		// Other actions are ignored and leave the list as it was.
		if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
			int bStatus = intent.getIntExtra("status", 0);
			// A status with no case below leaves strInfo empty, so its line shows the label with
			// nothing after it.
			switch (bStatus) {
			case BatteryManager.BATTERY_STATUS_CHARGING: {
				strInfo = activity.getResources().getString(2131099790);
				break;
			}
			case BatteryManager.BATTERY_STATUS_DISCHARGING: {
				strInfo = activity.getResources().getString(2131099791);
				break;
			}
			case BatteryManager.BATTERY_STATUS_NOT_CHARGING: {
				strInfo = activity.getResources().getString(2131099792);
				break;
			}
			case BatteryManager.BATTERY_STATUS_FULL: {
				strInfo = activity.getResources().getString(2131099793);
				break;
			}
			case BatteryManager.BATTERY_STATUS_UNKNOWN: {
				strInfo = activity.getResources().getString(2131099789);
				break;
			}
			}
			sBattery.append(activity.getResources().getString(2131099788)
					+ strInfo + "\n");
			// strInfo is reused for each field, so the status text is kept here for the log.
			String strStatus = strInfo;

			int bHealth = intent.getIntExtra("health", 0);
			strInfo = "";
			switch (bHealth) {
			case BatteryManager.BATTERY_HEALTH_UNKNOWN: {
				strInfo = activity.getResources().getString(2131099795);
				break;
			}
			case BatteryManager.BATTERY_HEALTH_GOOD: {
				strInfo = activity.getResources().getString(2131099796);
				break;
			}
			case BatteryManager.BATTERY_HEALTH_DEAD: {
				strInfo = activity.getResources().getString(2131099798);
				break;
			}
			case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE: {
				strInfo = activity.getResources().getString(2131099799);
				break;
			}
			case BatteryManager.BATTERY_HEALTH_OVERHEAT: {
				strInfo = activity.getResources().getString(2131099797);
				break;
			}
			case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE: {
				strInfo = activity.getResources().getString(2131099795);
				break;
			}
			}
			// A health value with no case above leaves strInfo empty, and the line then takes a
			// fallback string resource instead.
			if (strInfo != null && !strInfo.trim().equals("")) {
				sBattery.append(activity.getResources().getString(2131099802)
						+ strInfo + "\n");
			} else {
				sBattery.append(activity.getResources().getString(2131099802)
						+ activity.getResources().getString(2131099800) + "\n");
			}
			String strHealth = strInfo;

			boolean bPresent = intent.getBooleanExtra("present", false);

			int bLevel = intent.getIntExtra("level", 0);

			int bScale = intent.getIntExtra("scale", 0);

			int bIconSmall = intent.getIntExtra("icon-small", 0);

			int bPlugged = intent.getIntExtra("plugged", 0);
			strInfo = "";
			// Only AC and USB are named; any other value, including 0 when running on battery,
			// leaves the line's value empty.
			switch (bPlugged) {
			case BatteryManager.BATTERY_PLUGGED_AC: {
				strInfo = activity.getResources().getString(2131099803);
				break;
			}
			case BatteryManager.BATTERY_PLUGGED_USB: {
				strInfo = activity.getResources().getString(2131099804);
				break;
			}
			}
			sBattery.append(activity.getString(2131099805) + strInfo
					+ "\n");

			int bVoltage = intent.getIntExtra("voltage", 0);

			int bTemperature = intent.getIntExtra("temperature", 0);

			String Technology = intent.getStringExtra("technology");

			Log.v("status", strStatus);
			Log.v("health", strHealth);
			Log.v("present", bPresent + "");
			Log.v("level", bLevel + "");
			Log.v("scale", bScale + "");
			Log.v("icon_small", bIconSmall + "");
			// strInfo holds the plug text at this point, not the status or health.
			Log.v("plugged", strInfo);
			Log.v("voltage", bVoltage + "");
			Log.v("temperature", bTemperature + "");

			// The level is shown as sent, followed by a percent sign, and scale is only logged;
			// with level 57 the line ends in 57%.
			sBattery.append(activity.getString(2131099806) + bLevel
					+ "%\n");
			// Values above 100 are taken as millivolts, so 4200 shows as 4.2V; smaller values are
			// printed unchanged, so 4 shows as 4V.
			if (bVoltage > 100) {
				sBattery.append(activity.getString(2131099807)
						+ bVoltage / (float) 1000.0 + "V\n");
			} else {
				sBattery.append(activity.getString(2131099807)
						+ bVoltage + "V\n");

			}
			// Temperature arrives in tenths of a degree, so 315 shows as 31.5℃.
			sBattery.append(activity.getString(2131099808)
					+ bTemperature / (float) 10.0 + "℃\n");

			// A missing technology gets the same string as li-ion; the match ignores case, and any
			// other value is shown as sent.
			if (Technology == null) {
				Technology = activity.getString(2131099809);
			} else {
				if (Technology.toLowerCase().equals("li-poly")) {
					Technology = activity.getString(2131099810);
				} else if (Technology.toLowerCase().equals("li-ion")) {
					Technology = activity.getString(2131099809);
				}
			}
			sBattery.append(activity.getString(2131099801)
					+ Technology + "\n");
			// The full text, one field per line, goes to the parser, and the new adapter puts the
			// fresh items on the list view.
			activity.items = TextParser.parseInfoEntries(sBattery.toString());
			StyledAdapter adapter = new StyledAdapter(activity, activity.items);
			activity.listView.setAdapter(adapter);
		}
	}
}
