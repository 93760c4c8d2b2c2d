/*
 * Checks for a newer app package by downloading a remote properties file into the app cache and
 * comparing its version with the installed one. checkUpdate takes the remote URL from the bundled
 * update/update.properties asset, saves the download as version.properties and reads its
 * pkg_special JSON; if an entry matches the installed version, special turns true and that entry's
 * file is downloaded as versionSpecial.properties. Every getter reloads the file
 * getVersionFilePath names into the shared PropertiesReader table, so after a match the special
 * file is read. getUpdateState opens the apk when it is already present locally.
 */
package com.drarivik.AndroidBench.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.drarivik.AndroidBench.core.DownloadPaths;
import com.drarivik.AndroidBench.sysinfo.DeviceStats;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UpdateChecker implements Updatable{
	
	private long checkTime = 0;
	private Context context = null ;
    /**
     * Once matchVersion sets it, nothing clears it, so getVersionFilePath names the special file
     * for the rest of this object's life.
     */
    private boolean special = false;
	public UpdateChecker(Context context) {
		super();
  
		this.context = context;
	}

    /**比较本地版本和特殊版本列表，匹配时下载特殊版本配置到缓存
     * @param special_conf 特殊版本配置（JSON）
     * @return 是否匹配到本地版本
     */
    private boolean matchVersion(final String special_conf) {
        boolean flag = false;
        if (null == special_conf || "".equals(special_conf.trim())) return flag;
        try {
            JSONObject object = new JSONObject(special_conf);
            JSONArray array = object.getJSONArray("updates");
            for (int i = 0; i < array.length(); i++) {
                // Expects {"updates": [{"version": ..., "url": ...}, ...]}; the first entry whose
                // trimmed version equals the installed versionName wins.
                JSONObject obj = (JSONObject) array.opt(i);
                String local_version = obj.getString("version");
                PackageInfo packageInfo = null;
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                String vName = packageInfo.versionName;
                if (null != local_version && !"".equals(local_version.trim()) && vName.equals(local_version.trim())) {
                	// Set before the download so that getVersionFilePath already names the special
                	// file as the destination.
                	special = true;
                	FileHelper.downloadFile(obj.getString("url"), getVersionFilePath());
                	return true;
                }
            }
        } catch (Exception e) {
            // Malformed JSON or a missing key ends the scan and reports no match.
            e.printStackTrace();
        }

        return flag;
    }//end of match version

    private String getLocalApkPath() {
        String url = getPkgUrl();
        // The last path segment of pkg_url, e.g. a/b/app.apk gives app.apk, is appended to the
        // download directory.
        String[] split = url.split("/");
        String filename =  split[split.length - 1];
        
        return (DownloadPaths.downloadDir +filename);
	}

	/**
     * 获取版本配置文件的下载地址
     * 
     * @return 地址，读取失败时为空串
     */
    private String getPropsPath() {
        // If the asset cannot be read the path stays empty, downloadFile rejects it and
        // checkUpdate returns 6.
        String path = "";
        try {
        	InputStream is = context.getAssets().open("update/update.properties");
        	PropertiesReader.getInstance().loadStream(is);
        	is.close();
            path = PropertiesReader.getInstance().getProperty("update_prop_path");
            path += PropertiesReader.getInstance().getProperty("update_prop_file");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }
    
    private String getVersionFilePath()
    {
    	String path = context.getCacheDir().getAbsolutePath();
    	if(special)
    	{
    		path += "/versionSpecial.properties";
    	}
    	else
    	{
    		path += "/version.properties";
    	
    	}
    	return path;
    }

    // 7: 版本一致, 5: 版本不一致
    private int getVersionStatus() {
        int vStatus = 7;
        try {
        	PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        	String vName = packageInfo.versionName;
        	PropertiesReader.getInstance().loadFile(getVersionFilePath());
        	String vCode = PropertiesReader.getInstance().getProperty("pkg_version_code");
	        // Dots are removed before comparing, so installed 1.2.3 against remote 1.2.4 compares
	        // 123 with 124 and gives 5; a missing or empty pkg_version_code counts as up to date
	        // (7).
	        vName = vName.replace(".", "");
	        if (null == vCode || "".equals(vCode)) {
	            return vStatus;
	        }
	        vCode = vCode.replace(".", "");
	        if (!vCode.equals(vName)) {
	            vStatus = 5;
	        }
        } catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

        return vStatus;
    }

    public final boolean isForceUpdate() {
        PropertiesReader.getInstance().loadFile(getVersionFilePath());
        String forceUpdate = PropertiesReader.getInstance().getProperty("pkg_force");
        if (null != forceUpdate) {
            // Case-insensitive, so TRUE or True also force an update; a missing key means no.
            if ("true".equals(forceUpdate.toLowerCase())) {
                return true;
            }
        }
        return false;

    }
    

    /**检查版本更新标志位
     * @return 6: 下载版本配置失败，否则为版本状态
     */
    public final int checkUpdate() {
        int status = 6;
        boolean result=false;

        //download version.properties
        result = FileHelper.downloadFile(getPropsPath(), this.getVersionFilePath());
        // matchVersion's return value is unused, but a match makes getVersionStatus read the
        // special file.
        if (result)
        {
	        PropertiesReader.getInstance().loadFile(getVersionFilePath());
	        String special_conf = PropertiesReader.getInstance().getProperty("pkg_special");
	        matchVersion(special_conf);
        }
        else
        	return status;//失败
        
        //读出数据
        status = getVersionStatus();
        return status;
    }

    public final String getPkgSize() {
        String size = "";
        PropertiesReader.getInstance().loadFile(getVersionFilePath());
        size = PropertiesReader.getInstance().getProperty("pkg_size") ;
        return size;
    }//end of pkg size

    public final String getPkgUrl() {
        String url = "";
        PropertiesReader.getInstance().loadFile(getVersionFilePath());
        url = PropertiesReader.getInstance().getProperty("pkg_url");
        return url;
    }//end of url

    public final String getPkgFileName() {
        String pkgUrl = getPkgUrl();
        String pkgName;
        String[] tmp = pkgUrl.split("/");
        String s = tmp[tmp.length - 1];
        // Keeps the last URL segment up to its first dot, e.g. app-1.2.apk gives app-1; the
        // segment must contain a dot, or substring throws.
        pkgName = s.substring(0, s.indexOf("."));
        return pkgName;
    }//end of pkg file name

    public final String getUpdateMessage() {
        PropertiesReader.getInstance().loadFile(getVersionFilePath());
        String vCode = PropertiesReader.getInstance().getProperty("pkg_version_code") ;
        String vSize = PropertiesReader.getInstance().getProperty("pkg_size");
        String vTip = PropertiesReader.getInstance().getProperty("pkg_tip") ;
        String message = "";
        if (null != vSize && !"".equals(vSize.trim())) {
            try
            {
            	// Same ISO-8859-1 to GBK re-decoding as readProperty, because Properties.load
            	// reads bytes as ISO-8859-1.
            	vSize = new String(vSize.getBytes("ISO-8859-1"), "GBK");
            }catch(UnsupportedEncodingException e)
			{
				e.printStackTrace() ;
			}
            vSize = "\n文件大小:" + vSize + "\n";
        }
        if (null != vTip && !"".equals(vTip.trim())) {
            try
            {
            	vTip = new String(vTip.getBytes("ISO-8859-1"), "GBK");
            	
            }catch(UnsupportedEncodingException e)
			{
				e.printStackTrace() ;
			}
            vTip = "\n更新内容:\n" + vTip + "\n";
        }
        // The version code comes first, then the size and tip blocks, each given its label only
        // when non-blank.
        message += vCode + (vSize == null ? "" : vSize) + (vTip == null ? "" : vTip);
        return message;
    }//end of update content message

    // status = 49;SD卡挂载异常
    // status = 50;SD卡写保护
    // status = 52;显示安装包安装提示
    // status = 8;本地没有安装包
    public final int getUpdateState() {
        int status = 0;

        // Checked in order: unmounted SD card 49, read-only 50, then 52 when the apk named by
        // pkg_url exists locally, which also launches it through openFile, otherwise 8.
        if (!DeviceStats.isSdCardMounted()) {
            status = 49;
        } else if (!DeviceStats.isSdCardWritable()) {
            status = 50;
        } else {
            String downloadPath = getLocalApkPath();
            File file = new File(downloadPath);
            if (file.exists()) {
                status = 52;
                FileHelper.openFile(getLocalApkPath(), this.context);
            } else {
                status = 8;
            }
        }
        return status;
    }
}
