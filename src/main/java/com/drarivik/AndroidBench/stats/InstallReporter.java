/*
 * Sends one install event, carrying the install time and device fields, from a background thread
 * started by StatsReporter. Without a network connection it sends nothing, and any failure from
 * sending is printed and dropped.
 */
package com.drarivik.AndroidBench.stats;

import android.content.Context;

import com.drarivik.AndroidBench.core.HttpClient2;
import com.drarivik.AndroidBench.sysinfo.DeviceInfoCollector;
import com.drarivik.AndroidBench.update.NetworkUtils;

import java.util.LinkedHashMap;

/**
 * 安装上报
 */
final class InstallReporter implements Runnable {
    private final Context context;
    private final int userId;
    private final String installTime;

    InstallReporter(final Context context, final String installTime) {
        this.context = context;
        // Always 0, since the field is final and set only here, so every report carries user "0".
        this.userId = 0;
        this.installTime = installTime;
    }

    @Override
    public final void run() {
        if (NetworkUtils.isNetworkConnected(context)) {
            //上报安装
            LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
            param.put("actionname", "kandroidbench");
            param.put("oem", "exampleoem");
            param.put("ver", NetworkUtils.getVersionName(context));
            // Same device ID as click reports: the IMEI text directly followed by the stored UUID.
            param.put("pid", DeviceInfoCollector.getImei(context) + StatsReporter.manager.getUuid());
            param.put("mode", android.os.Build.MODEL);
            param.put("brand", android.os.Build.BRAND);
            param.put("andver", android.os.Build.VERSION.RELEASE);
            param.put("dspver", android.os.Build.DISPLAY);
            param.put("user", "" + userId);
            param.put("install_time", installTime);
            try {
                // Unlike click reports, this request passes "unicode" as the encoding name.
                HttpClient2.sendRequest("http://collect.example/sj/data.gif", param, "unicode");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
