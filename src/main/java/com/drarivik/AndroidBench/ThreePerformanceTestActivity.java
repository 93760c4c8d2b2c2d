/*
 * Shows one of four app lists, chosen by the PERFORMANCE_TEST_TYPE extra. onCreate sets the title
 * for that type, shows the progress layout and hides the list. It then posts message 1 to
 * ResultHandler at once if InforManager holds all four lists, or starts a PerformanceLoadTask
 * otherwise. ResultHandler reads testType, benchInfor and the static list view set here.
 */
package com.drarivik.AndroidBench;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivik.AndroidBench.BenchInfor.InforManager;
import com.drarivik.AndroidBench.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class ThreePerformanceTestActivity extends
		ThreePerformanceBaseActivity {
	
	public String testType;
	InforManager benchInfor;
	LinearLayout progressLayout;
	Handler resultHandler;
	public static List cachedResults = new ArrayList();
	private boolean lazyMode;
	private PackageManager packageManager;
	/**
	 * The list view and adapter are static, so every instance shares them and they hold whichever
	 * was set last.
	 */
	public static ItemListAdapter resultAdapter;
	public static ListView resultListView;
	private TextView titleView;
	{
		// The handler is made in the instance initializer, on the thread creating the activity, so
		// it is bound to that thread's looper.
		resultHandler = new ResultHandler(this);
		lazyMode = false;
	}

	public static void notifyResultReady(Handler handler) {
		Message message = new Message();
		message.what = 1;
		handler.sendMessage(message);
	}

	protected void onCreate(Bundle bundle) {
		requestWindowFeature(1);
		super.onCreate(bundle);
		Logger.log("ThreePerformanceTestActivity", "initView--start");
		setContentView(R.layout.app_list);
		packageManager = getPackageManager();
		// getExtras returns null when the intent carries no extras, so the activity must be
		// started with the type extra.
		testType = getIntent().getExtras().getString("PERFORMANCE_TEST_TYPE");
		progressLayout = (LinearLayout) findViewById(R.id.perfomanceTest);
		titleView = (TextView) findViewById(R.id.title_txt);
		String s = testType;
		TextView textview = titleView;
		if ("0x00000001".equals(s))
			textview.setText(R.string.txt_title_tlocal);
		if ("0x00000002".equals(s))
			textview.setText(R.string.txt_title_tsystem);
		if ("0x00000003".equals(s))
			textview.setText(R.string.txt_title_tthird);
		if ("0x00000004".equals(s))
		{
			// Only type 0x00000004 sets lazyMode; the other three types change only the title.
			this.lazyMode = true;
			textview.setText(R.string.txt_title_install);
		}
		benchInfor = InforManager.getInstance(this);
		// 0 is VISIBLE and 8 is GONE: the progress layout shows while the list stays hidden until
		// ResultHandler swaps them.
		progressLayout.setVisibility(0);
		resultListView = getListView();
		resultListView.setVisibility(8);
		Logger.log("ThreePerformanceTestActivity", "InitData--start");
		// Loading is skipped only when all four lists are non-null; a single null list sends the
		// work to PerformanceLoadTask.
		if (benchInfor.firstList != null && benchInfor.thirdList != null
				&& benchInfor.secondList != null && benchInfor.installList != null)
			notifyResultReady(resultHandler);
		else
			(new PerformanceLoadTask(this)).execute(new Integer[0]);
		Logger.log("ThreePerformanceTestActivity", "InitData--end");
		Logger.log("ThreePerformanceTestActivity", "initView--end");
	}
}
