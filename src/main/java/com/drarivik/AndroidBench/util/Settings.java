/*
 * Wraps the app's default SharedPreferences in a lazily created singleton that stores which
 * benchmark groups to run, one-way flags for first use and the SD card alert, a UUID and an
 * install time. Each setter writes one key and commits it synchronously before returning. The
 * constructor registers a SettingsListener, so every change, including those made by these
 * setters, refreshes lastChangeTime.
 */
package com.drarivik.AndroidBench.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

public final class Settings {

    private static Settings instance;

    /**
     * Starts at class-load time and is later overwritten by SettingsListener with the time of each
     * preference change.
     */
    public static long lastChangeTime = System.currentTimeMillis();

    private final SharedPreferences prefs;
    /** Held here because the preferences keep their listeners only weakly. */
    private final SettingsListener listener;

    public final void setUuid(final String uuid) {
        Editor edit = prefs.edit();
        edit.putString("UUID", uuid);
        edit.commit();
    }

    public final String getUuid() {
        // Returns null until setUuid has stored a value.
        return prefs.getString("UUID", null);
    }

    public final void setInstallTime(final String installTime) {
        Editor edit = prefs.edit();
        edit.putString("INSTALL_TIME", installTime);
        edit.commit();
    }

    public final void setTestCpu(final boolean testCpu) {
        Editor edit = prefs.edit();
        edit.putBoolean("TEST_CPU", testCpu);
        edit.commit();
    }

    public final void setTestRam(final boolean testRam) {
        Editor edit = prefs.edit();
        edit.putBoolean("TEST_RAM", testRam);
        edit.commit();

    }

    public final void setTestIo(final boolean testIo) {
        Editor edit = prefs.edit();
        edit.putBoolean("TEST_IO", testIo);
        edit.commit();
    }

    public final void setTest2d(final boolean test2d) {
        Editor edit = prefs.edit();
        edit.putBoolean("TEST_2D", test2d);
        edit.commit();
    }

    public final void setTest3d(final boolean test3d) {
        Editor edit = prefs.edit();
        edit.putBoolean("TEST_3D", test3d);
        edit.commit();
    }

    public final void setCompletelyTest(final boolean completlyTest) {
        Editor edit = prefs.edit();
        edit.putBoolean("COMPLETELY_TEST", completlyTest);
        edit.commit();
    }

    public final void setTestSdcard(final boolean testRom) {
        Editor edit = prefs.edit();
        edit.putBoolean("TEST_SDCARD", testRom);
        edit.commit();
    }

    /**
     * These three only move their flag one way: the alert flag to true, the new-user and
     * first-test flags to false.
     */
    public final void setAlertSdcard() {
        Editor edit = prefs.edit();
        edit.putBoolean("IS_ALERT_SDCARD", true);
        edit.commit();
    }

    public final void clearNewUser() {
        Editor edit = prefs.edit();
        edit.putBoolean("IS_NEW_USER", false);
        edit.commit();
    }

    public final void clearFirstTest() {
        Editor edit = prefs.edit();
        edit.putBoolean("FIRST_TEST", false);
        edit.commit();
    }

    public final boolean isCompletelyTest() {
        // Every test flag, and the complete-test flag, reads as true when it has never been set.
        return prefs.getBoolean("COMPLETELY_TEST", true);
    }

    public final boolean isTestCpu() {
        return prefs.getBoolean("TEST_CPU", true);
    }

    public final boolean isTestRam() {
        return prefs.getBoolean("TEST_RAM", true);
    }

    public final boolean isTestIo() {
        return prefs.getBoolean("TEST_IO", true);
    }

    public final boolean isTest2d() {
        return prefs.getBoolean("TEST_2D", true);
    }

    public final boolean isTest3d() {
        return prefs.getBoolean("TEST_3D", true);
    }

    public final boolean isTestSdcard() {
        return prefs.getBoolean("TEST_SDCARD", true);
    }

    /**
     * False only when all six group flags are off; COMPLETELY_TEST is not consulted, and the ||
     * stops at the first true flag.
     */
    public final boolean hasSelectedItems() {
        return isTestCpu() || isTestRam() || isTestIo() || isTestSdcard() || isTest2d() || isTest3d();
    }

    public final boolean isNewUser() {
        return prefs.getBoolean("IS_NEW_USER", true);
    }

    public final boolean isFirstTest() {
        return prefs.getBoolean("FIRST_TEST", true);
    }

    public final boolean isAlertSdcard() {
        // The SD card alert flag reads false until setAlertSdcard runs.
        return prefs.getBoolean("IS_ALERT_SDCARD", false);
    }

    private Settings(final Context context) {
        super();

        System.out.println();

        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        listener = new SettingsListener(this);
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public static Settings getInstance(final Context context) {
        // Preferences come from the context passed to the first getInstance call; contexts passed
        // later are ignored because the instance is reused.
        if (instance == null) {
            instance = new Settings(context);
        }
        return instance;
    }
}
