/*
 * Combines ProgressListener group callbacks and BenchObserver test events in one interface.
 */
package com.drarivik.AndroidBench.BenchMgr;

public interface BenchCallback extends ProgressListener, BenchObserver
{
	
}
