/*
 * Shows a list of ListItem entries, picking one of three row layouts from each item's title. Each
 * call to getView inflates a new row rather than reusing convertView, fills a new ItemHolder, and
 * stores it as the row's tag.
 */
package com.drarivik.AndroidBench.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarivik.AndroidBench.R;
import com.drarivik.AndroidBench.model.ListItem;

import java.util.List;

public final class ItemListAdapter extends BaseAdapter {
    private List items;
    private Context context;
    private LayoutInflater inflater;

    /**
     * 创建一个新的实例 ItemListAdapter.
     *
     * @param items 条目列表
     */
    public ItemListAdapter(final Context context, final List items) {
        // The list is kept by reference, so later changes to it are seen by this adapter.
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row ID is simply its position, so IDs shift when items are inserted or removed.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder = new ItemHolder(this);

        //得到项
        ListItem item = (ListItem) items.get(position);

        inflater.inflate(R.layout.item_listview_title, null);

        //设置标题行
        if ((item.getTitle().equals(context.getResources().getString(R.string.menu_1))) || (item.getTitle().equals(context.getResources().getString(R.string.menu_2))) || (item.getTitle().equals(context.getResources().getString(R.string.menu_3))) || (item.getTitle().equals(context.getResources().getString(R.string.menu_4))) || (item.getTitle().equals(context.getResources().getString(R.string.menu_5))) || (item.getTitle().equals(context.getResources().getString(R.string.menu_6)))) {
            convertView = inflater.inflate(R.layout.item_listview_title, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);

            holder.titleView.setText(item.getTitle());

        } else if (item.getTitle().equals(context.getResources().getString(R.string.menu_9))) {
            convertView = inflater.inflate(R.layout.item_listview_mapgrid, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_MapTitle);
            holder.detailView = (TextView) convertView.findViewById(R.id.tv_MapDesc);

            holder.titleView.setText(item.getTitle());
            holder.detailView.setText(item.getDetail());
        } else {
            convertView = inflater.inflate(R.layout.item_listview_tv, null);

            holder.titleView = (TextView) convertView.findViewById(R.id.tv_Title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_SubTitle);
            holder.detailView = (TextView) convertView.findViewById(R.id.tv_Desc);

            holder.titleView.setText(item.getTitle());
            holder.subtitleView.setText(item.getSummary());
            holder.detailView.setText(item.getDetail());

        }
        convertView.setTag(holder);

        return convertView;
    }
}
