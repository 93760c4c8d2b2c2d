/*
 * Drives the main screen through a benchmark run. Each stage message sets the status text and a
 * progressTarget, schedules the capture task on secondTimer at a fixed period and often reveals
 * that stage's rows. The finishing message stops the test, saves and shows the scores, and
 * switches to the results page with progress polling. Every message first replaces secondTimer and
 * the capture task on the activity, so each stage schedules a task that no timer has used. The
 * handler keeps no state of its own and enforces no order among the stages.
 */
package com.drarivik.AndroidBench;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import java.util.Date;
import java.util.Timer;

final class MainHandler extends Handler{

	private  MainActivity activity;

	MainHandler(MainActivity mainactivity)
	{
		activity = mainactivity;
	}

    public final void handleMessage(Message message)
    {
    	// initCaptureTask runs before the switch, so captureTask is ready for whichever stage case
    	// schedules it; unknown codes also get the fresh timer and task.
    	activity.secondTimer = new Timer();
		activity.initCaptureTask();
        switch(message.what)
        {
        // Finishing code: cancelSecondTimer runs before the test thread is stopped. Any exception
        // from stop is printed and swallowed, so saving and the result display still go ahead.
        case 272: 
			activity.cancelSecondTimer();
			try{
				MainActivity.testThread.stop();
			}catch(Exception e){
				e.printStackTrace();
			}
			activity.resultStoreAlt.save();
			// save() clears the store first, so the total and the duration are written after it.
			activity.resultStoreAlt.commitTotal();
			Date date = new Date();
			MainActivity.showTestFinished(activity);
			// Elapsed time runs from activity.startTime to now in milliseconds and is shown in
			// whole seconds, cut down. For example, 83,500 ms shows as (83s) after the tip text
			// and the store's summary.
			long elapsed = date.getTime() - activity.startTime;
			activity.timeText.setText(activity.getResources().getString(R.string.tip_des) + activity.resultStoreAlt.getSummary() + "(" + (int)(elapsed / 1000L) + "s)");
			// The same cut-down seconds are stored, so the stored and the shown durations agree.
			activity.resultStoreAlt.saveTotal((int)(elapsed / 1000L));
			activity.hasScore = true;
			activity.rankSurface.reloadRanking();
			// A fresh pollTimer runs progressTask at once and then every second. As with
			// captureTask, initProgressTask must give a task that has not been scheduled before.
			activity.pollTimer = new Timer();
			activity.initProgressTask();
			activity.pollTimer.schedule(activity.progressTask, 0L, 1000L);
			// Moves to page 1 and gives the per-component tab the pressed background and the title
			// colour, and the world tab the normal ones, so the page and the highlighted tab
			// agree.
			activity.workspaceView.setCurrentPage(1);
			activity.perComponentTabButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tab_diection_press));
			activity.worldTabButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tab_invitation_nor));
			activity.perComponentTabButton.setTextColor(activity.getResources().getColor(R.color.title_color));
			activity.worldTabButton.setTextColor(activity.getResources().getColor(R.color.tabhost));
			break;
        // Stage cases follow one pattern: status text, a progressTarget, and captureTask on
        // secondTimer starting now at a fixed period. Most also give one row the launcher icon,
        // give the next rows a dot and make further views visible.
        case 4097:
        	activity.titleText.setText(R.string.testing);
        	activity.subtitleText.setText(R.string.cpu_integer);
			// Each stage sets its own target, and the targets do not rise with the message code:
			// 20481 sets 85 and 20482 sets 75.
			activity.progressTarget = 20;
			// A TimerTask can be scheduled only once, so captureTask must be a new task for each
			// message, or schedule throws IllegalStateException.
			activity.secondTimer.schedule(activity.captureTask, 0L, 500L);
            break;
        case 4098:
        	activity.titleText.setText(R.string.testing);
        	activity.subtitleText.setText(R.string.cpu_float);
			activity.progressTarget = 10;
			activity.secondTimer.schedule(activity.captureTask, 0L, 500L);
			((TextView)activity.findViewById(2131296367)).setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.ic_launcher_component), null, null, null);
			((TextView)activity.findViewById(2131296374)).setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.file_list_dot), null, null, null);
			((TextView)activity.findViewById(2131296370)).setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.file_list_dot), null, null, null);
			activity.findViewById(2131296369).setVisibility(View.VISIBLE);
			activity.findViewById(2131296373).setVisibility(View.VISIBLE);
			activity.findViewById(2131296372).setVisibility(View.VISIBLE);
			activity.findViewById(2131296376).setVisibility(View.VISIBLE);
            break;
        case 12289:
        	activity.titleText.setText(R.string.testing);
        	activity.subtitleText.setText(R.string.ram_wr);
			activity.progressTarget = 30;
			activity.secondTimer.schedule(activity.captureTask, 0L, 500L);
			((TextView)activity.findViewById(2131296377)).setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.ic_launcher_component), null, null, null);
			((TextView)activity.findViewById(2131296377)).setFocusable(true);
			((TextView)activity.findViewById(2131296380)).setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.file_list_dot), null, null, null);
			activity.findViewById(2131296379).setVisibility(View.VISIBLE);
			activity.findViewById(2131296382).setVisibility(View.VISIBLE);
            break;
        case 16385:
        	activity.titleText.setText(R.string.testing);
        	activity.subtitleText.setText(R.string.io_file_wr);
			activity.progressTarget = 35;
			// Periods differ by stage: 500 ms for the CPU and RAM stages, 2000 ms for the file,
			// database and card-read stages, 1500 ms for card write, and 1000 ms for 2D and 3D.
			activity.secondTimer.schedule(activity.captureTask, 0L, 2000L);
			((TextView)activity.findViewById(2131296383)).setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.ic_launcher_component), null, null, null);
			((TextView)activity.findViewById(2131296383)).setFocusable(true);
			((TextView)activity.findViewById(2131296386)).setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.file_list_dot), null, null, null);
			((TextView)activity.findViewById(2131296390)).setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.file_list_dot), null, null, null);
			activity.findViewById(2131296385).setVisibility(View.VISIBLE);
			activity.findViewById(2131296389).setVisibility(View.VISIBLE);
			activity.findViewById(2131296388).setVisibility(View.VISIBLE);
			activity.findViewById(2131296392).setVisibility(View.VISIBLE);
            break;
        case 16386:
        	activity.titleText.setText(R.string.testing);
        	activity.subtitleText.setText(R.string.io_db_wr);
			activity.progressTarget = 55;
			activity.secondTimer.schedule(activity.captureTask, 0L, 2000L);
            break;
        case 20481:
        	activity.titleText.setText(R.string.testing);
        	activity.subtitleText.setText(R.string.storage_card_r);
			activity.progressTarget = 85;
			activity.secondTimer.schedule(activity.captureTask, 0L, 2000L);
            break;
		case 20482:
        	activity.titleText.setText(R.string.testing);
        	activity.subtitleText.setText(R.string.storage_card_w);
			activity.progressTarget = 75;
			activity.secondTimer.schedule(activity.captureTask, 0L, 1500L);
			((TextView)activity.findViewById(2131296393)).setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.ic_launcher_component), null, null, null);
			((TextView)activity.findViewById(2131296393)).setFocusable(true);
			((TextView)activity.findViewById(2131296401)).setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.file_list_dot), null, null, null);
			((TextView)activity.findViewById(2131296396)).setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.file_list_dot), null, null, null);
			activity.findViewById(2131296395).setVisibility(View.VISIBLE);
			activity.findViewById(2131296400).setVisibility(View.VISIBLE);
			activity.findViewById(2131296399).setVisibility(View.VISIBLE);
			activity.findViewById(2131296404).setVisibility(View.VISIBLE);
            break;
		case 24577:
        	activity.titleText.setText(R.string.testing);
        	activity.subtitleText.setText(R.string.two_d);
			activity.progressTarget = 95;
			activity.secondTimer.schedule(activity.captureTask, 0L, 1000L);
			((TextView)activity.findViewById(2131296405)).setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.ic_launcher_component), null, null, null);
			((TextView)activity.findViewById(2131296405)).setFocusable(true);
			((TextView)activity.findViewById(2131296408)).setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.file_list_dot), null, null, null);
			activity.findViewById(2131296407).setVisibility(View.VISIBLE);
			activity.findViewById(2131296411).setVisibility(View.VISIBLE);
            break;
		case 28673:
        	activity.titleText.setText(R.string.testing);
        	activity.subtitleText.setText(R.string.three_d);
			activity.progressTarget = 101;
			activity.secondTimer.schedule(activity.captureTask, 0L, 1000L);
			((TextView)activity.findViewById(2131296412)).setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.ic_launcher_component), null, null, null);
			((TextView)activity.findViewById(2131296412)).setFocusable(true);
			((TextView)activity.findViewById(2131296415)).setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.file_list_dot), null, null, null);
			activity.findViewById(2131296414).setVisibility(View.VISIBLE);
			break;
		// Unknown codes change nothing on screen beyond the fresh timer and capture task made
		// above.
		default:
			break;
        }
        super.handleMessage(message);
    }
}
