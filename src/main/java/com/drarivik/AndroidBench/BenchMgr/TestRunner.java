/*
 * Steps a test implements: TaskRunner calls RunTest then CalcGoal, and _StopTest calls ExitTest.
 */
package com.drarivik.AndroidBench.BenchMgr;

public interface TestRunner
{

  public boolean RunTest();

  public void ExitTest();

  public void CalcGoal();

}
