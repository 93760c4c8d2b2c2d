package com.drarivik.AndroidBench.BenchMgr;

/**
 * Callbacks as a test group starts and as it ends.
 */
public interface ProgressListener
{
	public void onProgress(int groupId);
	public void onResult(int groupId);
}
