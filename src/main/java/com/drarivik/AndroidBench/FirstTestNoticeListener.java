package com.drarivik.AndroidBench;

import android.content.DialogInterface;
import android.widget.CheckBox;

final class FirstTestNoticeListener implements android.content.DialogInterface.OnClickListener
{

	private MainActivity activity;
	private final CheckBox checkBox;

	FirstTestNoticeListener(MainActivity mainactivity, CheckBox checkbox)
	{
		activity = mainactivity;
		checkBox = checkbox;
	}

	/**
	 * A ticked box stores the skip-first-test-notice choice. The card check follows either way, and
	 * the dialog is not cancelled here.
	 */
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		boolean flag = checkBox.isChecked();
		if(flag)
			activity.settings.clearFirstTest();
		activity.checkBeforeTest();
	}
}
