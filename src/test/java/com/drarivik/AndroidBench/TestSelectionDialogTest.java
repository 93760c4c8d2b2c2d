/*
 * Checks the custom-test dialog opened from the main screen: its six check boxes mirror the
 * Settings flags, its positive button checks or clears all boxes, and its neutral button refuses
 * an empty choice or else writes the choice to Settings and closes. Settings are reset before and
 * after the test through BenchmarkRunTest's freshSettings, and click and select come from that
 * class too. The test ends by starting a run and checking that one group is queued and only its
 * block is shown.
 */
package com.drarivik.AndroidBench;

import static com.drarivik.AndroidBench.BenchmarkRunTest.click;
import static com.drarivik.AndroidBench.BenchmarkRunTest.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.drarivik.AndroidBench.BenchMgr.BenchGroup;
import com.drarivik.AndroidBench.util.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 3: choosing the tests in the custom-test dialog. */
@RunWith(RobolectricTestRunner.class)
public class TestSelectionDialogTest {
	@Before
	@After
	public void freshSettings() {
		// Marked both @Before and @After, so the shared Settings singleton is reset on entry and
		// exit; the new BenchmarkRunTest exists only to call its method.
		new BenchmarkRunTest().freshSettings();
	}

	@Test
	public void boxesShowTheFlagsAnEmptyChoiceIsRefusedAndConfirmSetsWhatRuns() {
		Settings settings = Settings.getInstance(RuntimeEnvironment.getApplication());
		select(settings, true, false, true, true, true, true);
		settings.clearFirstTest();
		settings.setAlertSdcard();
		MainActivity activity = AppHost.launch().get();

		// closed with the back key, the dialog opens again
		click(activity.findViewById(R.id.one_tv_custom_test));
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		// onBackPressed cancels the dialog; idling the main looper runs the dismissal before
		// isShowing is read.
		first.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(first.isShowing());
		click(activity.findViewById(R.id.one_tv_custom_test));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A second click builds a new dialog rather than showing the first one again.
		assertNotSame(first, dialog);
		CheckBox cpu = dialog.findViewById(R.id.img_check_cpu), ram = dialog.findViewById(R.id.img_check_ram),
				io = dialog.findViewById(R.id.img_check_io), sd = dialog.findViewById(R.id.img_check_sdcard),
				d2 = dialog.findViewById(R.id.img_check_2d), d3 = dialog.findViewById(R.id.img_check_3d);
		CheckBox[] boxes = {cpu, ram, io, sd, d2, d3};
		// Box order cpu, ram, io, sd, 2d, 3d matches the flags passed to select above, ram being
		// the only false one.
		assertEquals("[true, false, true, true, true, true]", states(boxes));
		Button all = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		// The first click, with one box unchecked, checks all and relabels the button; the second
		// clears all, and the dialog stays attached throughout.
		click(all);
		assertEquals("[true, true, true, true, true, true]", states(boxes));
		assertEquals("全不选", all.getText().toString());
		click(all);
		assertEquals("[false, false, false, false, false, false]", states(boxes));
		assertTrue(dialog.getWindow().getDecorView().isAttachedToWindow());

		click(dialog.getButton(AlertDialog.BUTTON_NEUTRAL));
		// With nothing checked, the neutral button gives the select-none toast and leaves the
		// dialog open.
		assertEquals(activity.getString(R.string.select_none_message), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.getWindow().getDecorView().isAttachedToWindow());

		click(ram);
		// With only ram checked, the neutral button closes the dialog and writes all six flags.
		click(dialog.getButton(AlertDialog.BUTTON_NEUTRAL));
		assertFalse(dialog.getWindow().getDecorView().isAttachedToWindow());
		assertEquals("[false, true, false, false, false, false]", String.valueOf(java.util.Arrays.asList(
				settings.isTestCpu(), settings.isTestRam(), settings.isTestIo(), settings.isTestSdcard(),
				settings.isTest2d(), settings.isTest3d())));

		// Starting a run must queue a single BenchGroup with groupId 0x3000 and leave only
		// ramblock visible.
		click(activity.findViewById(R.id.Button010));
		assertEquals(1, activity.resultList.size());
		assertEquals(0x3000, ((BenchGroup) activity.resultList.get(0)).groupId);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ramblock).getVisibility());
		for (int id : new int[] {R.id.cpuRow, R.id.io_read_block, R.id.sdcard_block, R.id.gpurow, R.id.row3dcell})
			assertEquals(View.GONE, activity.findViewById(id).getVisibility());
		// Passes only if BenchmarkRunTest.finished holds within the limit of 60000.
		assertTrue(AppHost.waitFor(() -> BenchmarkRunTest.finished(activity), 60000));
	}

	/**
	 * Formats like List.toString; once length exceeds 1, a value follows the bracket, so later
	 * values get ", " first.
	 */
	private static String states(CheckBox[] boxes) {
		StringBuilder s = new StringBuilder("[");
		for (CheckBox box : boxes)
			s.append(s.length() > 1 ? ", " : "").append(box.isChecked());
		return s.append(']').toString();
	}
}
