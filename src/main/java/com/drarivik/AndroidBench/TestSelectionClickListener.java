package com.drarivik.AndroidBench;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

final class TestSelectionClickListener implements View.OnClickListener {
	private MainActivity activity = null;

	TestSelectionClickListener(MainActivity activity) {
		this.activity = activity;
	}


	/**
	 * dialogOpen blocks stacking a second dialog. The confirm and cancel listeners, and a cancel of
	 * the dialog, clear it.
	 */
	public final void onClick(View v) {
		if (!activity.dialogOpen) {
			// inflateSelectView and bindSelectListeners run before the dialog is built, so the boxes show
			// current settings.
			MainActivity.inflateSelectView(activity);
			activity.bindSelectListeners();
			// Only the positive label depends on isAllTestsSelected; both variants use
			// SelectAllClickListener.
			if (MainActivity.isAllTestsSelected(activity)) {
				activity.selectDialog = new AlertDialog.Builder(activity)
						.setTitle("请选择测试项目：")
						.setView(activity.selectView)
						.setPositiveButton("全不选",
								new SelectAllClickListener(activity))
						.setNeutralButton("确定",
								new TestSelectionConfirmListener(activity))
						.setNegativeButton("取消",
								new ReopenDialogListener(activity)).show();
			} else {
				activity.selectDialog = new AlertDialog.Builder(activity)
						.setTitle("请选择测试项目：")
						.setView(activity.selectView)
						.setPositiveButton("全选",
								new SelectAllClickListener(activity))
						.setNeutralButton("确定",
								new TestSelectionConfirmListener(activity))
						.setNegativeButton("取消",
								new ReopenDialogListener(activity)).show();
			}
			// Back or a touch outside closes the dialog too, and lets it open again.
			activity.selectDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					activity.dialogOpen = false;
				}
			});
			// Set only after show() returns.
			activity.dialogOpen = true;
		}
	}
}
