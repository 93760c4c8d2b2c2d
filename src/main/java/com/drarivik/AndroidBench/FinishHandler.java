/*
 * Turns numeric message codes into UI work on MainActivity: progress-bar updates, progress floors
 * for test stages followed by a score refresh, the update prompt and its error dialogs,
 * compatibility toasts, and starting the update download. In the update flow, code 5 shows the
 * prompt, and confirming it starts UpdateCheckRunnable, whose result code is sent back here. Code
 * 8 then hands the package described by updateChecker to DownService. Most dialog and toast
 * branches first cancel activity.progressDialog when it exists, so callers need not close it
 * themselves. Unrecognised codes change nothing.
 */
package com.drarivik.AndroidBench;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.drarivik.AndroidBench.BenchInfor.CInforItem;
import com.drarivik.AndroidBench.Service.DownService;

final class FinishHandler extends Handler {
	/**
	 * The dialog listeners created below reach MainActivity through this field.
	 */
	final MainActivity activity;

	FinishHandler(MainActivity mainActivity) {
			activity = mainActivity;
		}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 17:
			// arg1 sets both the bar position and the label; arg1 = 42 shows "42%".
			activity.progressBar.setProgress(msg.arg1);
			activity.percentText.setText(new StringBuilder(String
					.valueOf(msg.arg1)).append("%").toString());
			break;
		// Each stage code raises progressValue to at least that stage's floor, then refreshes the
		// score. It never lowers the value: if progressValue is 40 and 12289 arrives (floor 30), it
		// stays 40.
		case 4097:
			if (activity.progressValue < 20)
				activity.progressValue = 20;
			activity.refreshScore();
			break;
		case 4098:
			if (activity.progressValue < 10)
				activity.progressValue = 10;
			activity.refreshScore();
			break;
		case 12289:
			if (activity.progressValue < 30)
				activity.progressValue = 30;
			activity.refreshScore();
			break;
		case 16385:
			if (activity.progressValue < 35)
				activity.progressValue = 35;
			activity.refreshScore();
			break;
		case 16386:
			if (activity.progressValue < 55)
				activity.progressValue = 55;
			activity.refreshScore();
			break;
		case 20481:
			if (activity.progressValue < 85)
				activity.progressValue = 85;
			activity.refreshScore();
			break;
		case 20482:
			if (activity.progressValue < 75)
				activity.progressValue = 75;
			activity.refreshScore();
			break;
		case 24577:
			if (activity.progressValue < 95)
				activity.progressValue = 95;
			activity.refreshScore();
			break;
		// Code 28673 sets no floor and only refreshes the score.
		case 28673:
			activity.refreshScore();
			break;
		case 5:
			// The size label, the checker's update message and the request text are joined with no
			// separators.
			String str1 = new StringBuilder(String.valueOf(activity
					.getResources().getString(R.string.downloadUpdateSize)))
					.append(activity.updateChecker.getUpdateMessage())
					.append(activity.getResources().getString(R.string.request_update))
					.toString();
			AlertDialog.Builder updateAlert = new AlertDialog.Builder(activity)
					.setTitle(activity.getResources().getString(R.string.classifyTip))
					.setMessage(str1);
			updateAlert.setPositiveButton(
					activity.getResources().getString(R.string.downloadOperationOpen),
					new UpdateConfirmListener(this));
			// A forced update gets no neutral button, so the only way out other than confirming is
			// cancelling, which UpdateCancelListener takes. An optional update gets a neutral button
			// that just cancels the dialog.
			if (activity.updateChecker.isForceUpdate()) {
				DialogInterface.OnCancelListener onCancelActionListener = new UpdateCancelListener(
						this);
				updateAlert.setOnCancelListener(onCancelActionListener);
			} else
				updateAlert.setNeutralButton(
						activity.getResources().getString(R.string.classifyCancel),
						new DialogCancelListener(this));
			updateAlert.show();
			// Unlike the error branches, this one closes the progress dialog after the new dialog
			// is shown, not before.
			if (activity.progressDialog != null)
				activity.progressDialog.cancel();
			break;
		case 6:
			if (activity.progressDialog != null)
				activity.progressDialog.cancel();
			AlertDialog.Builder updateNoSdcardBuilder = new AlertDialog.Builder(
					activity)
					.setTitle(
							activity.getResources().getString(
									R.string.check_update))
					.setMessage(
							activity.getResources().getString(
									R.string.toPerformanceStartSdcardError));
			// A null listener leaves the button with only its default dismiss behaviour.
			updateNoSdcardBuilder
					.setPositiveButton(
							activity.getResources().getString(
									R.string.qucik_startup_cond_button),
							null);
			updateNoSdcardBuilder.show();
			break;
		case 7:
			if (activity.progressDialog != null)
				activity.progressDialog.cancel();
			AlertDialog.Builder updateNoNetwork = new AlertDialog.Builder(activity)
					.setTitle(
							activity.getResources().getString(
									R.string.network_error_tip))
					.setMessage(
							activity.getResources().getString(
									R.string.checkUpdateFailNetworkError));
			updateNoNetwork
					.setPositiveButton(
							activity.getResources().getString(
									R.string.qucik_startup_cond_button),
							null);
			updateNoNetwork.show();
			break;
		case 8:
			// The fixed id "0x1111" marks the app-update download, so a repeated code 8 while that
			// task runs starts nothing.
			if (!DownService.isTaskRunning("0x1111")) {
				CInforItem localCInforItem = new CInforItem();
				localCInforItem.url = activity.updateChecker
						.getPkgUrl();
				localCInforItem.name = activity.updateChecker
						.getPkgFileName();
				localCInforItem.size = activity.updateChecker
						.getPkgSize();
				localCInforItem.id = "0x1111";
				localCInforItem.suffix = "apk";
				// 9001 is the type ItemListAdapter draws with the app icon, and 5001 is the status
				// ItemButtonClickListener also sets when it starts a download.
				localCInforItem.typeCode = 9001;
				localCInforItem.statusCode = 5001;
				Intent localIntent1 = new Intent(activity,
						DownService.class);
				Bundle localBundle1 = new Bundle();
				// ItemButtonClickListener sends its items to DownService under the same "DOWN_KEY"
				// extra.
				localBundle1.putParcelable("DOWN_KEY", localCInforItem);
				localIntent1.putExtras(localBundle1);
				activity.startService(localIntent1);
			}
			break;
		// Code 9 only closes the progress dialog, with no message shown.
		case 9:
			if (activity.progressDialog != null)
				activity.progressDialog.cancel();
			break;
		case 16:
			if (activity.progressDialog != null)
				activity.progressDialog.cancel();
			AlertDialog.Builder noSdcardError = new AlertDialog.Builder(activity)
					.setTitle(
							activity.getResources().getString(
									R.string.check_update))
					.setMessage(
							activity.getResources().getString(
									R.string.performanceSdcardError));
			noSdcardError
					.setPositiveButton(
							activity.getResources().getString(
									R.string.qucik_startup_cond_button),
							null);
			noSdcardError.show();
			break;
		// Codes 49, 50 and 52 each close the progress dialog and show a short toast with one of
		// the compatibility results.
		case 49:
			if (activity.progressDialog != null)
				activity.progressDialog.cancel();
			Toast.makeText(
					activity,
					activity.getResources().getString(
							R.string.performanceCompatibilityDone), 0)
					.show();
			break;
		case 50:
			if (activity.progressDialog != null)
				activity.progressDialog.cancel();
			Toast.makeText(
					activity,
					activity.getResources().getString(
							R.string.performanceCompatibilityInvalid), 0)
					.show();
			break;
		case 52:
			if (activity.progressDialog != null)
				activity.progressDialog.cancel();
			Toast.makeText(activity,
					activity.getResources().getString(
							R.string.performanceCompatibilityForbidden), 0)
					.show();
			break;
		}
		// Called for every code, handled or not.
		super.handleMessage(msg);
	}
}
