/*
 * Builds a read-only list of stored benchmark scores: a total row, then a header row for each area
 * with indented rows for its sub-tests. Scores come from ScoreStore under the same integer codes
 * MainHandler's stage messages use. A score of zero or less shows the sub-test with the untested
 * text. For paired sub-tests only the first score decides whether both rows show scores. The
 * filled ArrayList feeds an ItemListAdapter on the result ListView.
 */
package com.drarivik.AndroidBench;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivik.AndroidBench.ui.ItemListAdapter;
import com.drarivik.AndroidBench.model.ListItem;
import com.drarivik.AndroidBench.results.ScoreStore;
import com.drarivik.AndroidBench.util.Settings;

import java.util.ArrayList;

public class OneResultActivity extends Activity {
	private ScoreStore scoreStore;
	private ArrayList items;
	private ListView resultList;
	private Settings resultLoader;
	/**
	 * The first and second score and label fields are scratch slots, reused for each area in turn,
	 * so each area reloads them before use.
	 */
	private int firstScore;
	private String firstLabel;
	private String secondLabel;
	private  int secondScore;
	{
		scoreStore = null;
		firstScore = 0;
		secondScore = 0;
		firstLabel = "";
		secondLabel = "";
	}

	/**
	 * The argument order differs from the setter order: s is the title, s1 the detail (score text)
	 * and s2 the summary (rate text).
	 */
	private void addItem(String s, String s1, String s2) {
		ListItem listitem = new ListItem();
		listitem.setTitle(s);
		listitem.setSummary(s2);
		listitem.setDetail(s1);
		items.add(listitem);
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView, or the
		// platform throws.
		requestWindowFeature(1);
		setContentView(R.layout.main_one_result);
		scoreStore = new ScoreStore(this);
		((TextView) findViewById(R.id.title_txt)).setText(R.string.txt_title_tresult);
		items = new ArrayList();
		resultLoader = Settings.getInstance(this);
		// The total row reads code -1 and is always shown, with no untested fallback, so it shows
		// the stored value even before any test.
		addItem("\u603B\u5206", (new StringBuilder())
				.append(scoreStore.getScore(-1)).append("\u5206")
				.toString(), "");
		// Header rows have an empty detail and summary; sub-test titles are indented by six spaces
		// beneath them.
		addItem("CPU\u6027\u80FD", "", "");
		firstLabel = getResources().getString(R.string.loop_result);
		secondLabel = getResources().getString(R.string.fibo_result);
		firstScore = scoreStore.getScore(4097);
		secondScore = scoreStore.getScore(4098);
		// Only firstScore is checked. If it is positive, both rows show scores, even a second
		// score of zero; otherwise both show the untested text.
		if (firstScore > 0) {
			addItem((new StringBuilder()).append("      ").append(firstLabel)
					.toString(), (new StringBuilder())
					.append(firstScore).append("\u5206").toString(), "");
			addItem((new StringBuilder()).append("      ").append(secondLabel)
					.toString(), (new StringBuilder()).append(secondScore)
					.append("\u5206").toString(), "");
		} else {
			addItem((new StringBuilder()).append("      ").append(firstLabel)
					.toString(), "\u672A\u6D4B\u8BD5", "");
			addItem((new StringBuilder()).append("      ").append(secondLabel)
					.toString(), "\u672A\u6D4B\u8BD5", "");
		}
		addItem("\u5185\u5B58\u6027\u80FD", "", "");
		firstLabel = getResources().getString(R.string.mem_result);
		firstScore = scoreStore.getScore(12289);
		if (firstScore > 0) {
			addItem((new StringBuilder()).append("      ").append(firstLabel)
					.toString(), (new StringBuilder()).append(firstScore)
					.append("\u5206").toString(), "");
		} else {
			addItem((new StringBuilder()).append("      ").append(firstLabel)
					.toString(), "\u672A\u6D4B\u8BD5", "");
		}
		addItem("I/O\u6027\u80FD", "", "");
		firstLabel = getResources().getString(R.string.reg_result);
		secondLabel = getResources().getString(R.string.seq_result);
		firstScore = scoreStore.getScore(16385);
		secondScore = scoreStore.getScore(16386);
		if (firstScore > 0) {
			addItem((new StringBuilder()).append("      ").append(firstLabel)
					.toString(), (new StringBuilder()).append(firstScore)
					.append("\u5206").toString(), "");
			addItem((new StringBuilder()).append("      ").append(secondLabel)
					.toString(), (new StringBuilder()).append(secondScore)
					.append("\u5206").toString(), "");
		} else {
			addItem((new StringBuilder()).append("      ").append(firstLabel)
					.toString(), "\u672A\u6D4B\u8BD5", "");
			addItem((new StringBuilder()).append("      ").append(secondLabel)
					.toString(), "\u672A\u6D4B\u8BD5", "");
		}
		addItem("\u5B58\u50A8\u5361\u6027\u80FD", "", "");
		firstLabel = getResources().getString(R.string.sd_w_result);
		secondLabel = getResources().getString(R.string.sd_r_result);
		firstScore = scoreStore.getScore(20481);
		secondScore = scoreStore.getScore(20482);
		if (firstScore > 0) {
			// The rate is the score divided by 10 as MB/s, so 153 shows 15.3 MB/s. Above 200 a
			// fixed text replaces it, and exactly 200 still shows 20.0 MB/s.
			if (firstScore <= 200)
				addItem((new StringBuilder()).append("      ").append(
						firstLabel).toString(), (new StringBuilder()).append(
						firstScore).append("\u5206").toString(),
						(new StringBuilder()).append((float) firstScore / 10F)
								.append(" MB/s").toString());
			else
				addItem((new StringBuilder()).append("      ").append(
						firstLabel).toString(), (new StringBuilder()).append(
						firstScore).append("\u5206").toString(),
						"\u5927\u4E8E20 MB/s");
			// The second score is tested against 200 on its own, so one row can show a rate while
			// the other shows the fixed text.
			if (secondScore <= 200)
				addItem((new StringBuilder()).append("      ").append(
						secondLabel).toString(), (new StringBuilder()).append(
						secondScore).append("\u5206").toString(),
						(new StringBuilder()).append((float) secondScore / 10F)
								.append(" MB/s").toString());
			else
				addItem((new StringBuilder()).append("      ").append(
						secondLabel).toString(), (new StringBuilder()).append(
						secondScore).append("\u5206").toString(),
						"\u5927\u4E8E20 MB/s");
		} else {
			addItem((new StringBuilder()).append("      ").append(firstLabel)
					.toString(), "\u672A\u6D4B\u8BD5", "");
			addItem((new StringBuilder()).append("      ").append(secondLabel)
					.toString(), "\u672A\u6D4B\u8BD5", "");
		}
		addItem("2D\u6027\u80FD", "", "");
		firstLabel = getResources().getString(R.string._2d_result);
		firstScore = scoreStore.getScore(24577);
		// 2D and 3D scores are also divided by 10 but have no upper cut-off, so 456 shows 45.6
		// FPS.
		if (firstScore > 0)
			addItem((new StringBuilder()).append("      ").append(firstLabel)
					.toString(), (new StringBuilder()).append(firstScore)
					.append("\u5206").toString(),
					(new StringBuilder()).append((float) firstScore / 10F)
							.append(" FPS").toString());
		else
			addItem((new StringBuilder()).append("      ").append(firstLabel)
					.toString(), "\u672A\u6D4B\u8BD5", "");
		addItem("3D\u6027\u80FD", "", "");
		firstLabel = getResources().getString(R.string._3d_result);
		firstScore = scoreStore.getScore(28673);
		if (firstScore > 0)
			addItem((new StringBuilder()).append("      ").append(firstLabel)
					.toString(), (new StringBuilder()).append(firstScore)
					.append("\u5206").toString(),
					(new StringBuilder()).append((float) firstScore / 10F)
							.append(" FPS").toString());
		else
			addItem((new StringBuilder()).append("      ").append(firstLabel)
					.toString(), "\u672A\u6D4B\u8BD5", "");
		ItemListAdapter itemlistadapter = new ItemListAdapter(this, items);
		resultList = (ListView) findViewById(R.id.resultList);
		resultList.setAdapter(itemlistadapter);
	}
}
