/*
 * Times SQLite writes and reads as one benchmark task. RunTest creates a table and inserts fifty
 * rows, each holding an index, a fixed string and the icon compressed to PNG. It then reads the
 * rows back one query at a time from the last index down, and finally empties and drops the table.
 * The two elapsed times are kept in fields, and CalcGoal turns them into a score of at most 1000
 * only when the run finished without an abort. SetContext must be called before RunTest, which
 * loads the icon and opens the database through that context.
 */
package com.drarivik.AndroidBench.IO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.drarivik.AndroidBench.BenchMgr.BenchTask;
import com.drarivik.AndroidBench.core.SqlHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Date;

public class CDatabaseTest extends BenchTask {
	// 数据库相关的属性
	private Context m_context;
	private String m_strDbName = "temp_db.db";
	private String m_strTablename = "temp_table";
	private String m_strID = "_id";
	private String m_strIntValue = "_intValue";
	private String m_strIDStrValue = "_stringValue";
	private String m_strIDImageValue = "_imageValue";
	private String m_strValueString = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
	/**
	 * Sets both the number of rows written and read and the numerator of each rate in CalcGoal.
	 */
	private int m_nOptDbCount = 50;

	// 最终统计时间
	long m_nWriteTime = 0;
	long m_nReadTime = 0;

	// 通用属性
	boolean m_bAbort = false;
	boolean m_bTestSucc = false;

	public CDatabaseTest() {
		super();
		TASKTYPE = 16386;
	}

