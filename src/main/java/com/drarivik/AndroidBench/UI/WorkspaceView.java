/*
 * Shows one child page at a time. The page is chosen by index through setCurrentPage or selectTab,
 * and every other child is GONE. Each child is measured and laid out at the pager's full size,
 * stacked at its top-left corner.
 */
package com.drarivik.AndroidBench.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * The main screen's pager: of its child pages only the current one is shown, full size. The page
 * listener is told each page shown.
 */
public class WorkspaceView extends ViewGroup implements TabSelector {
	private int currentPage = 0;
	private TabSelector pageListener = null;

	public WorkspaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPageListener(TabSelector listener) {
		pageListener = listener;
	}

	public void setCurrentPage(int page) {
		currentPage = page;
		showCurrentPage();
		// The listener hears of every page change, including changes that arrive through
		// selectTab.
		if (pageListener != null)
			pageListener.selectTab(page);
	}

	@Override
	public void selectTab(int index) {
		setCurrentPage(index);
	}

	private void showCurrentPage() {
		// An index outside 0 to childCount-1 matches no child, so every page is hidden.
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).setVisibility(i == currentPage ? VISIBLE : GONE);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Children inflated from XML exist only at this point, so the current page is applied here
		// as well as on later page changes.
		showCurrentPage();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Each child gets exactly the pager's own measured size. For example, a 480x800 pager
		// measures every page at 480x800.
		measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Layout coordinates are relative to the pager, so each child spans from 0,0 to the
		// pager's width and height.
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).layout(0, 0, r - l, b - t);
	}
}
