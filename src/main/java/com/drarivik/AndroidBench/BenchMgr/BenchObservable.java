package com.drarivik.AndroidBench.BenchMgr;

/** Observable for Benchmark test
 * 
 */
public abstract interface BenchObservable
{

  /** Register observer
   */
  public abstract void RegObserver(BenchObserver bench);
}