	// 把图片信息转换为字节数组
	private byte[] getIconData(Bitmap mapIcon) {
		// The raw four-bytes-per-pixel size only presizes the buffer; the stream grows if the PNG
		// output is larger.
		int mapBytes = mapIcon.getWidth() * mapIcon.getHeight() * 4;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream(mapBytes);
		try {
			mapIcon.compress(Bitmap.CompressFormat.PNG, 100, buffer);
			buffer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return buffer.toByteArray();
	}

	@Override
	public void CalcGoal() {
		if (m_bTestSucc) {
			// Rates are rows per millisecond, with one added to each time so a 0 ms phase does not
			// divide by zero. For example, writes in 99 ms give 50/100 = 0.5 and reads in 49 ms
			// give 50/50 = 1, so 500 + 1000 = 1500, cut to 1000 below.
			float fWriteTimes = (float) m_nOptDbCount
					/ (float) (m_nWriteTime + 1);
			float fReadTimes = (float) m_nOptDbCount / (float) (m_nReadTime + 1);

			Log.v("Database", "write="+ String.valueOf(m_nWriteTime) );
			Log.v("Database", "read="+ String.valueOf(m_nReadTime) );
			m_nFraction = (int) (fWriteTimes * 1000 + fReadTimes * 1000);

			// 不能高于1000分
			if (m_nFraction > 1000) {
				m_nFraction = 1000;
			}
		} else {
			m_nFraction = 0;
		}

	}

	@Override
	public void E_EndTest(boolean ret) {
	}

	@Override
	public void ExitTest() {
		m_bAbort = true;
	}

	@Override
	public boolean RunTest() {
		m_bAbort = false;

		m_bTestSucc = false;

		m_nReadTime = 0;
		m_nWriteTime = 0;
		SqlHelper helper = null;
		SQLiteDatabase sqLiteDatabase = null;
		try {
			// 加载图片信息
			Drawable icon = m_context.getResources().getDrawable(2130837508);
			BitmapDrawable iconDrawable = (BitmapDrawable) icon;
			Bitmap iconBitmap = iconDrawable.getBitmap();

			StringBuffer strCreateTable ;
			strCreateTable = new StringBuffer();
			strCreateTable.append("create table ");
			strCreateTable.append(m_strTablename + "( ");
			strCreateTable.append(m_strID + " INTEGER PRIMARY KEY, ");
			strCreateTable.append(m_strIntValue + " INTEGER" + ", ");
			strCreateTable.append(m_strIDStrValue + " varchar(1024) , ");
			strCreateTable.append(m_strIDImageValue + " blob)");

			helper = new SqlHelper(m_context, m_strDbName,
					strCreateTable.toString(), m_strTablename);

			sqLiteDatabase = helper.getWritableDatabase();

			// A failure to create the table is only printed and the run goes on; a missing table
			// would then make the first insert return -1 and throw.
			try {
				sqLiteDatabase.execSQL(strCreateTable.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}

			Date beginDate = new Date();
			// Abort is checked after each insert, so at least one row is always written.
			// An interrupt counts as an abort; Thread.interrupted also clears the flag.
			for (int i = 0; i < m_nOptDbCount; i++) {
				// Every insert compresses the icon again, so PNG encoding time is part of the
				// write time.
				insert(sqLiteDatabase, i, m_strValueString, iconBitmap);
				if (m_bAbort || (m_bAbort = Thread.interrupted())){
					break;
				}
			}
			Date endDate = new Date();
			m_nWriteTime = endDate.getTime() - beginDate.getTime();

			beginDate = new Date();
			// Rows are read from index 49 down to 0, the reverse of insertion order.
			for (int i = 0; i < m_nOptDbCount; i++) {
				query(sqLiteDatabase, m_nOptDbCount - i - 1);
				if (m_bAbort || (m_bAbort = Thread.interrupted())){
					break;
				}
			}
			endDate = new Date();
			m_nReadTime = endDate.getTime() - beginDate.getTime();

			// Cleanup errors are only printed, so they do not change the result of a run whose
			// timing has already finished.
			try {
				sqLiteDatabase.execSQL("DELETE FROM " + m_strTablename);
				sqLiteDatabase.execSQL("DROP TABLE " + m_strTablename);
				sqLiteDatabase.close();
				helper.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// An aborted run timed only some of the rows, and scores nothing.
			m_bTestSucc = !m_bAbort;
		} catch (Exception e) {
			e.printStackTrace();
			// A failed insert ends the run here: the table goes and the database closes, as after
			// a whole run.
			if (sqLiteDatabase != null) {
				try {
					sqLiteDatabase.execSQL("DROP TABLE " + m_strTablename);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				helper.close();
			}
		}

		// True means the run was aborted, not that it succeeded; success is kept in m_bTestSucc
		// for CalcGoal.
		return m_bAbort;
	}

	public void SetContext(Context m_context) {
		this.m_context = m_context;
	}

	/**
	 * Any failure, including insert returning -1, is rethrown unchanged, which leaves RunTest's
	 * write loop and reaches its outer catch.
	 */
	public void insert(SQLiteDatabase sqLiteDatabase, int intValue,
			String strValue, Bitmap iconBitmap) {
		try {
			ContentValues cv = new ContentValues();
			cv.put(m_strIntValue, intValue);
			cv.put(m_strIDStrValue, strValue);
			cv.put(m_strIDImageValue, getIconData(iconBitmap));
			long row = sqLiteDatabase.insert(m_strTablename, null, cv);
			if (row == -1) {
				throw new Exception();
			}
		} catch (Exception e) {
			// 不声明受检异常而原样抛出
			throw sneakyThrow(e);
		}

	}

	public void query(SQLiteDatabase sqLiteDatabase, int intValue) {
		Cursor cursor = null;
		try {
			cursor = sqLiteDatabase.rawQuery("select * from " + m_strTablename
					+ " where " + m_strIntValue + " = " + intValue, null);
			// An index with no row, such as one an aborted write loop never reached, returns at
			// once.
			if (cursor.getCount() == 0) {
				return;
			}
			while (cursor.moveToNext()) {
				// Indexes follow the create statement's column order, since select * returns _id,
				// _intValue, _stringValue and _imageValue in that order. The values are read and
				// dropped so that fetching them, the blob included, counts in the read time.
				cursor.getInt(1);
				cursor.getString(2);
				cursor.getBlob(3);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * T is inferred as RuntimeException at the call site and the cast is erased at run time, so
	 * the original exception object is thrown with its own type. The return type only lets callers
	 * write throw before the call so the compiler sees that path end; the method never returns.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

}
