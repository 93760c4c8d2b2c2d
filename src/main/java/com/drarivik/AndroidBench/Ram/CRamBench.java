/*
 * Times one native RAM read/write run and turns its copy count and elapsed milliseconds into a
 * score capped at 2000; ExitTest may stop the run from another thread.
 */
package com.drarivik.AndroidBench.Ram;

import android.util.Log;

import com.drarivik.AndroidBench.BenchMgr.BenchTask;
import com.drarivik.AndroidBench.JNILIB.CJNILib;

import java.util.Date;

public class CRamBench extends BenchTask
{
	/** Set by ExitTest on another thread before it stops the native loop. */
	volatile boolean m_bAbort = false;
	
	int m_nCopyCount = 0;
	long m_nMillisecond = 0;

	@Override
	public boolean RunTest() {
		
		Date StartDate = new Date();
		m_nCopyCount = CJNILib.nativeRamRW();
		Date ddEndDate = new Date();
		m_nMillisecond = ddEndDate.getTime()-StartDate.getTime();
		// Returns the abort flag, so true means ExitTest ran before or during the run.
		return m_bAbort;
	}

	@Override
	public void ExitTest() {
		m_bAbort = true;
		CJNILib.nativeStopRamRW();
	}
	
	public CRamBench()
	{
		TASKTYPE = 0x3001;
	}
	
	@Override
	public void CalcGoal()
	{
		// Reduces to copies × 100 / 1024; 2048 copies give 200.
		float count = (float) (m_nCopyCount * 1024.0 * 100.0) / 1024.0f / 1024.0f;
		Log.v("RamCount", String.valueOf(m_nCopyCount));
		Log.v("RamTime", String.valueOf(m_nMillisecond));
		
		// The extra millisecond keeps the divisor above zero: 999 ms becomes 1.0 s, so a count of
		// 200 gives speed 200 and a score of 600.
		double seconds = ((m_nMillisecond+1)*1.0f) / 1000.0;
		double speed = count / seconds;
		m_nFraction = ((int)speed) * 3;
		if( m_nFraction > 2000  )
		{
			m_nFraction = 2000;
		}
	}

	@Override
	public void E_EndTest(boolean bAbort) {
	}
}
