/*
 * Receives begin, end and failure events, which BenchTask forwards to each registered observer.
 */
package com.drarivik.AndroidBench.BenchMgr;

public interface BenchObserver
{
  void E_BeginTest(int taskType);

  void E_EndTest(boolean bSuccess);
  
  void E_EndTest(TestResult testInfo);

  void E_Fail(int errCode, String errMsg);

}
