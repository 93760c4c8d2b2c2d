/*
 * Keeps the adapter that built it and the row text views that getView fills in.
 */
package com.drarivik.AndroidBench.ui;

import android.widget.TextView;

/**
 * ClassName: ItemHolder <br/>
 */
final class ItemHolder {
    private ItemListAdapter adapter;
    TextView titleView, subtitleView, detailView;

    ItemHolder(final ItemListAdapter adapter) {
        this.adapter = adapter;
    }
}
