/*
 * Saves the choices from the test-selection dialog's six checkboxes when its confirm button is
 * pressed. It clears dialogOpen and stores each box in settings. It then either warns about an
 * empty choice or updates the complete-test flag. Both branches then write mShowing on the dialog
 * through reflection: false after the warning, true otherwise.
 */
package com.drarivik.AndroidBench;

import android.content.DialogInterface;
import android.widget.Toast;

import java.lang.reflect.Field;

final class TestSelectionConfirmListener implements
		DialogInterface.OnClickListener {
	private MainActivity activity = null;

	TestSelectionConfirmListener(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * All six checkboxes are copied into settings before validation, so an empty choice is
	 * stored as well.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		activity.dialogOpen = false;

		activity.settings
				.setTestCpu(activity.cpuCheck.isChecked());
		activity.settings.setTestRam(activity.ramCheck
				.isChecked());
		activity.settings.setTestIo(activity.ioCheck
				.isChecked());
		activity.settings.setTest2d(activity.twodCheck
				.isChecked());
		activity.settings
				.setTest3d(activity.threedCheck
						.isChecked());
		activity.settings.setTestSdcard(activity.sdcardCheck
				.isChecked());
		// The choice counts as empty only when all six boxes are unchecked. A single checked box
		// is enough to take the else branch.
		if (!activity.cpuCheck.isChecked()
				&& !activity.ramCheck.isChecked()
				&& !activity.ioCheck.isChecked()
				&& !activity.sdcardCheck.isChecked()
				&& !activity.twodCheck.isChecked()
				&& !activity.threedCheck.isChecked()) {
			Toast.makeText(activity, activity.getResources().getString(
					R.string.select_none_message), Toast.LENGTH_SHORT).show();
			// Writes false, the opposite of the other branch and of ReopenDialogListener. A failed
			// lookup or write is only printed.
			Field field;
			try {
				field = dialog.getClass().getSuperclass().getDeclaredField(
						"mShowing");
				field.setAccessible(true);
				// 将mShowing变量设为false，表示对话框已关闭
				field.set(dialog, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// The complete-test flag is set only when all six boxes are checked.
			if (activity.cpuCheck.isChecked()
					&& activity.ramCheck.isChecked()
					&& activity.ioCheck.isChecked()
					&& activity.sdcardCheck.isChecked()
					&& activity.twodCheck.isChecked()
					&& activity.threedCheck.isChecked()) {
				// Any partial choice stores false. For example, five of the six boxes checked
				// makes the flag false.
				activity.settings.setCompletelyTest(true);
			} else {
				activity.settings.setCompletelyTest(false);
			}
			// Writes true, as ReopenDialogListener does, with the field looked up on the dialog's
			// direct superclass.
			Field field;
			try {
				field = dialog.getClass().getSuperclass().getDeclaredField(
						"mShowing");
				field.setAccessible(true);
				// 将mShowing变量设为true，表示对话框已显示
				field.set(dialog, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
