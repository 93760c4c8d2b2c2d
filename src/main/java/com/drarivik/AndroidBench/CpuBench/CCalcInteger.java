/*
 * CPU integer benchmark task. RunTest times one native integer calculation, ExitTest also signals
 * the native side to stop, and CalcGoal scores the count per millisecond with core scaling and a
 * 2500 cap.
 */
package com.drarivik.AndroidBench.CpuBench;

import android.util.Log;

import com.drarivik.AndroidBench.BenchMgr.BenchTask;
import com.drarivik.AndroidBench.JNILIB.CJNILib;

import java.util.Date;

public class CCalcInteger extends BenchTask {
    int m_nCalcCount = 0;
    boolean m_bAbort = false;
    
    long m_nMillisecond = 0;

	public CCalcInteger() {
		TASKTYPE = 4097;
	}
	@Override
	public void CalcGoal() {
		Log.v("IntCalcCount", ""+m_nCalcCount);
		Log.v("IntCalcTime", ""+m_nMillisecond);
        // There is no division by 10 here: 500,000 in 999 ms scores 500 on one core before scaling
        // and the cap.
        m_nFraction = (int) ((float)m_nCalcCount / (1+m_nMillisecond));
        m_nFraction = (int) ((1.0 - Math.pow( 0.3f, m_nCpuCore))/(1.0-0.3f)*m_nFraction);
        if(m_nFraction>2500)
            m_nFraction = 2500;
	}

	@Override
	public void E_EndTest(boolean bComplete) {
		
	}

	@Override
	public void ExitTest() {
		CJNILib.nativeStopInteger();
		m_bAbort = true;
	}

	@Override
	public boolean RunTest() {
		Date start = new Date();
		m_nCalcCount = CJNILib.nativeCalcInteger();
		Date end = new Date();
		m_nMillisecond = end.getTime()-start.getTime();
		return m_bAbort;
	}

}
