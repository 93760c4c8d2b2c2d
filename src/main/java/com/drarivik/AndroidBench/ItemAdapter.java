/*
 * Supplies a fixed number of list rows, each a fresh TextView sized by screen density. Items and
 * ids carry no data, so a click handler can only go by position.
 */
package com.drarivik.AndroidBench;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Builds one plain TextView per row from shareNames and iconResIds. count must not exceed the
 * length of either array.
 */
final class ItemAdapter extends BaseAdapter{

	private  MainActivity activity;
	private int count;

	public ItemAdapter(MainActivity mainactivity, int i){
		activity = mainactivity;
		count = i;
	}

	public final int getCount()
	{
		return count;
	}

	public final Object getItem(int i)
	{
		return null;
	}

	public final long getItemId(int i)
	{
		return 0L;
	}

	public final View getView(int i, View view, ViewGroup viewgroup)
	{
		// The scale is densityDpi over the 160 dpi baseline. At 240 dpi it is 1.5, so a row is at
		// least 78 px tall and its padding is 22 px (15 × 1.5 = 22.5, cut down by the int cast).
		float f = (float)activity.getApplicationContext().getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT;
		TextView textview = new TextView(activity);
		textview.setText(activity.shareNames[i]);
		textview.setTextSize(20F);
		// Width fills the parent and height wraps the content; gravity 16 centres the text
		// vertically, and the colour is opaque black.
		textview.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
		textview.setGravity(16);
		textview.setMinHeight((int)(52F * f));
		textview.setTextColor(-16777216);
		textview.setCompoundDrawablesWithIntrinsicBounds(activity.iconResIds[i], 0, 0, 0);
		textview.setPadding((int)(15F * f), 0, (int)(15F * f), 0);
		textview.setCompoundDrawablePadding((int)(15F * f));
		return textview;
	}
}
