/*
 * Holds one download's URL, temp path, sizes, stop flag and listener, all shared with DownWorker;
 * run only spawns a DownWorker thread and returns, so the transfer happens there.
 */
package com.drarivik.AndroidBench.Service;

public final class DownTask extends Thread {

	boolean running = false;
	long totalSize = 0L;
	long downedSize = 0L;
	public boolean stopped = false;
	public int taskId = 0;
	String url;
	String filePath;
	DownListener listener;

	public DownTask(int taskId, String url, String filePath) {

		this.taskId = taskId;
		this.url = url;
		this.filePath = filePath;

	}

	public final void setListener(DownListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		new Thread(new DownWorker(this)).start();

	}

}
