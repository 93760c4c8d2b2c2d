/*
 * Returns the app folder on external storage, creating it if needed; the path is returned even
 * when mkdirs fails.
 */
package com.drarivik.AndroidBench.update;

import android.os.Environment;

import java.io.File;

public final class StoragePaths
{
	public static String getBenchDir()
	{
		// 这里硬编码
		String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/kAndroidBench";
		
    	try
    	{
    		new File(rootPath + "/").mkdirs();
    	} catch (Exception e) { e.printStackTrace();}

    	return rootPath;
	}
}
