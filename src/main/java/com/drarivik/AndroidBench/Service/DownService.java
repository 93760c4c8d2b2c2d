/*
 * Android service that starts a download for each CInforItem passed under "DOWN_KEY" and runs it
 * on a DownTask thread. Each task is tracked by its numeric id in a static map. Download threads
 * report back through the DownListener callbacks, which forward progress and list refreshes to
 * DownHandler as messages 6201 to 6203. When a download finishes, the temp file is renamed, the
 * item is updated in InforManager and the task is dropped. The service stops itself once no task
 * remains. An error is handled like a cancel, which resets the item so it can be downloaded again.
 */
package com.drarivik.AndroidBench.Service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.drarivik.AndroidBench.R;
import com.drarivik.AndroidBench.BenchInfor.CInforItem;
import com.drarivik.AndroidBench.BenchInfor.InforManager;
import com.drarivik.AndroidBench.util.Logger;
import com.drarivik.AndroidBench.core.DownloadPaths;
import com.drarivik.AndroidBench.update.FileHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class DownService extends Service implements DownListener {

	/**
	 * Task id to item; filled in onStart and read by the listener callbacks on the download
	 * threads.
	 */
	private Map items;
	private Vector notifications = new Vector();

	/**
	 * Static so that isTaskRunning and cancelAll work without an instance; maps each task id to
	 * its DownTask.
	 */
	private static Map runningTasks = new HashMap();
	private final IBinder binder;
	/**
	 * Created with the service on the main thread, so messages posted from download threads are
	 * handled there.
	 */
	private Handler handler = new DownHandler(this);

	/**
	 * Notification of the most recently started download; DownHandler redraws this same object for
	 * every task.
	 */
	Notification notification;
	/**
	 * Set in onCreate; the static methods and DownHandler use it for notify and cancel.
	 */
	static NotificationManager notificationManager;

	public DownService() {
		super();
		items = new HashMap();
		binder = new DownBinder(this);
	}

	/**
	 * Cancels all notifications and interrupts all running download tasks.
	 */
	public static void cancelAll() {
		// Cancels each task's notification and interrupts its thread; the map entries stay in
		// place.
		Iterator keys = runningTasks.keySet().iterator();
		while (keys.hasNext()) {
			Integer taskId = (Integer) keys.next();
			notificationManager.cancel(taskId.intValue());
			DownTask downTask = (DownTask) runningTasks.get(taskId);
			downTask.interrupt();
		}
	}

	/**
	 * Checks whether a download task for the given item id is running.
	 */
	public static boolean isTaskRunning(String id) {
		boolean runFlag = false;
		if (runningTasks != null) {

			// Drops the first two characters to get the numeric task id, e.g. "xx42" gives 42; a
			// shorter or non-numeric id throws.
			int iid = Integer.parseInt(id.substring(2, id.length()));
			DownTask task = (DownTask) runningTasks.get(iid);
			if (task != null) {
				runFlag = true;

			}

		}
		return runFlag;
	}

	/**
	 * Called when a download has completed.
	 */
	@Override
	public final void onFinished(int taskId) {
		// Runs on the download worker thread. Any failure while renaming, opening or updating the
		// item is only printed, so the task is still removed below.
		try {

			CInforItem item = (CInforItem) items.get(taskId);
			// Must match the temp path that onStart gave DownTask; the finished file is renamed to
			// name plus suffix, e.g. "bench" and "apk" give "bench.apk".
			File tempFile = new File(DownloadPaths.downloadDir + item.getName()
					+ ".tmp");

			String finalName = item.name + "." + item.suffix;
			File finalFile = new File(DownloadPaths.downloadDir + finalName);
			tempFile.renameTo(finalFile);
			// For typeCode 1048832 or 9001, the finished file is passed to FileHelper.openFile
			// right away.
			if (item.typeCode == 1048832) {
				FileHelper.openFile(DownloadPaths.downloadDir + finalName, this);
			}
			if (item.typeCode == 9001) {

				FileHelper
						.openFile(DownloadPaths.downloadDir + finalName, this);

			}
			InforManager.getInstance(this).replaceItem(item);
			Message msg = new Message();
			msg.what = 6202;
			handler.sendMessage(msg);
		} catch (Exception e1) {

			e1.printStackTrace();
		}
		// dropped on the main thread, after the progress messages still queued for it
		handler.sendMessage(handler.obtainMessage(6203, taskId, 0));
		// Keys are Integer, so equals against the autoboxed taskId matches the finished entry.
		Iterator keys = runningTasks.keySet().iterator();
		while (keys.hasNext()) {

			Object nextTaskId = keys.next();
			if (nextTaskId.equals(taskId)) {
				keys.remove();
			}
		}

		// The service stops itself when this was the last running task.
		if (runningTasks.size() == 0 || runningTasks.isEmpty()) {

			stopSelf();
		}

	}

	/**
	 * Called while downloading; posts an update every 5 percent.
	 */
	@Override
	public final void onProgress(int taskId, long downedSize, long totalSize) {
		// Runs on the worker thread after every buffer read; the item and both sizes travel to
		// DownHandler in a Bundle.
		CInforItem item = (CInforItem) items.get(taskId);
		Message msg = new Message();

		Bundle bundle = new Bundle();
		bundle.putParcelable("item", item);
		bundle.putLong("downedSize", downedSize);
		bundle.putLong("totalSize", totalSize);
		msg.what = 6201;
		msg.setData(bundle);
		// Posts only when the percent is a positive multiple of 5, e.g. 512000 of 10240000 gives
		// 5. Each read is at most 1024 bytes, so many reads share that percent and each one posts.
		// An unknown size of -1 gives a negative percent, so nothing is posted.
		int percent = (int) ((float) downedSize / totalSize * 100);
		if (percent > 0 && percent % 5 == 0) {
			handler.sendMessage(msg);
		}

	}

	/**
	 * Stops a download task and resets its item.
	 */
	private void cancelTask(int taskId) {
		// Returns early when no task is running or no item is stored. It is called from onStart on
		// the main thread and from onError on a worker thread.
		if ((runningTasks.size() == 0 || runningTasks.isEmpty())
				|| (items.size() == 0 || items.isEmpty())) {
			return;
		}
		notificationManager.cancel(taskId);
		DownTask downtask = (DownTask) runningTasks.get(taskId);
		if (downtask != null) {
			downtask.interrupt();
			// Setting stopped ends the worker's read loop at its next check; a stopped download
			// reaches onFinished only if the full size was already read.
			downtask.stopped = true;
		}
		CInforItem item = (CInforItem) items.get(taskId);
		if (item != null) {
			// Resets the item so it can be downloaded again; its temp file stays on disk for a
			// later resume.
			item.statusText = "\u4e0b\u8f7d";
			InforManager.getInstance(this).resetItemToDownload(item);

		}
		Iterator keys = runningTasks.keySet().iterator();
		while (keys.hasNext()) {
			Object nextTaskId = keys.next();
			int nextId = ((Integer) nextTaskId).intValue();
			if (nextId == taskId) {

				keys.remove();
				runningTasks.remove(runningTasks.get(keys));
			}

		}

		// Posts only a list refresh, because the notification was already cancelled above.
		Message msg = new Message();
		msg.what = 6202;
		handler.sendMessage(msg);

	}

	/**
	 * Called when a download has failed.
	 */
	@Override
	public final void onError(int taskId) {

		// An error is handled as a cancel: the notification is removed, the task is stopped and
		// the item is reset.
		cancelTask(taskId);

	}

	@Override
	public IBinder onBind(Intent intent) {
		Logger.log("DownService", "onBind");

		return binder;

	}

	@Override
	public void onCreate() {
		// Must run before any download starts, because notify and cancel elsewhere use this static
		// field.
		notificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public void onDestroy() {

		super.onDestroy();

	}

	/**
	 * Starts a download for the passed item, or cancels it if it is already
	 * downloading.
	 */
	@Override
	public void onStart(Intent intent, int startId) {

		Logger.log("DownService", "onStart");

		super.onStart(intent, startId);
		CInforItem item = null;
		// A null intent or a missing item does nothing.
		if (intent != null) {
			item = (CInforItem) intent.getParcelableExtra("DOWN_KEY");
		}

		if (item != null) {
			String id = item.getId();
			int taskId = Integer.parseInt(id.substring(2, id.length()));

			// A new download starts only for statusCode 5001 when no task with this id is running;
			// statusCode 5005 cancels the task instead.
			if (!isTaskRunning(id) && item.statusCode == 5001) {
				String downUrl = item.getUrl();
				items.put(taskId, item);
				notification = new Notification(
						android.R.drawable.stat_sys_download, "\u4e0b\u8f7d"
								+ item.name, System.currentTimeMillis());
				// Keep the notification ongoing while downloading
				notification.flags = Notification.FLAG_ONGOING_EVENT;
				notification.contentView = new RemoteViews(getPackageName(),
						R.layout.download_bar);
				// The progress bar starts with a max of 0; DownHandler later sets a max of 100 and
				// the real percent.
				notification.contentView.setProgressBar(
						R.id.download_progressbar, 0, 0, false);
				notification.contentView
						.setTextViewText(R.id.DownloadTextView,
								"\u6b63\u5728\u4e0b\u8f7d\uff1a" + item.name);
				notification.contentView.setTextViewText(R.id.taskInfoTextView,
						"0" + "/" + item.size);
				Intent notificationIntent = new Intent(
						"com.drarivik.AndroidBench.MAIN");
				notification.contentIntent = PendingIntent.getActivity(this, 0,
						notificationIntent, 0);
				notification.contentView.setTextViewText(R.id.progressTextView,
						"0%");
				notifications.add(notification);
				notificationManager.notify(taskId, notification);

				File downDir = new File(DownloadPaths.downloadDir);
				// mkdir creates only the last directory level of downloadDir.
				downDir.mkdir();
				DownTask task = new DownTask(taskId, downUrl,
						DownloadPaths.downloadDir + item.getName() + ".tmp");
				// The worker thread that DownTask starts inherits this minimum priority, because a
				// new Java thread takes its creator's priority.
				task.setPriority(Thread.MIN_PRIORITY);

				// The listener is set and the task is recorded before start, so isTaskRunning sees
				// the task and the callbacks find it.
				task.setListener(this);
				runningTasks.put(taskId, task);
				task.start();

			}
			if (item.statusCode == 5005) {
				cancelTask(taskId);

			}
		}

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.log("DownService", "onStartCommand");

		// The default implementation calls onStart, where downloads are started or cancelled.
		return super.onStartCommand(intent, flags, startId);
	}

}
