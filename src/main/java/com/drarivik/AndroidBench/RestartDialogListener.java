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
	 * Any button rebuilds the test items, because the button index is ignored.
	 */
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		activity.updateTestItems();
	}
}
