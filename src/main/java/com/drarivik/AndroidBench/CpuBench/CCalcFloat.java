/*
 * CPU floating-point benchmark task. RunTest times one native float calculation, and CalcGoal
 * turns its count and duration into a score scaled for core count and capped at 2500.
 */
package com.drarivik.AndroidBench.CpuBench;

import android.util.Log;

import com.drarivik.AndroidBench.BenchMgr.BenchTask;
import com.drarivik.AndroidBench.JNILIB.CJNILib;

import java.util.Date;

public class CCalcFloat extends BenchTask {
    int m_nCalcCount = 0;
    boolean m_bAbort = false;
    
    long m_nMillisecond = 0;

	public CCalcFloat() {
		TASKTYPE = 4098;
	}
	
	@Override
	public void E_EndTest(boolean bComplete) {
	}


	@Override
	public void CalcGoal() {
		Log.v("FloatCalcCount", ""+m_nCalcCount);
		Log.v("FloatCalcTime", ""+m_nMillisecond);
        // Count per millisecond divided by 10, with the +1 keeping the divisor nonzero. For
        // example, 1,000,000 in 999 ms gives 1,000,000 / 1000 / 10 = 100.
        m_nFraction = (int) (( (float)m_nCalcCount / (1+m_nMillisecond) ) / 10);
        // Multiplies by the sum 1 + 0.3 + 0.3² + … over the cores: 1 for one core, about 1.3 for
        // two.
        m_nFraction = (int) ((1.0 - Math.pow( 0.3f, m_nCpuCore))/(1.0-0.3f)*m_nFraction);
        if(m_nFraction>2500)
            m_nFraction = 2500;
	}

	@Override
	public void ExitTest() {
		m_bAbort = true;
	}

	@Override
	public boolean RunTest() {
		Date start = new Date();
		m_nCalcCount = CJNILib.nativeCalcFloat();
		Date end = new Date();
		m_nMillisecond = end.getTime()-start.getTime();
		return m_bAbort;
	}

}
