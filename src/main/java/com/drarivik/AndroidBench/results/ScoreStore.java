/*
 * Keeps benchmark scores in one SQLite table of (auto id, type, score) rows, opening the database
 * through SqlHelper in each call and closing it in finally. saveScore and saveText only insert, so
 * one type can collect many rows, and getScore and getText scan every match and return the last
 * one read. Failures print a stack trace and yield 0, an empty string or a count of -1 instead of
 * throwing, and clear deletes every row, saved text included.
 */
package com.drarivik.AndroidBench.results;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drarivik.AndroidBench.core.SqlHelper;

public final class ScoreStore
{

	private SqlHelper dbHelper = null;
	/**
	 * Reassigned by each method and closed before that method returns, so no connection stays open
	 * between calls.
	 */
	private SQLiteDatabase m_database = null;
	private String dbName = "TingfengBench.db";
	private String tableName = "BenchScore";
	private String idColumn = "_id";
	private String typeColumn = "type";
	private String scoreColumn = "score";
	private String timerColumn = "timer";
	
	private String createSql = "CREATE TABLE "
		+ tableName + " (" 
		+ idColumn + " INTEGER PRIMARY KEY,"
		+ typeColumn + " INTEGER NOT NULL,"
		+ scoreColumn + " INTEGER NOT NULL)";

	private Context context;
	
	public ScoreStore(Context ctx)
	{
		context = ctx;
		dbHelper = new SqlHelper (context, dbName, createSql, tableName);
	}


	public final int count()
	{
		int nCount = 0;
		
		Cursor cursor = null;
		try
		{
			String sql = "SELECT * FROM " + tableName;
			m_database = dbHelper.getWritableDatabase();
			cursor = m_database.rawQuery(sql, null);
			nCount = cursor.getCount();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			nCount = -1;
		}
		finally
		{
			if (cursor != null)
				cursor.close();
			if (m_database != null)
				m_database.close();
			dbHelper.close();
		}
		
		return nCount;
	}

	public final int getScore(int testType)
	{
		int nResult = 0;
		Cursor cursor = null;
		try
		{
			// testType is an int, so concatenation puts a plain numeric literal into the SQL.
			String sql = "SELECT * FROM " + tableName + " WHERE " + typeColumn + "=" + testType;
			m_database = dbHelper.getWritableDatabase();

			cursor = m_database.rawQuery(sql, null);
			if (cursor.getCount() == 0)
			{
				// This early return still passes through finally, so cursor and database get
				// closed.
				return nResult;
			}
			// 取最后一条记录的分数
			while(cursor.moveToNext())
			{
				// Column 2 is score, following the create statement's order _id, type, score.
				nResult = cursor.getInt(2);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			nResult = 0;
		}
		finally
		{
			if (cursor != null)
				cursor.close();
			if (m_database != null)
				m_database.close();
			dbHelper.close();
		}

		return nResult;
	}	

	public final void saveScore(int testType, int count)
	{
		try
		{
			ContentValues values = new ContentValues();
			values.put(typeColumn, testType);
			values.put(scoreColumn, count);
		
			// 插入一条记录 
			m_database = dbHelper.getWritableDatabase();
			
			m_database.insert(tableName, null, values);
		}
		catch (Exception e)
		{
			e.printStackTrace();		
		}
		finally
		{
			//close database
			if (m_database != null)
				m_database.close();
			dbHelper.close();
		}
	}

	public final void saveText(String text)
	{
		try
		{
			ContentValues values = new ContentValues();
			// 0x10000001 equals 268435457, the type getText queries; the text itself is stored in
			// the score column.
			values.put(typeColumn, 0x10000001);
			values.put(scoreColumn, text);
		
			// 插入一条记录 
			m_database = dbHelper.getWritableDatabase();
			
			m_database.insert(tableName, null, values);
		}
		catch (Exception e)
		{
			e.printStackTrace();		
		}
		finally
		{
			//close database
			if (m_database != null)
				m_database.close();
			dbHelper.close();
		}
	}

	public final String getText()
	{
		String execTime = "";
		Cursor cursor = null;
		try
		{
			String sql = "SELECT * FROM " + tableName + " WHERE " + typeColumn + "=268435457";
			m_database = dbHelper.getWritableDatabase();

			cursor = m_database.rawQuery(sql, null);
			if (cursor.getCount() == 0)
			{
				return "";
			}
			while(cursor.moveToNext())
			{
				execTime = cursor.getString(2);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			execTime = "";
		}
		finally
		{
			if (cursor != null)
				cursor.close();
			if (m_database != null)
				m_database.close();
			dbHelper.close();
		}

		return execTime;
	}
	
	public final void clear()
	{
		try
		{
			String sql = "DELETE FROM " + tableName;
			m_database = dbHelper.getWritableDatabase();
			m_database.execSQL(sql);
		}
		catch (Exception e)
		{
			e.printStackTrace();		
		}
		finally
		{
			//close database
			if (m_database != null)
				m_database.close();
			dbHelper.close();
		}
	}
}
