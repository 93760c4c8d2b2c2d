package com.drarivik.AndroidBench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;



import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTabTest {
	/** A new process, as on a device: the ranking files are copied into this test's files directory. */
	@Before
	public void newProcess() {
		AppHost.newProcess();
	}

	@Test
	public void infoTabShowsHeaderAndDeviceRowsOnFirstVisit() {
		ShadowBuild.setBrand("samsung");
		MainActivity activity = AppHost.launch().get();
		((RadioButton) activity.findViewById(R.id.radio_button3)).performClick();
		assertTrue(activity.findViewById(android.R.id.list).isShown());
		// The header and the rows are laid out on this first visit, with no pause and resume.
		assertTrue(AppHost.waitFor(() -> activity.modelText.isShown() && activity.deviceInfoList.getChildCount() > 1, 5000));
		// Build.MODEL is "robolectric"; the dictionary copied from assets/ranking names it.
		assertEquals("robolectric (Robolectric)", activity.modelText.getText().toString());
		assertEquals("samsung", activity.brandText.getText().toString());
		assertEquals(Build.VERSION.RELEASE, activity.androidVersionText.getText().toString());
		assertEquals(Build.DISPLAY, activity.buildText.getText().toString());
		// The dictionary names the brand's icon.
		assertNotNull(activity.findViewById(R.id.showSystemImage).getBackground());
		String rows = rows(activity.deviceInfoList);
		assertTrue(rows, rows.matches("(?s).*CPU核心数：\n(单核|双核|三核|四核|多核)\n.*"));
		assertTrue(rows, rows.matches("(?s).*屏幕分辨率：\n\\d+ X \\d+\n.*"));
		assertTrue(rows, rows.contains("像素密度："));
	}

	/** The texts of the adapter's rows (headers included), as the list binds them. */
	static String rows(ListView list) {
		StringBuilder text = new StringBuilder();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++)
			texts(adapter.getView(i, null, list), text);
		return text.toString();
	}

	private static void texts(View view, StringBuilder text) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			text.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), text);
	}
}
