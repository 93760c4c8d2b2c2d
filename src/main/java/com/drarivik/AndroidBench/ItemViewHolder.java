/*
 * Groups the image, text and button views of one list row as package-visible fields that
 * ItemListAdapter fills. It also keeps the adapter passed to the constructor.
 */
package com.drarivik.AndroidBench;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
	ImageView iconView;
	TextView nameView;
	TextView scoreView;
	TextView detailView;
	Button actionButton;
	TextView statusView;
	TextView rankView;
	TextView sizeView;
	TextView timeView;

	private ItemListAdapter adapter;

	ItemViewHolder(ItemListAdapter adapter) {
		this.adapter = adapter;
	}
}
