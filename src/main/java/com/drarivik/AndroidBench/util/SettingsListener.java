/*
 * Listener registered by Settings that stamps Settings.lastChangeTime with the current time on
 * every preference change, whichever key changed.
 */
package com.drarivik.AndroidBench.util;

import android.content.SharedPreferences;

final class SettingsListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    private Settings settings;

    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        Settings.lastChangeTime = System.currentTimeMillis();
    }

    SettingsListener(final Settings settings) {
        this.settings = settings;
    }
}
