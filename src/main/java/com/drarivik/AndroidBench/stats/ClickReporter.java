/*
 * Sends one click event as a request built from app, device and build fields, and is run on a
 * background thread started by StatsReporter. It does nothing when no network is connected, and
 * any failure from sending is printed and dropped.
 */
package com.drarivik.AndroidBench.stats;

import android.content.Context;

import com.drarivik.AndroidBench.core.HttpClient2;
import com.drarivik.AndroidBench.sysinfo.DeviceInfoCollector;
import com.drarivik.AndroidBench.update.NetworkUtils;

import java.util.LinkedHashMap;

/**
 * 点击上报
 */
final class ClickReporter implements Runnable {
    private final Context context;
    private final String click;

    ClickReporter(final Context context, final String click) {
        this.context = context;
        this.click = click;
    }

    @Override
    public final void run() {
        if (NetworkUtils.isNetworkConnected(context)) {
            // 上报点击
            LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
            param.put("actionname", "kandroidbench");
            param.put("oem", "exampleoem");
            param.put("ver", NetworkUtils.getVersionName(context));
            // The device ID is the IMEI text followed directly by the stored UUID; StatsReporter
            // sets manager before it starts this thread.
            param.put("pid", DeviceInfoCollector.getImei(context) + StatsReporter.manager.getUuid());
            param.put("mode", android.os.Build.MODEL);
            param.put("brand", android.os.Build.BRAND);
            param.put("andver", android.os.Build.VERSION.RELEASE);
            param.put("dspver", android.os.Build.DISPLAY);
            param.put("click", click);
            try {
                // Parameter values are encoded as UTF-8.
                HttpClient2.sendRequest("http://collect.example/sj/data.gif", param, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
