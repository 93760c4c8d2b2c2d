package com.drarivik.AndroidBench;

import android.app.AlertDialog;
import android.view.View;

final class TestSelectionClickListener implements View.OnClickListener {
	private MainActivity activity = null;

	TestSelectionClickListener(MainActivity activity) {
		this.activity = activity;
	}


	/**
	 * dialogOpen blocks stacking a second dialog. The confirm and cancel listeners clear it.
	 */
	public final void onClick(View v) {
		if (!activity.dialogOpen) {
			// access$3400 and syncSelection run before the dialog is built, so the boxes show
			// current settings.
			MainActivity.access$3400(activity);
			activity.syncSelection();
			// Only the positive label depends on access$3500; both variants use
			// SelectAllClickListener.
			if (MainActivity.access$3500(activity)) {
				activity.selectionDialog = new AlertDialog.Builder(activity)
						.setTitle("请选择测试项目：")
						.setView(activity.selectionView)
						.setPositiveButton("全不选",
								new SelectAllClickListener(activity))
						.setNeutralButton("确定",
								new TestSelectionConfirmListener(activity))
						.setNegativeButton("取消",
								new ReopenDialogListener(activity)).show();
			} else {
				activity.selectionDialog = new AlertDialog.Builder(activity)
						.setTitle("请选择测试项目：")
						.setView(activity.selectionView)
						.setPositiveButton("全选",
								new SelectAllClickListener(activity))
						.setNeutralButton("确定",
								new TestSelectionConfirmListener(activity))
						.setNegativeButton("取消",
								new ReopenDialogListener(activity)).show();
			}
			// Set only after show() returns.
			activity.dialogOpen = true;
		}
	}
}
