package com.drarivik.AndroidBench.BenchMgr;

/**
 * Callbacks for progress during a run and for its final score.
 */
public interface ProgressListener
{
	public void onProgress(int progress);
	public void onResult(int score);
}
