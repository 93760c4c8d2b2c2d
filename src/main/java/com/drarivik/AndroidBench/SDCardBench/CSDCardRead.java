/*
 * A benchmark task that times a native read of a file on external storage and turns the elapsed
 * milliseconds into a capped score. RunTest checks the card, then ReadSd reads the file, deletes
 * it, and records the time and a success flag in static fields. CalcGoal later turns those fields
 * into m_nFraction. The read counts as a success only if the file exists afterwards, and the write
 * task creates a file with the same name.
 */
package com.drarivik.AndroidBench.SDCardBench;

import android.content.Context;
import android.os.Environment;

import com.drarivik.AndroidBench.BenchMgr.BenchTask;
import com.drarivik.AndroidBench.JNILIB.CJNILib;
import com.drarivik.AndroidBench.sysinfo.DeviceStats;

import java.io.File;
import java.util.Date;

public class CSDCardRead extends BenchTask {

	private static Context m_Context;

	public CSDCardRead() {
		super();
		TASKTYPE=20481;
	}

	static boolean m_bAbort = false;

	static int m_nReadCount = 0;
	static long m_nReadTime = 0;
	static long m_nReadSize = 0;
	static boolean m_bTestSucc = false;

	public void SetContext(Context context) {
		m_Context = context;
	}

	@Override
	public void CalcGoal() {
		if (m_bTestSucc) {

			// The score is 1000 divided by the seconds taken. A 2000 ms read gives 100/2 = 50,
			// times 10 = 500, then 200 + 300*0.05 = 215. A 0 ms read gives infinity, which the int
			// cast turns into Integer.MAX_VALUE, and the cap then brings it to 350.
			double res = 100.0 / ((double) m_nReadTime / 1000);
			m_nFraction = (int) (res * 10);
			if (m_nFraction > 200) {
				// Above 200 only 5% of the excess counts: 400 becomes 210.
				m_nFraction = (int)((200+(m_nFraction-200)*0.05));
			}

			if (m_nFraction > 350)
				m_nFraction = 350;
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
				bRet = true;
			}
		} catch (Exception e) {

		}
		return bRet;
	}

	static public long ReadSd(String strFilename) {
		final String sSDPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		final String sFileName = sSDPath + "/" + strFilename;
		m_bTestSucc = false;
		{
			Date oStart = new Date();
			CJNILib.nativeReadFile(sFileName);
			Date oStop = new Date();
			double nTimeS = (oStop.getTime() - oStart.getTime()); // ms
			m_nReadTime = (long) nTimeS;

			File file = new File(sFileName);
			// The read counts only if the file is there. Deleting it means the next read needs a
			// fresh write.
			if (file.exists()) {
				file.delete();
				m_bTestSucc = true;
			}
		}
		return m_nReadTime;
	}

	@Override
	public boolean RunTest() {
		if (IsSdUsable()) {
			ReadSd("Zero.tst");
		} else {
			m_bTestSucc = false;
			m_nFraction = 0;
		}

		// Returns the abort flag that ExitTest sets, not whether the read succeeded.
		return m_bAbort;
	}

	@Override
	public void ExitTest() {
		CJNILib.nativeStopReadFile();
		CSDCardRead.m_bAbort = true;
	}

}
