/*
 * Shows one test's score in MainActivity's bottom panel: msg.what picks the test row and msg.arg1
 * carries the score. For that row it puts the score icon on the label, writes the score followed
 * by "分" and makes the score view visible. The SD read, SD write, 2D and 3D rows also get a figure
 * from ResultManager.formatScore, built from the same code and score. A score of -1 or an unknown
 * code changes nothing. The codes are the same stage codes FinishHandler uses to raise the
 * progress floor.
 */
package com.drarivik.AndroidBench;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.drarivik.AndroidBench.results.ResultManager;

final class ScoreDisplayHandler extends Handler {
	private MainActivity activity;

	ScoreDisplayHandler(MainActivity mainActivity) {
			activity = mainActivity;
	}

	public final void handleMessage(Message msg) {
		// A score of -1 skips the whole message, so no icon or text changes.
		if (msg.arg1 != -1) {
			switch (msg.what) {
			// 4097 and 4098 fill the two CPU rows, cpu_int and cpu_float.
			case 4097: {
				TextView scoreView = (TextView) activity.bottomPanel
						.findViewById(R.id.cpu_int);
				// The drawable goes on the left with its intrinsic bounds; the top, right and
				// bottom drawables are cleared.
				scoreView.setCompoundDrawablesWithIntrinsicBounds(
						activity.getResources().getDrawable(
								R.drawable.bench_score_icon), null, null, null);
				TextView valueView = (TextView) activity.bottomPanel
						.findViewById(R.id.cpu_int_score);
				// arg1 850 is shown as "850分".
				valueView.setText(new StringBuilder(String
						.valueOf(String.valueOf(msg.arg1))).append("分").toString());
				// Nothing here hides the score view again, so a score stays visible until some
				// other code resets the panel.
				valueView.setVisibility(View.VISIBLE);
				break;
			}
			case 4098: {
				TextView scoreView = (TextView) activity.bottomPanel.findViewById(R.id.cpu_float);
				scoreView.setCompoundDrawablesWithIntrinsicBounds(
						activity.getResources().getDrawable(
								R.drawable.bench_score_icon), null, null, null);
				TextView valueView = (TextView) activity.bottomPanel
						.findViewById(R.id.cpu_float_score);
				valueView.setText(new StringBuilder(String
						.valueOf(String.valueOf(msg.arg1))).append("分").toString());
				valueView.setVisibility(View.VISIBLE);
				break;
			}
			// 12289, 16385 and 16386 fill the mem_test, file_rw and db_rw rows in the same way.
			case 12289: {
				TextView scoreView = (TextView) activity.bottomPanel
						.findViewById(R.id.mem_test);
				scoreView.setCompoundDrawablesWithIntrinsicBounds(
						activity.getResources().getDrawable(
								R.drawable.bench_score_icon), null, null, null);
				TextView valueView = (TextView) activity.bottomPanel
						.findViewById(R.id.mem_test_score);
				valueView.setText(new StringBuilder(String
						.valueOf(String.valueOf(msg.arg1))).append("分").toString());
				valueView.setVisibility(View.VISIBLE);
				break;
			}
			case 16385: {
				TextView scoreView = (TextView) activity.bottomPanel
						.findViewById(R.id.file_rw);
				scoreView.setCompoundDrawablesWithIntrinsicBounds(
						activity.getResources().getDrawable(
								R.drawable.bench_score_icon), null, null, null);
				TextView valueView = (TextView) activity.bottomPanel
						.findViewById(R.id.file_rw_score);
				valueView.setText(new StringBuilder(String
						.valueOf(String.valueOf(msg.arg1))).append("分").toString());
				valueView.setVisibility(View.VISIBLE);
				break;
			}
			case 16386: {
				TextView scoreView = (TextView) activity.bottomPanel
						.findViewById(R.id.db_rw);
				scoreView.setCompoundDrawablesWithIntrinsicBounds(
						activity.getResources().getDrawable(
								R.drawable.bench_score_icon), null, null, null);
				TextView valueView = (TextView) activity.bottomPanel
						.findViewById(R.id.db_rw_score);
				valueView.setText(new StringBuilder(String
						.valueOf(String.valueOf(msg.arg1))).append("分").toString());
				valueView.setVisibility(View.VISIBLE);
				break;
			}
			case 20481: {
				TextView scoreView = (TextView) activity.bottomPanel
						.findViewById(R.id.sd_read);
				scoreView.setCompoundDrawablesWithIntrinsicBounds(
						activity.getResources().getDrawable(
								R.drawable.bench_score_icon), null, null, null);
				TextView valueView = (TextView) activity.bottomPanel
						.findViewById(R.id.sd_read_score);
				valueView.setText(new StringBuilder(String
						.valueOf(String.valueOf(msg.arg1))).append("分").toString());
				valueView.setVisibility(View.VISIBLE);
				// Besides the score, sd_read_speed shows formatScore's text for this code and
				// score, so both views come from one arg1.
				TextView readSpeedView = (TextView) activity.bottomPanel
						.findViewById(R.id.sd_read_speed);
				readSpeedView.setText(ResultManager.formatScore(msg.what,
						msg.arg1));
				readSpeedView.setVisibility(View.VISIBLE);
				break;
			}
			case 20482: {
				TextView scoreView = (TextView) activity.bottomPanel
						.findViewById(R.id.sd_write);
				scoreView.setCompoundDrawablesWithIntrinsicBounds(
						activity.getResources().getDrawable(
								R.drawable.bench_score_icon), null, null, null);
				// A second label, found by a fixed numeric id rather than an R constant, gets a
				// drawable that is also given by a fixed numeric id.
				TextView internalScoreView = (TextView) activity.bottomPanel
						.findViewById(2131296393);
				internalScoreView
						.setCompoundDrawablesWithIntrinsicBounds(
								activity.getResources().getDrawable(
										2130837582), null,
								null, null);
				TextView valueView = (TextView) activity.bottomPanel
						.findViewById(R.id.sd_write_score);
				valueView.setText(new StringBuilder(String
						.valueOf(String.valueOf(msg.arg1))).append("分").toString());
				valueView.setVisibility(View.VISIBLE);
				TextView writeSpeedView = (TextView) activity.bottomPanel
						.findViewById(R.id.sd_write_speed);
				writeSpeedView.setText(ResultManager.formatScore(msg.what,
						msg.arg1));
				writeSpeedView.setVisibility(View.VISIBLE);
				break;
			}
			// Here the fixed-id view gets the other drawable, and the 2D row
			// gets the score icon.
			case 24577: {
				TextView scoreView = (TextView) activity.bottomPanel
						.findViewById(2131296405);
				scoreView.setCompoundDrawablesWithIntrinsicBounds(
						activity.getResources().getDrawable(
								2130837582), null, null, null);
				TextView internalScoreView = (TextView) activity.bottomPanel
						.findViewById(R.id.twod);
				internalScoreView
						.setCompoundDrawablesWithIntrinsicBounds(
								activity.getResources().getDrawable(
										R.drawable.bench_score_icon), null,
								null, null);
				TextView valueView = (TextView) activity.bottomPanel
						.findViewById(R.id.twod_score);
				valueView.setText(new StringBuilder(String
						.valueOf(String.valueOf(msg.arg1))).append("分").toString());
				valueView.setVisibility(View.VISIBLE);
				// Despite the variable name, this is twod_fps; it shows formatScore for code
				// 24577.
				TextView readSpeedView = (TextView) activity.bottomPanel
						.findViewById(R.id.twod_fps);
				readSpeedView.setText(ResultManager.formatScore(msg.what,
						msg.arg1));
				readSpeedView.setVisibility(View.VISIBLE);
				break;
			}
			// The 3D case mirrors the 2D one: a fixed-id label gets the fixed drawable, threed
			// gets the score icon, and threed_score and threed_fps are filled.
			case 28673: {
				TextView scoreView = (TextView) activity.bottomPanel
						.findViewById(2131296412);
				scoreView.setCompoundDrawablesWithIntrinsicBounds(
						activity.getResources().getDrawable(
								2130837582), null, null, null);
				// Despite the variable name, this is the threed label.
				TextView writeSdcardView = (TextView) activity.bottomPanel
						.findViewById(R.id.threed);
				writeSdcardView.setCompoundDrawablesWithIntrinsicBounds(
						activity.getResources().getDrawable(
								R.drawable.bench_score_icon), null, null, null);
				TextView valueView = (TextView) activity.bottomPanel
						.findViewById(R.id.threed_score);
				valueView.setText(new StringBuilder(String
						.valueOf(String.valueOf(msg.arg1))).append("分").toString());
				valueView.setVisibility(View.VISIBLE);
				TextView writeSpeedView = (TextView) activity.bottomPanel
						.findViewById(R.id.threed_fps);
				writeSpeedView.setText(ResultManager.formatScore(msg.what,
						msg.arg1));
				writeSpeedView.setVisibility(View.VISIBLE);
				break;
			}
			}
		}
	}

}
