package com.drarivik.AndroidBench.BenchMgr;

/** Interface to control Benchmark test
 * 
 */
public interface BenchControl extends BenchObservable
{
  /** Run the Benchmark test
   * 
   * @param nTimeout timeout in millisecond
   * 
   * @param bAsync false to wait until the test thread has finished
   */
  public boolean StartTest(final long nTimeout, final boolean bAsync);

  /** Stop Benchmark test
   * 
   * @note will send observer notification to inform Benchmark has stopped
   * @see E_EndTest
   */
  public boolean StopTest();
}
