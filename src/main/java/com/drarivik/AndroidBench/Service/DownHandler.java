/*
 * Turns DownService's messages into UI updates on the thread that owns the service's handler. A
 * progress message redraws the download notification for that task. The list messages refresh
 * ThreePerformanceTestActivity's result list when its static adapter and list view are set. It
 * writes to the service's notification and notificationManager fields, so onCreate must have run
 * first.
 */
package com.drarivik.AndroidBench.Service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.drarivik.AndroidBench.R;
import com.drarivik.AndroidBench.BenchInfor.CInforItem;
import com.drarivik.AndroidBench.ThreePerformanceTestActivity;
import com.drarivik.AndroidBench.util.Logger;

final class DownHandler extends Handler {
	private DownService service;

	DownHandler(DownService service) {
		super();
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {

		case 6201:// download progress
			Bundle bundle = msg.getData();
			CInforItem item = (CInforItem) bundle.getParcelable("item");
			String sId = item.id;
			// The notification id is the item id after its first two characters, e.g. "xx42" gives
			// 42, which matches the task id DownService uses.
			int id = Integer.parseInt(sId.substring(2, sId.length()));
			float downedSize = bundle.getLong("downedSize");
			float totalSize = bundle.getLong("totalSize");
			// Both sizes are floats, so e.g. 512000 of 2048000 gives 25 percent, and the info text
			// reads "512000.0/2048000.0".
			int percent = (int) (downedSize / totalSize * 100);
			// Every task reuses the service's single notification object; its view is rebuilt here
			// and posted under this task's id.
			service.notification.contentView = new RemoteViews(
					service.getPackageName(), R.layout.download_bar);
			service.notification.contentView.setTextViewText(
					R.id.progressTextView, percent + "%");
			service.notification.contentView
					.setTextViewText(R.id.DownloadTextView,
							"\u6b63\u5728\u4e0b\u8f7d\uff1a" + item.name);
			service.notification.contentView.setTextViewText(
					R.id.taskInfoTextView, downedSize + "/" + totalSize);
			service.notification.contentView.setProgressBar(
					R.id.download_progressbar, 100, percent, false);

			service.notificationManager.notify(id, service.notification);
			Logger.log("DownService", "notifi" + id);
			break;
		case 6202:// refresh the result list
			if (ThreePerformanceTestActivity.resultAdapter != null&&ThreePerformanceTestActivity.resultListView!=null ) {

				ThreePerformanceTestActivity.resultAdapter
						.notifyDataSetChanged();
				ThreePerformanceTestActivity.resultListView.invalidate();
			}
			break;

		case 6203:// refresh the result list
			// arg1 carries the finished task id, and its notification is removed before the list
			// is refreshed.
			service.notificationManager.cancel(msg.arg1);
			if (ThreePerformanceTestActivity.resultAdapter != null&&ThreePerformanceTestActivity.resultListView!=null ) {

				ThreePerformanceTestActivity.resultAdapter
						.notifyDataSetChanged();
				ThreePerformanceTestActivity.resultListView.invalidate();
			}
			break;
		default:

			break;
		}
	}

}
