/*
 * Displays InfoItem rows in a four-field row layout, reusing recycled row views and their cached
 * RowHolder. Items with style "B" are drawn as larger bold header rows, and all others as plain
 * rows.
 */
package com.drarivik.AndroidBench.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarivik.AndroidBench.R;
import com.drarivik.AndroidBench.model.InfoItem;

import java.util.List;

public final class StyledAdapter extends BaseAdapter {
    private List items;
    private Context context;
    private float density;

    public StyledAdapter(final Context context, final List items) {
        this.items = items;
        this.context = context;

        DisplayMetrics metric = new DisplayMetrics();
        // Density is the screen's dpi divided by the 160 dpi baseline; for example, 480 dpi gives
        // 3.0.
        density = context.getApplicationContext().getResources().getDisplayMetrics().densityDpi / 160.0f;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return 0;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RowHolder holder = new RowHolder();
        View view = convertView;
        // A fresh row is inflated and its views are looked up once, then the holder is kept in the
        // tag for later reuse.
        if (view == null) {
            view = inflater.inflate(R.layout.item_row, null);
            holder.titleView = (TextView) view.findViewById(R.id.title_view);
            holder.nameView = (TextView) view.findViewById(R.id.name_view);
            holder.valueView = (TextView) view.findViewById(R.id.value_view);
            holder.footerView = (TextView) view.findViewById(R.id.footer_view);
            view.setTag(holder);
        } else {
            holder = (RowHolder) view.getTag();
        }

        InfoItem item = (InfoItem) items.get(position);
        // "B" marks a bold header row
        if ("B".equals(item.style)) {
            // Text size is in scaled pixels: 18 for headers against 14 for normal rows.
            holder.titleView.setTextSize(18);
            holder.titleView.getPaint().setFakeBoldText(true);
        } else {
            holder.titleView.setTextSize(14);
            holder.titleView.getPaint().setFakeBoldText(false);
        }

        holder.titleView.setText(item.title);
        holder.nameView.setText(item.name);
        holder.valueView.setText(item.value);
        holder.footerView.setText(item.footer);

        return view;
    }
}
