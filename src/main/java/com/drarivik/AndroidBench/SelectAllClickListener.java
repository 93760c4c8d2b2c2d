/*
 * Toggles all six test checkboxes from a dialog's positive button. If every box is checked, it
 * clears them all and relabels the button "全选"; otherwise it checks them all and relabels it
 * "全不选". It then clears the dialog's private mShowing flag through reflection.
 */
package com.drarivik.AndroidBench;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.lang.reflect.Field;

final class SelectAllClickListener implements DialogInterface.OnClickListener {

	private MainActivity activity;

	SelectAllClickListener(MainActivity mainActivity) {
			activity = mainActivity;
		}

	public final void onClick(DialogInterface dialogInterface, int arg1) {
		if (activity.cpuCheck.isChecked() && activity.ioCheck.isChecked()
				&& activity.ramCheck.isChecked()
				&& activity.sdcardCheck.isChecked()
				&& activity.twodCheck.isChecked()
				&& activity.threedCheck.isChecked()) {
			MainActivity.setAllChecked(activity,false);
			((AlertDialog) dialogInterface).getButton(-1)
					.setText("全选");
		} else if ((!activity.cpuCheck.isChecked())
				|| (!activity.ioCheck.isChecked())
				|| (!activity.ramCheck.isChecked())
				|| (!activity.sdcardCheck.isChecked())
				|| (!activity.twodCheck.isChecked())
				|| (!activity.threedCheck.isChecked())) {
			MainActivity.setAllChecked(activity,true);
			((AlertDialog) dialogInterface).getButton(-1)
					.setText("全不选");
		}
		// Keep the dialog open after the button click
		try {
			// The field is looked up on the superclass of the dialog's runtime class. Any
			// reflection failure is caught and only its stack trace is printed.
			Field field = dialogInterface.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialogInterface, false);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
