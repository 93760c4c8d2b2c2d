/*
 * Finds an installed app by its visible label and starts that app's launcher activity, and also
 * looks up drawable resource IDs by field name. One shared instance keeps the first Context it was
 * given and that Context's PackageManager. Starting by label runs three steps in order. First
 * isInstalled scans every installed package for a matching label. Then getPackageName scans again
 * to get that package's name. Finally the package's launcher activities are queried and the first
 * one is started.
 */
package com.drarivik.AndroidBench.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.drarivik.AndroidBench.R;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 应用启动器
 */
public final class AppLauncher {
	/**
	 * Created on the first getInstance call; later calls return it and ignore their Context
	 * argument.
	 */
	private static AppLauncher instance;
	private Context context;
	private PackageManager packageManager;

	private AppLauncher(Context context) {
		this.context = context;
		packageManager = context.getPackageManager();
	}

	public static AppLauncher getInstance(Context context) {
		if (instance == null) {
			instance = new AppLauncher(context);
		}

		return instance;
	}

	/**
	 * @方法说明: 根据label进行应用的启动，需要循环比较label
	 */
	public final void launchAppByLabel(String label) {
		// With no package whose label matches exactly, the method returns without doing anything.
		if (isInstalled(label)) {
			PackageInfo pinfo;
			try {
				// MAIN category
				pinfo = this.packageManager.getPackageInfo(getPackageName(label),
						0);
				final Intent mainintent = new Intent(Intent.ACTION_MAIN, null);
				mainintent.addCategory(Intent.CATEGORY_LAUNCHER);
				mainintent.setPackage(pinfo.packageName);

				List<ResolveInfo> list = packageManager.queryIntentActivities(
						mainintent, 0);

				// When a package declares several launcher activities, the first one returned is
				// started; with none, nothing is.
				final ResolveInfo bean = list.isEmpty() ? null : list.get(0);
				if (bean != null) {
					final String packageName = bean.activityInfo.packageName;
					final String className = bean.activityInfo.name;
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_LAUNCHER);
					final ComponentName cn = new ComponentName(packageName, className);
					intent.setComponent(cn);

					context.startActivity(intent);

				}

			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * @方法说明: 根据applabel判断该应用是否安装
	 * @param label要启动的应用的lable
	 *
	 */
	public final boolean isInstalled(String label) {
		boolean result = false;
		packageManager = context.getPackageManager();
		List<PackageInfo> list = packageManager.getInstalledPackages(0);
		for (PackageInfo p : list) {
			if (p == null) continue;
			// Compares against the label as loaded and shown to users, so matching is exact and
			// case-sensitive, and the first matching package in list order wins.
			if (label.equals(p.applicationInfo.loadLabel(context.getPackageManager()).toString())) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * 获取文件ID
	 */
	public static int getDrawableId(String name) {
		int drawableid = -1;
		try {
			// Reads the public static field of that name on R.drawable; for a static field the
			// argument given to getInt is ignored, and any failure, such as no field of that name,
			// leaves the result at -1.
			Field field = R.drawable.class.getField(name);
			drawableid = field.getInt(name);
		} catch (Exception e) {
			Log.e("ERROR", "PICTURE NOT\u3000FOUND\uff01");
		}

		return drawableid;
	}

	/**
	 * 方法说明: 根据label获取程序的包名
	 *
	 * */
	private String getPackageName(String label) {
		String result = "";
		List<PackageInfo> list = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);
		for (PackageInfo p : list) {
			if (p == null) continue;

			String lable = p.applicationInfo.loadLabel(context.getPackageManager()).toString();
			if (label.equals(lable)) {
				result = p.packageName;
				break;
			}
		}

		return result;
	}
}
