package com.drarivik.AndroidBench.Service;

public interface DownListener {
	/**
	 * Called when the download has completed.
	 *
	 * @param taskId
	 *            id of the download task
	 */
	void onFinished(int taskId);

	/**
	 * Called as the download progresses.
	 *
	 * @param taskId
	 *            id of the download task
	 * @param downedSize
	 *            bytes downloaded so far
	 * @param totalSize
	 *            total size in bytes
	 */
	void onProgress(int taskId, long downedSize, long totalSize);

	/**
	 * Called when the download has failed.
	 *
	 * @param taskId
	 *            id of the download task
	 */
	void onError(int taskId);
}
