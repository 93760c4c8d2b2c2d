/*
 * Two static helpers for the update flow: openFile hands a local file to a viewer activity picked
 * by a MIME type guessed from the extension, and downloadFile streams an http or https URL into a
 * local file and reports success as a boolean. downloadFile is synchronized on the class, so two
 * downloads never run at the same time.
 */
package com.drarivik.AndroidBench.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.URLUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public final class FileHelper {
    
	public static void openFile(String filePath, Context ct) {
		 Intent intent = new Intent(Intent.ACTION_VIEW);   
		 // Needed because ct need not be an Activity, and starting an activity from another
		 // context requires a new task.
		 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   
		 File f = new File(filePath);   
		 Uri uri = Uri.fromFile(f); 
		 
		 String name = f.getName(); 
		// 取得文件后缀名并转成小写   
		 String end=name.substring(name.lastIndexOf(".") + 1,name.length()).toLowerCase(); 
		 String type = ""; 
		 if (end.equals("m4a") || end.equals("mp3") || end.equals("mid") ||   
		end.equals("xmf") || end.equals("ogg") || end.equals("wav"))
		 { 
			 	type = "audio"; 
			 }
		 else if (end.equals("3gp") || end.equals("mp4"))
		 { 
			 	type = "video";
		 	} 
		 else if (end.equals("jpg") || end.equals("gif") ||
			 end.equals("png") || end.equals("jpeg") || end.equals("bmp"))
		 { type = "image";
		 	} 
		 else if(end.equals("apk"))
		 { 
			 type = "application/vnd.android.package-archive"; 
		 }
		 else
		 { 
			 type = "*"; 
		 }
		 if( end.equals("apk") )
		 {
			 intent.setDataAndType(uri, type);   
		 }
		 else
		 {
			 intent.setDataAndType(uri, type + "/*"); 
		 }
		 ct.startActivity(intent);
	}
    /**
     * 根据url下载文件
     * @param url 文件存储在远程服务器上路径
     * @param path 文件在本地另存为
     * @return 是否下载成功
     */
    public static synchronized boolean downloadFile(String url, String path) {
        boolean endFlag=false;
        
        // A URL that is not http or https, an empty string included, returns false before any
        // connection is tried.
        if(!URLUtil.isNetworkUrl(url))
			{
				return false;
			}
        
        URL httpUrl;
		try
		{
			httpUrl=new URL(url);
		}
		catch(MalformedURLException e)
		{
			e.printStackTrace();
			return false;
		}

		URLConnection urlConnection = null;

		try
		{
			urlConnection=httpUrl.openConnection();
			// Waits at most 5 s to connect and 10 s per read; a timeout surfaces as an exception
			// and returns false.
			urlConnection.setConnectTimeout(5000);
			urlConnection.setReadTimeout(10000);
			urlConnection.connect();
			urlConnection.getContentLength();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}

		InputStream inputStream=null;

		try
		{
			inputStream=urlConnection.getInputStream();
		}
		catch(Exception e1)
		{
			e1.printStackTrace();

			return false;
		}

		if(inputStream==null)
		{
			Log.e("UpdateHelper", "CreateNetworkConnectionError");
			return false;
		}

		FileOutputStream fos=null;

		try
		{
			fos=new FileOutputStream(path);
		}
		catch(FileNotFoundException e)
		{
			try
			{
				inputStream.close();
			}
			catch(IOException ee)
			{
			}

			return false;
		}

		int readBytes=0;
		byte[] buffer=new byte[1024*10];

		while(true)
		{
			try
			{
				// read returns -1 at end of stream, which takes the else branch, closes both
				// streams and returns true; any I/O error closes both and returns endFlag, which
				// stays false.
				if((readBytes=inputStream.read(buffer))>0)
				{
					try
					{
						fos.write(buffer,0,readBytes);
					}
					catch(IOException e)
					{
						try
						{
							inputStream.close();
						}
						catch(IOException ee)
						{
						}

						try
						{
							fos.close();
						}
						catch(IOException ee)
						{
						}

						return endFlag;
					}
				}
				else
				{
					try
					{
						inputStream.close();
						fos.close();
						return true;
					}
					catch(IOException e)
					{
						e.printStackTrace() ;
						return endFlag;
					}
				}
			}
			catch(IOException ioe)
			{
				try
				{
					inputStream.close();
				}
				catch(IOException e)
				{
				}

				try
				{
					fos.close();
				}
				catch(IOException e)
				{
				}

				ioe.printStackTrace();
				return endFlag;
			}
		}//end of read input stream and write to local file
    }//
}
