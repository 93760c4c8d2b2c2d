/*
 * Runs one BenchTask on its own thread. It raises the thread priority, sends the begin event and
 * runs the test, then computes its score. Status 2 is reported when RunTest returns true, 0
 * otherwise, and 1 plus E_Fail when an exception is thrown.
 */
package com.drarivik.AndroidBench.BenchMgr;

final class TaskRunner implements Runnable
{
  private BenchTask task = null;

  TaskRunner(BenchTask task)
  {
    this.task = task;
  }

  public final void run()
  {
    try
    {
      android.os.Process.setThreadPriority(-5);
      // send begin notice
      task.E_BeginTest();

      boolean interrupted = task.RunTest();
      task.CalcGoal();
      try
      {
        // Cancels the timeout so it cannot later call _StopTest on a finished test; any exception
        // from cancel is ignored.
        task.m_timer.cancel();
      }
      catch (Exception notused)
      {
      }

      if (interrupted)
      {
        task.E_EndTest(2);
      }
      else
      {
        task.E_EndTest(0);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();

      task.E_EndTest(1);
      task.E_Fail(1, e.toString());
    }
  }
}
