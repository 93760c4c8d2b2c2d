/*
 * Adapts the static ThreePerformanceTestActivity.cachedResults list of CInforItem entries for a
 * ListView. Each row shows the item's text fields, a type-specific label and icon, and an action
 * button wired to a new ItemButtonClickListener. The constructor overwrites that static list, so
 * every adapter instance reads whichever list was passed last. Rows are recycled through a view
 * holder kept in the view's tag.
 */
package com.drarivik.AndroidBench;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivik.AndroidBench.BenchInfor.CInforItem;
import com.drarivik.AndroidBench.util.Logger;
import com.drarivik.AndroidBench.core.AppLauncher;

import java.util.List;

public final class ItemListAdapter extends BaseAdapter {

	final ThreePerformanceTestActivity activity;

	public ItemListAdapter(ThreePerformanceTestActivity containing, List items) {
		this.activity = containing;
		ThreePerformanceTestActivity.cachedResults = items;
	}

	/**
	 * Unchecked cast: every list element must be a CInforItem or this throws ClassCastException.
	 */
	private static CInforItem itemAt(int idx) {
		return (CInforItem) ThreePerformanceTestActivity.cachedResults.get(idx);
	}

	/**
	 * An imagePath of -1 selects the type's default asset; any other value is loaded as a drawable
	 * id.
	 */
	private void setIcon(ItemViewHolder holder, int imagePath, int assetId) {
		if(imagePath == -1){
			Drawable image = activity.getResources().getDrawable(assetId);
			holder.iconView.setImageDrawable(image);
		}else{
			Drawable drawable1 = activity.getResources().getDrawable(imagePath);
			holder.iconView.setImageDrawable(drawable1);
		}
	}

	public final int getCount() {
		return ThreePerformanceTestActivity.cachedResults.size();
	}

	public final Object getItem(int arg0) {
		return itemAt(arg0);
	}

	public final long getItemId(int arg0) {
		return arg0;
	}

	public final View getView(int idx, View uiView, ViewGroup container) {
		ItemViewHolder holder;
		final CInforItem currentItem = itemAt(idx);

		// size must be digits followed by "KB": "512KB" gives 512. Without "KB", indexOf returns
		// -1 and substring throws; any non-digit text throws NumberFormatException.
		long l = Long.valueOf (currentItem.size.substring(0, currentItem.size.indexOf("KB"))).longValue();

		// With no view to recycle, the layout is inflated and its child views are cached in a
		// holder; otherwise the cached holder is reused.
		if (uiView == null) {
			uiView = LayoutInflater.from(this.activity).inflate(2130903067, null);
			holder = new ItemViewHolder(this);
			holder.nameView = (TextView) uiView.findViewById(R.id.appName);
			holder.timeView = (TextView) uiView.findViewById(R.id.appPraiseNumber);
			holder.scoreView = (TextView) uiView.findViewById(R.id.detail_category);
			holder.sizeView = (TextView) uiView.findViewById(R.id.detail_size);
			holder.rankView = (TextView) uiView.findViewById(R.id.detail_ranking);
			holder.detailView = (TextView) uiView.findViewById(R.id.detail_title);
			holder.statusView = (TextView) uiView.findViewById(R.id.appInstall);
			holder.actionButton = (Button) uiView.findViewById(R.id.downBtn);
			holder.iconView = (ImageView) uiView.findViewById(R.id.appInfoImg);
			uiView.setTag(holder);
		} else {
			holder = (ItemViewHolder) uiView.getTag();
		}
		Logger.log("ThreePerformanceTestActivity", "Adapter--start");

		holder.nameView.setText(currentItem.suffix);
		holder.timeView.setText(currentItem.size);

		int assetId;
		final int imagePath = AppLauncher.getDrawableId(currentItem.imageUrl);
		// A reused row starts as a new one does: no category label and no video size.
		holder.scoreView.setText("");
		holder.sizeView.setVisibility(View.GONE);
		holder.rankView.setVisibility(View.GONE);
		// Only types 9001 to 9004 set an icon; any other type leaves the icon view as it was.
		switch (currentItem.typeCode) {
		default:
			break;

		case 9003:
			// The video-size views appear only when ratio is non-empty; otherwise they stay hidden
			// from the reset above.
			if (currentItem.ratio != null && !"".equals(currentItem.ratio)) {
				holder.sizeView.setText("视频尺寸：");
				holder.sizeView.setVisibility(View.VISIBLE);
				holder.rankView.setText(currentItem.ratio);
				holder.rankView.setVisibility(View.VISIBLE);
			}
			assetId = R.drawable.icon_video;
			setIcon(holder, imagePath, assetId);

			break;

		case 9004:

			assetId = R.drawable.icon_music;
			setIcon(holder, imagePath, assetId);

			break;

		case 9001:
			holder.scoreView.setText("游戏厂商：");
			assetId = R.drawable.icon_app;
			setIcon(holder, imagePath, assetId);
			break;

		case 9002:
			holder.scoreView.setText("图片尺寸：");
			assetId = R.drawable.icon_game;
			setIcon(holder, imagePath, assetId);
			break;
		}

		holder.detailView.setText(currentItem.time);
		holder.statusView.setText(currentItem.name);

		// A name "demo" with suffix "mp4" gives "demo.mp4".
		final String fileName = new StringBuilder(String.valueOf(currentItem.name)).append(".").append(currentItem.suffix).toString();
		holder.actionButton.setText(currentItem.statusText);

		// Each bind creates a new listener holding this row's item, position and parsed size, so a
		// recycled button acts on the item it now shows.
		final ItemButtonClickListener clickListener = new ItemButtonClickListener(this, currentItem, fileName, idx, l);
		holder.actionButton.setOnClickListener(clickListener);

		Logger.log("ThreePerformanceTestActivity", "Adapter--end");
		return uiView;
	}
}
