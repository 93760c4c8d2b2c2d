/*
 * Network and package helpers: a check for any connected active network, a Wi-Fi check, the app's
 * version name and a no-network toast. A static initializer records once, at class load, whether
 * Runtime.exec can start a grep process.
 */
package com.drarivik.AndroidBench.update;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

public final class NetworkUtils {
	static {
		boolean result = false;
		Process process = null;
		try {
			// Starting any process counts as success; it is destroyed straight away and its output
			// is never read.
			process = Runtime.getRuntime().exec("grep");
			result = true;
		} catch (IOException e) {
			result = false;
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
		shellAvailable = result;
		Log.d("KnEnv", "isCracked = " + result);
	}

	/**
	 * Has no initializer, so the value set by the static block above, which runs first in textual
	 * order, is kept.
	 */
	private static boolean shellAvailable;
	
	/**
	 * 返回应用程序版本信息
	 * @param context 上下文
	 * @return 版本名，获取失败时为null
	 */
	public static String getVersionName(Context context){
		   String _sVerName = null;
		   // The ComponentName serves only to get the context's package name; an unknown package
		   // leaves null.
		   ComponentName cn=new ComponentName(context, context.getClass());
		   
		   try {
			   _sVerName = context.getPackageManager().getPackageInfo(cn.getPackageName(), 0).versionName;
		   } catch (PackageManager.NameNotFoundException e) {
		   }
		   
		   return _sVerName;
	}
	
	public static void showNoNetworkToast(Activity activity)
	{
		Toast.makeText(activity, "当前没有可用网络，请检查后再试！", Toast.LENGTH_SHORT).show();
	}
	
	/**
     * 检测网络是否连接
     *
     * @param context
     *            上下文
     * @return true-网络连接可用 false-网络连接不可用
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mgr == null) {
            return false;
        } else {
            NetworkInfo activeNetInfo = mgr.getActiveNetworkInfo();
            // Needs both isConnected and the CONNECTED state; no active network returns false.
            return (activeNetInfo != null && activeNetInfo.isConnected() && activeNetInfo.getState() == NetworkInfo.State.CONNECTED);
        }
    }
    
    
    /**
     * Check if there is any connectivity to a Wifi network
     *
     * @param context
     * @return true if the Wifi network is connected
     */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED);
    }

}
