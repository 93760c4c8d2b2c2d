/*
 * Handles the decline button of a dialog that has a checkbox. A ticked box calls setAlertSdcard,
 * then the activity hears onTestDeclined and the dialog is cancelled.
 */
package com.drarivik.AndroidBench;

import android.content.DialogInterface;
import android.widget.CheckBox;

final class CancelDialogListener implements android.content.DialogInterface.OnClickListener
{

	private MainActivity activity;
	private final CheckBox checkBox;

	CancelDialogListener(MainActivity mainactivity, CheckBox checkbox)
	{
		activity = mainactivity;
		checkBox = checkbox;
	}

	public final void onClick(DialogInterface dialoginterface, int i)
	{
		boolean flag = checkBox.isChecked();
		if(flag)
			activity.settings.setAlertSdcard();
		activity.onTestDeclined();
		dialoginterface.cancel();
	}
}
