/*
 * Handles the action button of one download-list row by branching on the button's current label:
 * open an installed app, open a downloaded file, cancel a download, or start one. Both cancelling
 * and starting send the row's item to DownService with a new status code. The item is changed in
 * place, so the adapter shows the new label when it draws the row again. A start is refused with a
 * toast unless NetworkUtils reports Wi-Fi, the SD card is mounted and it has room for the file.
 */
package com.drarivik.AndroidBench;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.drarivik.AndroidBench.BenchInfor.CInforItem;
import com.drarivik.AndroidBench.Service.DownService;
import com.drarivik.AndroidBench.core.AppLauncher;
import com.drarivik.AndroidBench.core.DownloadPaths;
import com.drarivik.AndroidBench.util.FileOpener;
import com.drarivik.AndroidBench.stats.StatsReporter;
import com.drarivik.AndroidBench.sysinfo.DeviceStats;
import com.drarivik.AndroidBench.update.NetworkUtils;

final class ItemButtonClickListener implements View.OnClickListener {

	private ItemListAdapter adapter;
	/**
	 * The item this listener is bound to.
	 */
	private final CInforItem item;
	/**
	 * Name plus suffix; appended to DownloadPaths.downloadPath to find the downloaded file.
	 */
	private final String fileName;
	private final int position;
	/**
	 * Size in KB as parsed by the adapter.
	 */
	private final long sizeKb;

	ItemButtonClickListener(final ItemListAdapter adapterRef,
			final CInforItem itemRef, final String name, final int idx,
			final long size) {
		this.adapter = adapterRef;
		this.item = itemRef;
		this.fileName = name;
		this.position = idx;
		this.sizeKb = size;
	}

	public final void onClick(View view) {
		final String buttonLabel = String.valueOf(((Button) view).getText());

		if ("打开".equals(buttonLabel)) {
			final AppLauncher launcher = AppLauncher.getInstance(adapter.activity);
			launcher.launchAppByLabel(item.name);
			StatsReporter.reportClick("click_three_open",adapter.activity);
			return;
		}

		if ("播放".equals(buttonLabel) || "安装".equals(buttonLabel)) {
			FileOpener.openFile(new StringBuilder(String.valueOf(DownloadPaths.downloadPath)).append(fileName).toString(), adapter.activity);
			StatsReporter.reportClick("click_three_open",adapter.activity);
			return;
		}

		if ("取消".equals(buttonLabel)) {
			((Button) view).setText("下载");
			this.item.statusText = "下载";
			this.item.statusCode = 5005;
			final Intent dlIntent = new Intent(adapter.activity, DownService.class);
			dlIntent.putExtra("DOWN_KEY", this.item);
			adapter.activity.startService(dlIntent);
			// Only the cancel branch writes the label into benchInfor; the start branch changes
			// only the item.
			adapter.activity.benchInfor.setItemStatus("下载", item.typeCode, position);
			StatsReporter.reportClick("click_three_cacel",adapter.activity);
			return;
		}

		// Any label other than the four handled ones also ends here with the cannot-download
		// toast, even when Wi-Fi is up.
		if (!NetworkUtils.isWifiConnected(adapter.activity) || !"下载".equals(buttonLabel)) {
			Toast.makeText(adapter.activity, adapter.activity.getResources().getString(R.string.cannotDownload), 0).show();
			return;
		}

		if (!DeviceStats.isSdCardMounted()) {
			Toast.makeText(adapter.activity, adapter.activity.getResources().getString(R.string.sdcardNotReady), 0).show();
			return;
		}

		// The size is converted from KB: sizeKb 2048 passes 2,097,152 to the check.
		if (!DeviceStats.hasFreeSpace(sizeKb * 1024)) {
			Toast.makeText(adapter.activity, new StringBuilder(String.valueOf(adapter.activity.getResources().getString(R.string.noSDFreeSpace))).append(item.size).append("！").toString(), 0).show();
			return;
		}

		((Button) view).setText("取消");
		// The item is changed in place, so the adapter shows "取消" when the row is rebound. Status
		// 5001 matches the code FinishHandler uses to start a download.
		this.item.statusText = "取消";
		this.item.statusCode = 5001;
		final Intent dlIntent = new Intent(adapter.activity, DownService.class);
		dlIntent.putExtra("DOWN_KEY", this.item);
		adapter.activity.startService(dlIntent);
		StatsReporter.reportClick("click_three_down",adapter.activity);
	}
}
