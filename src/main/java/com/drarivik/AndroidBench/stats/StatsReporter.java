/*
 * Starts a new thread for each click or install report, so callers never wait on the network.
 */
package com.drarivik.AndroidBench.stats;

import android.content.Context;

import com.drarivik.AndroidBench.util.Settings;

public final class StatsReporter {
    /**
     * Loaded from the first Context passed to either method and then read by the worker threads;
     * it is assigned before each thread starts.
     */
    static Settings manager = null;

    /**
     * 点击上报
     *
     * @param click   点击项
     * @param context 上下文
     */
    public static void reportClick(String click, Context context) {
        // Failures while loading settings or starting the thread are printed and swallowed.
        try {
            if (manager == null) {
                manager = Settings.getInstance(context);
            }

            new Thread(new ClickReporter(context, click)).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 安装上报
     *
     * @param context     上下文
     * @param installTime 安装时间
     */
    public static void reportInstall(String installTime, Context context) {
        try {
            if (manager == null) {
                manager = Settings.getInstance(context);
            }

            new Thread(new InstallReporter(context, installTime)).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
