/*
 * A benchmark task that times a native write of a file to external storage and scores the elapsed
 * time. RunTest writes only when the card is writable and mounted and has 100 MB free. WriteSd
 * removes any old file first, times the write, and marks success if the file exists, leaving the
 * file in place. CalcGoal then turns the static time and success flag into m_nFraction.
 */
package com.drarivik.AndroidBench.SDCardBench;

import android.content.Context;
import android.os.Environment;

import com.drarivik.AndroidBench.BenchMgr.BenchTask;
import com.drarivik.AndroidBench.JNILIB.CJNILib;
import com.drarivik.AndroidBench.sysinfo.DeviceStats;

import java.io.File;
import java.util.Date;

public class CSDCardWrite extends BenchTask {

	private static Context m_context;

	public CSDCardWrite() {
		super();
		TASKTYPE=20482;
	}

	static boolean m_bAbort = false;

	static int m_WriteCount = 0;
	static long m_nWriteTime = 0;
	static long m_nWriteSize = 0;
	static boolean m_bTestSucc = false;

	public void SetContext(Context context) {
		m_context = context;
	}

	@Override
	public void CalcGoal() {
		if (m_bTestSucc) {

			// A 4000 ms write gives 100/4 = 25, times 10 = 250, which the cap lowers to 150. A 0
			// ms time gives infinity, which the cast turns into Integer.MAX_VALUE, and that is
			// also capped to 150.
			double res = 100.0 / ((double) m_nWriteTime / 1000);
			m_nFraction = (int) (res * 10);
			if (m_nFraction > 150)
				m_nFraction = 150;
			if (m_nFraction < 0)
				m_nFraction = 0;
		} else {
			m_nFraction = 0;
		}
	}

	@Override
	public void E_EndTest(boolean passed) {
	}

	static public boolean IsSdUsable() {
		boolean bRet = false;
		try {
			if (DeviceStats.isSdCardWritable() && DeviceStats.isSdCardMounted()) {
				// Any exception from these checks leaves bRet false, so the card is treated as
				// unusable.
				bRet = DeviceStats.hasFreeSpace(100 * 1024 * 1024); // 100M
			}
		} catch (Exception e) {

		}
		return bRet;
	}

	static public long WriteSd(String strFilename) {
		final String sSDPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		final String sFileName = sSDPath + "/" + strFilename;
		{
			// Removing a leftover file first makes the later exists check reflect only this write.
			File f = new File(sFileName);
			if (f.exists()) {
				f.delete();
			}
		}

		m_bTestSucc = false;
		{
			Date oStart = new Date();
			
			CJNILib.nativeWriteFile(sFileName, 1024);
			Date oStop = new Date();
			double nTimeS = (oStop.getTime() - oStart.getTime()); // ms
			
			m_nWriteTime = (long) nTimeS;
			File file = new File(sFileName);
			if (file.exists()) {
				m_bTestSucc = true;
			}
		}
		return m_nWriteTime;
	}

	@Override
	public boolean RunTest() {
		if (IsSdUsable()) {
			WriteSd("Zero.tst");
		} else {
			m_bTestSucc = false;
			m_nWriteTime = 0;
		}

		// Returns the abort flag set by ExitTest, not the write result.
		return m_bAbort;
	}

	@Override
	public void ExitTest() {
		CJNILib.nativeStopWriteFile();
		CSDCardWrite.m_bAbort = true;
	}
}
