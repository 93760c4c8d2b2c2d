package com.drarivik.AndroidBench.BenchMgr;

/* Result of one item
 * 
 */
public final class TestResult extends TestInfo
{
  /**
   * Status code from E_EndTest(int). TaskRunner sends 0 for completed, 1 for an exception and 2
   * for interrupted.
   */
  public int status = 0;
};
