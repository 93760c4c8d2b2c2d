/*
 * Handles the confirm button of the same kind of dialog. A ticked box calls setAlertSdcard, and
 * the dialog is cancelled before startTest runs on the activity.
 */
package com.drarivik.AndroidBench;

import android.content.DialogInterface;
import android.widget.CheckBox;

final class ConfirmDialogListener implements android.content.DialogInterface.OnClickListener
{

	private MainActivity activity;
	private final CheckBox checkBox;

	ConfirmDialogListener(MainActivity mainactivity, CheckBox checkbox)
	{
		activity = mainactivity;
		checkBox = checkbox;
	}

	public final void onClick(DialogInterface dialoginterface, int i)
	{
		boolean flag = checkBox.isChecked();
		if(flag)
			activity.settings.setAlertSdcard();
		dialoginterface.cancel();
		activity.startTest();
	}
}
