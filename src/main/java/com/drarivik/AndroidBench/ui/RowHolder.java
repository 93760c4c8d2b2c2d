/*
 * Caches a row's four text views so a reused row skips lookups.
 */
package com.drarivik.AndroidBench.ui;

import android.widget.TextView;

/**
 * ClassName: RowHolder <br/>
 */
public final class RowHolder {
    TextView titleView, nameView, valueView, footerView;
}
