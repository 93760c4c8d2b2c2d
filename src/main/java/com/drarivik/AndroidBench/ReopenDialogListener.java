/*
 * Handles the cancel button of the test-selection dialog. It clears dialogOpen and writes true to
 * the dialog's mShowing field through reflection.
 */
package com.drarivik.AndroidBench;

import android.content.DialogInterface;

import java.lang.reflect.Field;

final class ReopenDialogListener implements
		DialogInterface.OnClickListener {
	private MainActivity activity = null;

	ReopenDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		activity.dialogOpen = false;
        Field field;
		try {
			// The field is looked up on the direct superclass of the dialog's runtime class. If
			// the lookup or the write fails, the exception is only printed.
			field = dialog.getClass().getSuperclass().getDeclaredField(
			        "mShowing" );
			field.setAccessible( true );
			// 将mShowing变量设为true，表示对话框已显示
			field.set( dialog, true );
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}
}
