package com.drarivik.AndroidBench;

import android.content.DialogInterface;

final class RestartDialogListener implements android.content.DialogInterface.OnClickListener
{

	private MainActivity activity;

	RestartDialogListener(MainActivity mainactivity)
	{
		activity = mainactivity;
	}

	/**
	 * Any button exits the app, because the button index is ignored.
	 */
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		MainActivity.exitApp(activity);
	}
}
