package com.drarivik.AndroidBench.BenchMgr;

import android.util.Log;

import com.drarivik.AndroidBench.util.Logger;

import java.util.Vector;

/** Benchmark task
 * 
 * 
 */
public abstract class BenchTask extends java.util.TimerTask implements BenchObserver, TestRunner, BenchControl
{
	protected int TASKTYPE = 0; // test type
	protected int m_nFraction = -1; // test result, integer
	protected String m_strFraction = ""; // test result, string
	protected long m_nTimeout = 0; // timeout, in milliseconds
	protected int m_nCpuCore = com.drarivik.AndroidBench.sysinfo.DeviceInfoCollector.getCpuCoreCount();

	private Vector m_vec_Observers = new Vector(); // observers
	private Thread m_Thread = null; // thread
	java.util.Timer m_timer = null; // timer

	// observer actions

	// begin of test
	public void E_BeginTest()
	{
		E_BeginTest(TASKTYPE);
	}

	// begin of test
	public void E_BeginTest(final int taskType)
	{
		Logger.log("E_BeginTest Type = ", String.valueOf(taskType));
		// Observers run on the calling thread, which is the test thread when TaskRunner sends the
		// event.
		for (int i = 0; i < m_vec_Observers.size(); i++)
		{
			((BenchObserver) m_vec_Observers.get(i)).E_BeginTest(taskType);
		}
	}

	/**
	 * Copies the current fraction fields, so call it after CalcGoal if the final result should be
	 * reported.
	 */
	public void E_EndTest(int rc)
	{
		TestResult testinfo = new TestResult();
		testinfo.type = TASKTYPE;
		testinfo.fraction = m_nFraction;
		testinfo.fractionText = m_strFraction;
		testinfo.status = rc;

		E_EndTest(testinfo);
	}
	
	// end of test
	public void E_EndTest(final TestResult testInfo)
	{
		Logger.log("E_EndTest Type = ", String.valueOf(testInfo.type));
		Logger.log("E_EndTest nFraction = ", String.valueOf(testInfo.fraction));
		Logger.log("E_EndTest strFraction = ", String.valueOf(testInfo.fractionText));

		for (int i = 0; i < m_vec_Observers.size(); i++)
		{
			((BenchObserver) m_vec_Observers.get(i)).E_EndTest(testInfo);
		}
	}

	// test failure
	public void E_Fail(final int errCode, final String errMsg)
	{
		Log.e("E_Fail", errMsg);

		for (int i = 0; i < m_vec_Observers.size(); i++)
		{
			((BenchObserver) m_vec_Observers.get(i)).E_Fail(errCode, errMsg);
		}
	}

	public int GetFractionInt()
	{
		return m_nFraction;
	}

	public String GetFractionString()
	{
		return m_strFraction;
	}

	public int GetType()
	{
		return TASKTYPE;
	}

	public boolean IsRun()
	{
		// False before StartTest and after the test thread has ended.
		return m_Thread != null && m_Thread.getState() != Thread.State.TERMINATED;
	}

	/**
	 * Waits up to nTimeout ms for the test thread, then interrupts it if it is still running.
	 */
	protected void WaitOrInterrupt(long nTimeout)
	{
		try
		{
			m_nTimeout = nTimeout;

			if (m_Thread != null)
			{
				m_Thread.join(nTimeout);
			}
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
			Log.e("CBenchTask", e.toString());
		}
		finally
		{
			try
			{
				if (m_Thread.getState() != Thread.State.TERMINATED)
				{
					m_Thread.interrupt();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				Log.e("CBenchTask", e.toString());
			}
		}
	}

	public void RegObserver(final BenchObserver ob)
	{
		if (ob != null)
		{
			m_vec_Observers.add(ob);
		}
	}

	/**
	 * Starts the test thread, then schedules this task as its own timeout, and run stops the test
	 * when it fires. A nTimeout of 0 sets no limit. A TimerTask can be scheduled only once, so
	 * each instance can be started once. With bAsync false the caller blocks until the thread
	 * ends.
	 */
	public boolean StartTest(long nTimeout, final boolean bAsync)
	{
		this.m_Thread = new Thread(new TaskRunner(this));
		m_Thread.start();

		m_timer = new java.util.Timer();
		if (nTimeout != 0)
		{
			m_timer.schedule(this, nTimeout);
		}

		if (!bAsync)
		{
			try
			{
				m_Thread.join();
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}

		return false;
	}

	public boolean StopTest()
	{
		_StopTest();

		// Status 2 is the same code TaskRunner uses for an interrupted run.
		E_EndTest(2);

		return false;
	}

	public void UnregObserver(final BenchObserver ob)
	{
		if (ob != null)
		{
			m_vec_Observers.remove(ob);
		}
	}

	/**
	 * ExitTest runs before the 1000 ms join so RunTest can return before the thread gets
	 * interrupted.
	 */
	public boolean _StopTest()
	{
		try
		{
			ExitTest();

			if (m_Thread != null)
			{
				WaitOrInterrupt(1000);
			}

			if (m_timer != null)
			{
				m_timer.cancel();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.e("CBenchTask", e.toString());
		}

		return false;
	}

	/**
	 * Timer callback, called when the timeout has elapsed.
	 */
	public void run()
	{
		_StopTest();
	}
}
