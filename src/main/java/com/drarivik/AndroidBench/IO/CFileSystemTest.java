/*
 * Times writing files of 64 KB, 512 KB and 1 MB to the app's private storage as a benchmark task.
 * TestFileSystem repeats thirty rounds, each creating, filling, flushing, closing and deleting one
 * file per size. It keeps the times of the last round it finished and sets the score itself, so
 * CalcGoal does nothing. RunTest also times the whole call into the static m_nWriteTime.
 * SetContext must be called first, since every file operation goes through the context.
 */
package com.drarivik.AndroidBench.IO;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.drarivik.AndroidBench.BenchMgr.BenchTask;

import java.io.FileOutputStream;
import java.util.Date;

public class CFileSystemTest extends BenchTask {
	
	boolean m_bAbort = false;
	static String TEMP_FILE = "Zero.Data";
	static int  m_nWriteCount = 10;
	/**
	 * Static, so the last run's time is shared by every instance; m_bTestSucc is shared the same
	 * way.
	 */
	static  long m_nWriteTime  = 0 ;
	static int  MAX_READ_SIZE = 100 * 1024;
	static boolean m_bTestSucc = false;

	Context m_context = null;

	public CFileSystemTest() {
		super();
		TASKTYPE = 16385;
	}

	@Override
	public void CalcGoal() {
	}

	@Override
	public void E_EndTest(boolean result) {
	}

	@Override
	public void ExitTest() {
		m_bAbort = true;
	}

	@Override
	public boolean RunTest() {
		m_bAbort = false;

		// The time covers all thirty rounds, and an aborted or failed run is timed as well.
		Date beginDate = new Date();

		TestFileSystem();

		Date endDate = new Date();

		m_nWriteTime = endDate.getTime() - beginDate.getTime() ;

		// True means the run was aborted.
		return m_bAbort;
	}

	public void SetContext(Context m_context) {
		this.m_context = m_context;
	}
	
	void TestFileSystem()
	{
		// The stream last opened, closed again in finally when a write or flush throws.
		FileOutputStream oOpen = null;
		try {
			m_bAbort = false;
			// An interrupt counts as an abort below, as ExitTest does.

			byte[] buf = new byte[16 * 1024];
			// The buffer holds 16384 bytes of 0 to 255 repeated; writes of 4, 32 and 64 buffers
			// give 64 KB, 512 KB and 1 MB.
			for (int i = 0; i < buf.length; i++) {
				buf[i] = (byte) i;
			}

			float tim_64k, tim_512k, tim_1024k;
			tim_64k = tim_512k = tim_1024k = 0;
			int tot_repeat = 30;
			for (int counter = 0; counter < tot_repeat; counter++) {
				if (m_bAbort || (m_bAbort = Thread.interrupted()))
					break;
				/********************** count 64K ************************/
				
				Date beginDate1 = new Date();																
				
				FileOutputStream oStream = oOpen = m_context.openFileOutput(TEMP_FILE, Context.MODE_PRIVATE);
				
				for (int i = 0; i < 1; i++) {
					// Breaking here skips only the writes: the empty file is still closed and
					// deleted and its time recorded, and the next check then leaves the round.
					if (m_bAbort || (m_bAbort = Thread.interrupted()))
						break;
					for (int j = 0; j < 4; j++) {
						oStream.write(buf);						
					}
					oStream.flush();
				}							
				
				oStream.close();			
				
				// Each size's time includes opening, closing and deleting the file, not just the
				// writes.
				m_context.deleteFile(TEMP_FILE);
								
				
				Date endDate1 = new Date();
				tim_64k = endDate1.getTime() - beginDate1.getTime();
				
				
			    /**********************count 512K*********************/ 		    
	
					Date beginDate2 = new Date();																
					
					FileOutputStream oStream2 = oOpen = m_context.openFileOutput(TEMP_FILE, Context.MODE_PRIVATE);
					
					for (int i = 0; i < 1; i++) {
						if (m_bAbort || (m_bAbort = Thread.interrupted()))
							break;
						for (int j = 0; j < 32; j++) {
							oStream2.write(buf);							
						}
					}				
					
					oStream2.flush();
					
					oStream2.close();			
					
					m_context.deleteFile(TEMP_FILE);
									
					
					Date endDate2 = new Date();
					tim_512k = endDate2.getTime() - beginDate2.getTime();					

					
					
			    /********************** count 1024K *****************/
					
					Date beginDate3 = new Date();																
					
					FileOutputStream oStream3 = oOpen = m_context.openFileOutput(TEMP_FILE, Context.MODE_PRIVATE);
					
					for (int i = 0; i < 1; i++) {
						if (m_bAbort || (m_bAbort = Thread.interrupted()))
							break;
						for (int j = 0; j < 64; j++) {
							oStream3.write(buf);							
						}
					}					
					
					oStream3.flush();
					
					oStream3.close();			
					
					m_context.deleteFile(TEMP_FILE);
									
					Date endDate3 = new Date();										
					tim_1024k = endDate3.getTime() - beginDate3.getTime();

					Log.v("IO", " 64k=" + tim_64k + " 512k=" + tim_512k + " 1024M=" + tim_1024k);
				
			}

			// 以最后一轮各尺寸的耗时计分，耗时越短分数越高
			float nTotalTimer = 1024.0F / tim_1024k + 1.0F + (1024.0F / tim_64k + 1.0F + (1024.0F / tim_512k + 1.0F));
			
			
			Log.v("IO", "nTotalTimer"+(1));
			// An aborted run has not timed a whole round, and scores nothing.
			m_bTestSucc = !m_bAbort;
			// Each size adds 1024 divided by its time in ms, plus 1, so 2, 8 and 16 ms give 513 +
			// 129 + 65 = 707. A 0 ms time gives Infinity, which the int cast turns into
			// Integer.MAX_VALUE, and the cap below makes that 1000.
			m_nFraction = m_bAbort ? 0 : (int)nTotalTimer;
            if(m_nFraction > 1000)
                m_nFraction = 1000;
			
			return;
		} catch (Exception e) {
			// Any failure, such as a file that cannot be opened or written, shows the error as a
			// toast, reports it through E_Fail and zeroes the score.
			e.printStackTrace();
			Toast.makeText(m_context, e.toString(), Toast.LENGTH_LONG).show();
			E_Fail(TASKTYPE, e.toString());
			m_bTestSucc = false;
			m_nFraction = 0;
		} finally {
			// This also runs after the normal return, deleting the file again and closing oOpen;
			// close on an already closed FileOutputStream does nothing.
			try {
				m_context.deleteFile(TEMP_FILE);
				if (oOpen != null)
					oOpen.close();
			} catch (Exception e1) {
				e1.printStackTrace();
				E_Fail(TASKTYPE, e1.toString());
			}
		}
	}
}
