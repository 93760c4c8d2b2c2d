/*
 * Downloads the task's URL over HTTP into its temp file through a 1024-byte buffer and updates the
 * DownTask's size fields as it goes. Each read is reported to the listener's onProgress. The
 * transfer's end is reported as onFinished when the counted bytes equal the total. Any exception,
 * including one while closing, is reported as onError.
 */
package com.drarivik.AndroidBench.Service;

import android.webkit.URLUtil;

import com.drarivik.AndroidBench.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownWorker implements Runnable {

	private DownTask task;

	DownWorker(DownTask task) {
		this.task = task;
	}

	@Override
	public final void run() {

		// A non-network URL only clears running and makes no listener callback.
		if (!URLUtil.isNetworkUrl(task.url)) {
			task.running = false;
		} else {

			byte buffer[] = new byte[1024];
			InputStream in = null;
			FileOutputStream fos = null;
			HttpURLConnection ucon = null;
			try {
				URL urlObj = new URL(task.url);
				ucon = (HttpURLConnection) urlObj.openConnection();
				// A separate connection with a 1-second connect timeout reads the content length
				// first; -1 means the server gave none.
				HttpURLConnection tempCon = (HttpURLConnection) new URL(
						task.url).openConnection();
				tempCon.setConnectTimeout(1000);
				task.totalSize = tempCon.getContentLength();
				tempCon.disconnect();
				ucon.setConnectTimeout(5000);
				ucon.setReadTimeout(10000);
				ucon.setAllowUserInteraction(true);
				ucon.setDoInput(true);
				ucon.setDoOutput(false);

				// Resume from a partially downloaded temp file
				File tempFile = new File(task.filePath);
				// An existing non-empty temp file is resumed, e.g. 4096 bytes on disk and a total
				// of 10000 send "bytes=4096-10000" and append to the file.
				if ((tempFile.length() != 0) && tempFile.exists()) {

					Logger.log("DownThread", "file.length()" + tempFile.length());
					task.downedSize = tempFile.length();
					ucon.setRequestProperty("Range", "bytes=" + task.downedSize
							+ "-" + task.totalSize);
					Logger.log("DownThread", "start down" + task.downedSize);
					fos = new FileOutputStream(task.filePath, true);

				} else {
					tempFile.createNewFile();
					fos = new FileOutputStream(task.filePath);
				}
				ucon.connect();
				in = ucon.getInputStream();

				int len = -1;
				// Stops at end of stream, once a known total is reached, or when cancelTask sets
				// stopped; downedSize includes any resumed bytes.
				while (((len = in.read(buffer)) != -1)
						&& (task.totalSize < 0 || task.downedSize < task.totalSize) && !task.stopped) {

					task.downedSize += len;
					fos.write(buffer, 0, len);
					if (task.listener != null) {
						task.listener.onProgress(task.taskId, task.downedSize,
								task.totalSize);
					}

					Logger.log("DownThread", "have writed" + task.downedSize);

				}
				if (task.stopped) {
					Logger.log("DownThread", "stop  have writed"
							+ task.downedSize);
				} else if (task.totalSize < 0) {
					// no length given: the whole body has been read
					task.totalSize = task.downedSize;
				}

				// A stopped or short download calls neither onFinished nor onError.
				if (task.listener != null && task.downedSize == task.totalSize) {

					task.listener.onFinished(task.taskId);
				}

			} catch (Exception e) {

				e.printStackTrace();
				if (task.listener != null) {
					task.listener.onError(task.taskId);

				}
			} finally {
				// A failure while closing also reports onError, even after onFinished has run.
				try {
					if (in != null) {
						in.close();
					}
					if (fos != null)
						fos.close();
					if (ucon != null)
						ucon.disconnect();

				} catch (IOException ioe) {
					ioe.printStackTrace();
					if (task.listener != null) {
						task.listener.onError(task.taskId);

					}
				}

			}

		}

	}

}
