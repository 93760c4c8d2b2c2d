/*
 * Runs the main screen of a benchmark app: the user picks which test groups to run, the tests
 * start on a bound bench service, and the app shows their progress, the total score and a score
 * badge. onCreate sets up settings, the shared ResultManager (resultStoreAlt), the GL view and the
 * service binding, then starts a startup thread. showContent later wires the main, ranking,
 * three-test, device-info and workspace pages in a fixed order. The service reports through the
 * BenchCallback methods. These record item and group states in resultStoreAlt and post message
 * codes to several Handlers, which change the views. Static fields (testService, testThread,
 * progressAnimation and some layouts) hold state that the static helper methods share.
 */
package com.drarivik.AndroidBench;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemProperties;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarivik.AndroidBench.BenchMgr.BenchCallback;
import com.drarivik.AndroidBench.BenchMgr.TestResult;
import com.drarivik.AndroidBench.BenchSvr.CBenchTestSvr;
import com.drarivik.AndroidBench.Ranking.CRankSurfaceView;
import com.drarivik.AndroidBench.Ranking.RankingDataProvider;
import com.drarivik.AndroidBench.Ranking.RankingManager;
import com.drarivik.AndroidBench.Service.DownService;
import com.drarivik.AndroidBench.UI.WorkspaceView;
import com.drarivik.AndroidBench.core.AppLauncher;
import com.drarivik.AndroidBench.results.ResultManager;
import com.drarivik.AndroidBench.stats.StatsReporter;
import com.drarivik.AndroidBench.sysinfo.DeviceInfoCollector;
import com.drarivik.AndroidBench.sysinfo.DeviceStats;
import com.drarivik.AndroidBench.sysinfo.GlInfoRenderer;
import com.drarivik.AndroidBench.update.UpdateChecker;
import com.drarivik.AndroidBench.update.PropertiesReader;
import com.drarivik.AndroidBench.update.NetworkUtils;
import com.drarivik.AndroidBench.sysinfo.SensorChecker;
import com.drarivik.AndroidBench.update.Updatable;
import com.drarivik.AndroidBench.util.Settings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.Vector;

/**
 * Acts as the click listener for the selection dialog and the three-test tabs, the cancel listener
 * for dialogs, the receiver of bench service events, and an Updatable.
 */
public class MainActivity extends Activity
	implements DialogInterface.OnCancelListener, View.OnClickListener, BenchCallback, Updatable
{
	/**
	 * updateSelectAllButton relabels this dialog's positive button. AlertDialog.getButton only
	 * returns a button once the dialog has been created, so this dialog must be showing before any
	 * box or label click reaches onClick.
	 */
	AlertDialog selectDialog = null;		// 测试项选择对话框
	boolean dialogOpen = false;				// the selection dialog is open
	// 对话框 UI 元素
	CheckBox cpuCheck = null;				// [测试项选择] cpu
	CheckBox ioCheck = null;	
	CheckBox ramCheck = null;
	CheckBox twodCheck = null;
	CheckBox threedCheck = null;
	CheckBox sdcardCheck = null;
	TextView cpuLabel = null;
	TextView ioLabel = null;
	TextView ramLabel = null;
	TextView sdcardLabel = null;
	TextView twodLabel = null;
	TextView threedLabel = null;
	View selectView = null;	
	/** 安装日期 (yyyyMMdd) */
	String todayDate;
	
	/** Layout Inflater */
	private LayoutInflater inflater = null;
	
	// Display
	private GLSurfaceView glView;
	boolean firstRun = true;
	
	/**
	 * Created in initThreeTestViews. postCheckResult calls it directly, so an update check can
	 * only run after showContent has wired that page.
	 */
	UpdateChecker updateChecker = null;
	
	/**
	 * Cleared by disablePolling. Nothing shown here sets it back to true.
	 */
	boolean allowPoll = true;
	
	AlertDialog alertDialog = null;
	/**
	 * Built by onCreateDialog for id 53, which onOptionsItemSelected shows just before it starts
	 * the update worker.
	 */
	ProgressDialog progressDialog;
	
	/**
	 * Replaced by openResultActivity on each call with a new manager loaded from resultList.
	 */
	private static ResultManager resultStore;
	
	/**
	 * Filled by loadResults from the service's test groups. It stays null until a test has
	 * started, and openResultActivity loads it as it stands.
	 */
	Vector resultList = null;
	
	/**
	 * Created in onCreate and also handed to RankingDataProvider. The callbacks write item and
	 * group states into it: 1 when a test begins and 2 when it ends. The ending callback also
	 * stores the test's score.
	 */
	ResultManager resultStoreAlt = null;
	
	/**
	 * startTest and cancelPollTimer each cancel this timer and null it, so a cancelled Timer is
	 * never reused.
	 */
	Timer pollTimer = null;

	/**
	 * Holds the star animation that startTest starts on the score icon background. The cancel,
	 * finish-by-back and exit paths stop it if it is set; being static, it outlives a single
	 * activity instance.
	 */
	static AnimationDrawable progressAnimation = null;

	/**
	 * Set by initMainViews to whether the stored total was above zero when the views were wired.
	 */
	boolean hasScore = false;

	private int timerTick = 0;

	SensorChecker deviceInfo;

	private static String benchTimeFileName = "benchinstime.txt";

	int progressTarget;

	int elapsedSeconds = 0;
	/** 屏幕休眠时间 (以秒为单位) */
	int screenTimeoutSeconds = 0;
	/**
	 * initProgressTask puts a ScreenTimeoutTask here, while initCaptureTask puts a
	 * ProgressStepTask in captureTask; the field names do not match the task types.
	 */
	TimerTask progressTask = null;
	
	/**
	 * After each finished test, E_EndTest(TestResult) posts code 19 here.
	 */
	Handler timerHandler = new ProgressHandler(this);
	TimerTask captureTask = null;
	
	/**
	 * Wall-clock milliseconds, set by startTest right before the worker thread starts.
	 */
	long startTime = 0L;
	
	boolean testRunning = false;

	/**
	 * loadResults and cancelTest call into the service directly, so they need it bound. startTest
	 * and exitApp check for null first.
	 */
	static CBenchTestSvr testService = null;
	// the worker that startTest runs to start the tests on the service
	static Thread testThread = null;

	/**
	 * Bound in onCreate together with starting the service, and unbound in onDestroy.
	 */
	private ServiceConnection serviceConnection = new BenchServiceConnection(this);

	/** 在对话框中 "Cancel" 取消吗 */
	boolean cancelled = false;
	/** 最后一条信息的代码 */
	int lastMessageWhat = -1;
	
	/**
	 * initRankingViews stores the same two layouts in cpuLayout and memLayout. These static copies
	 * let showTestFinished switch the ranking tabs.
	 */
	static LinearLayout cpuTabLayout;
	static LinearLayout cpuTabLayoutAlt;
	// ui views
	TextView titleText;
	TextView subtitleText;
	WorkspaceView workspaceView;
	TableLayout mediaTable;
	TableLayout hardTable;
	ScrollView scrollView;
	ListView deviceInfoList;
	TextView modelText;
	TextView brandText;
	TextView androidVersionText;
	TextView buildText;
	// result components
	Button startButton;
	TextView detailButtonText;
	/**
	 * startLayout and resultLayout are static copies of firstRelative and secondRelative, set from
	 * the same view ids in initRankingViews.
	 */
	static RelativeLayout startLayout;
	static RelativeLayout resultLayout;
	View resultPanel;
	/**
	 * Set by E_EndTest(boolean) from computeTotal. showTestFinished then shows it with the points
	 * suffix.
	 */
	String lastScore;
	TextView scoreText;
	TextView rankLinkText;
	ImageView scoreIcon;
	// bottom components
	Button leftButton;
	Button rightButton;
	WebView webView;
	Button worldTabButton;
	Button perComponentTabButton;
	Button mediaTabBtn;
	Button hardTabBtn;
	CRankSurfaceView rankSurface;
	LinearLayout cpuLayout;
	LinearLayout memLayout;
	RelativeLayout firstRelative;
	RelativeLayout secondRelative;
	TextView timeText;
	TextView statusText;
	View bottomPanel;
	ProgressBar progressBar;
	TextView tipText;
	// resources
	int[] iconResIds;
	String[] shareNames;
	// layouts
	LinearLayout contentLayout;
	ImageView bgImage;
	// settings
	Settings settings;
	/**
	 * Reset to 0 by cancelPollTimer, but only when a poll timer was running.
	 */
	int tickCount = 0;
	
	// receives the score of each finished test
	private Handler resultHandler = new ScoreDisplayHandler(this);

	/**
	 * Cancelled and nulled by cancelSecondTimer.
	 */
	Timer secondTimer = null;
	// receives the index of each started test and the end of the run
	private Handler progressHandler = new MainHandler(this);
	// receives the index of each finished test
	Handler finishHandler = new FinishHandler(this);
	// keeps the screen on while a test is running
	PowerManager.WakeLock wakeLock;
	
	TextView percentText;
	/**
	 * Always rebuilt as the decimal text of progressValue; "%" is appended only when it is shown.
	 */
	String progressText = "0";
	private Vector shareList = new Vector();

	/** 进度值 */
	int progressValue;

	/**
	 * startTest posts code 22 here. onCreate posts 6106 for a new user and then always posts 6105.
	 */
	public Handler updateHandler = new StartupHandler(this);

	/**
	 * leftButton and rightButton share this one listener, so it must tell the two buttons apart.
	 */
	View.OnClickListener mainButtonListener = new MainButtonListener(this);

	/**
	 * Wires the ranking page. Several views are stored in both an instance field and a static
	 * field, and the per-component tab starts highlighted. The surface gets a touch listener, and
	 * each tab gets its own click listener.
	 */
	static void initRankingViews(MainActivity activity)
	{
		activity.cpuLayout = (LinearLayout) activity.findViewById(2131296463);
		cpuTabLayout = (LinearLayout) activity.findViewById(2131296463);
		activity.memLayout = (LinearLayout) activity.findViewById(2131296466);
		cpuTabLayoutAlt = (LinearLayout) activity.findViewById(2131296466);
		activity.worldTabButton = (Button) activity.findViewById(2131296461);
		activity.perComponentTabButton = (Button) activity.findViewById(2131296460);
		activity.firstRelative = (RelativeLayout) activity.findViewById(2131296462);
		startLayout = (RelativeLayout) activity.findViewById(2131296462);
		activity.secondRelative = (RelativeLayout) activity.findViewById(2131296468);
		resultLayout = (RelativeLayout) activity.findViewById(2131296468);
		activity.webView = (WebView) activity.findViewById(2131296467);
		activity.bgImage = (ImageView) activity.findViewById(2131296469);
		activity.bgImage.setImageResource(2130837583);
		// Shows the per-component tab as focused and the world tab in the normal colour, which
		// matches the page's starting state.
		activity.perComponentTabButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_tab_focus));
		activity.perComponentTabButton.setTextColor(activity.getResources().getColor(R.color.threetab_text_focus));
		activity.worldTabButton.setTextColor(activity.getResources().getColor(R.color.threetab_text));
		activity.statusText = (TextView) activity.findViewById(2131296470);
		activity.rankSurface = (CRankSurfaceView) activity.findViewById(2131296465);
		activity.rankSurface.setOnTouchListener(new RankTouchListener(activity));
		activity.worldTabButton.setOnClickListener(new WorldCompTabListener(activity));
		activity.perComponentTabButton.setOnClickListener(new PerComponentTabListener(activity));
	}

	/**
	 * Wires the three-test page, whose two tab buttons both go to this activity's onClick with the
	 * media table shown first. It creates updateChecker and gives each test tile its own click
	 * listener.
	 */
	static void initThreeTestViews(MainActivity activity)
	{
		activity.mediaTable = (TableLayout) activity.findViewById(2131296300);
		activity.hardTable = (TableLayout) activity.findViewById(2131296307);
		activity.mediaTabBtn = (Button) activity.findViewById(R.id.select_dlg_threetab);
		activity.hardTabBtn = (Button) activity.findViewById(R.id.select_dlg_twotab);
		activity.mediaTabBtn.setOnClickListener(activity);
		activity.hardTabBtn.setOnClickListener(activity);
		activity.mediaTabBtn.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_tab_focus));
		activity.mediaTabBtn.setTextColor(activity.getResources().getColor(R.color.threetab_text_focus));
		activity.hardTabBtn.setTextColor(activity.getResources().getColor(R.color.threetab_text));
		activity.updateChecker = new UpdateChecker(activity);
		// A single Intent to ThreePerformanceTestActivity and a single Bundle are shared by the
		// music, game, picture and video listeners.
		Intent intent = new Intent(activity, ThreePerformanceTestActivity.class);
		Bundle bundle = new Bundle();
		((TextView) activity.findViewById(2131296310)).setText("CPU&内存");
		activity.findViewById(R.id.music).setOnClickListener(new MusicTestClickListener(activity, bundle, intent));
		activity.findViewById(R.id.game).setOnClickListener(new GameTestClickListener(activity, bundle, intent));
		activity.findViewById(R.id.pictures).setOnClickListener(new PictureTestClickListener(activity, bundle, intent));
		activity.findViewById(R.id.video).setOnClickListener(new VideoTestClickListener(activity, bundle, intent));
		activity.findViewById(R.id.cpuMem).setOnClickListener(new CpuTestClickListener(activity));
		activity.findViewById(R.id.battery).setOnClickListener(new BatteryTestClickListener(activity));
		activity.findViewById(R.id.badTest).setOnClickListener(new BadScreenTestClickListener(activity));
		activity.findViewById(R.id.multiTouch).setOnClickListener(new MultitouchTestClickListener(activity));
	}

	/**
	 * Fills the device header with the model, brand, Android version and build. Brand and model
	 * are looked up in dict.properties under the app's files directory. A lookup key is the value
	 * lowercased, trimmed, with spaces turned into underscores, so "Model X 2" becomes
	 * "model_x_2".
	 */
	static void initDeviceInfoViews(MainActivity activity)
	{
		((TextView) activity.findViewById(2131296434).findViewById(2131296457)).setText(2131099652);
		activity.deviceInfoList = (ListView) activity.findViewById(android.R.id.list);
		View header = LayoutInflater.from(activity).inflate(2130903065, null);
		activity.deviceInfoList.addHeaderView(header);
		String dictPath = activity.getFilesDir().getAbsoluteFile() + "/ranking/dict.properties";
		activity.modelText = (TextView) activity.findViewById(2131296437);
		activity.brandText = (TextView) activity.findViewById(2131296438);
		activity.androidVersionText = (TextView) activity.findViewById(2131296439);
		activity.buildText = (TextView) activity.findViewById(2131296440);
		String brand = Build.BRAND;
		PropertiesReader.getInstance();
		String brandKey = PropertiesReader.readProperty(dictPath, brand.toLowerCase().trim().replace(" ", "_"));
		// A brand entry is used only when it is not blank. It is then treated as a drawable name,
		// and AppLauncher.getDrawableId returns -1 when there is no such drawable, in which case
		// the icon is left as it was.
		if (brandKey != null && !"".equals(brandKey.trim()))
		{
			int iconResId = AppLauncher.getDrawableId(brandKey);
			if (iconResId != -1)
			{
				((ImageView) activity.findViewById(2131296436)).setBackgroundResource(iconResId);
			}
		}
		String model = Build.MODEL;
		PropertiesReader.getInstance();
		String modelName = PropertiesReader.readProperty(dictPath, model.toLowerCase().trim().replace(" ", "_"));
		// A model entry only needs to be non-empty. For example, MODEL "ABC 1" with the entry
		// "Foo" shows "ABC 1 (Foo)"; with no entry it shows just "ABC 1".
		if (modelName != null && !"".equals(modelName))
			activity.modelText.setText(model + " (" + modelName + ")");
		else
			activity.modelText.setText(model);
		activity.brandText.setText(brand);
		activity.androidVersionText.setText(Build.VERSION.RELEASE);
		// For this one brand string, the build text comes from the system property
		// ro.build.version.incremental, or "unknown" if it is not set. Every other brand shows
		// Build.DISPLAY.
		if (brand != null && "xiaomi".equals(brand.toLowerCase()))
			activity.buildText.setText(SystemProperties.get("ro.build.version.incremental", "unknown"));
		else
			activity.buildText.setText(Build.DISPLAY);
	}

	/**
	 * Shows the toast only when the ranking manager holds no items.
	 */
	static void showNoRankingToast(MainActivity activity)
	{
		if (RankingManager.getInstance().getRankItems().size() <= 0)
		{
			Toast.makeText(activity, activity.getResources().getString(2131099722), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * On the first test, the notice dialog (type 2) is shown instead of starting. Later runs go
	 * through checkBeforeTest's storage check.
	 */
	static void handleStartTest(MainActivity activity)
	{
		if (activity.settings.isFirstTest())
			activity.showDialogForType(2);
		else
			activity.checkBeforeTest();
	}

	/**
	 * Switches the ranking page from the first panel to the second and resets the background
	 * image.
	 */
	static void showRefusalPanel(MainActivity activity)
	{
		activity.bgImage.setImageResource(2130837583);
		activity.firstRelative.setVisibility(View.GONE);
		activity.secondRelative.setVisibility(View.VISIBLE);
	}

	protected final void initCaptureTask()
	{
		captureTask = new ProgressStepTask(this);
	}

	protected final void initProgressTask()
	{
		progressTask = new ScreenTimeoutTask(this);
	}

	/**
	 * Used when a label is tapped, so that tapping a label flips its box the same way tapping the
	 * box does.
	 */
	private static void toggleCheckBox(CheckBox cb) 
	{
		if (cb.isChecked())	cb.setChecked(false);
		else				cb.setChecked(true);
	}

	static void disablePolling(MainActivity activity)
	{
		activity.allowPoll = false;
	}

	/**
	 * Changes only the six boxes; the test settings stay as they are.
	 */
	static void setAllChecked(MainActivity activity, boolean checked)
	{
		activity.cpuCheck.setChecked(checked);
		activity.ioCheck.setChecked(checked);
		activity.ramCheck.setChecked(checked);
		activity.sdcardCheck.setChecked(checked);
		activity.twodCheck.setChecked(checked);
		activity.threedCheck.setChecked(checked);
	}
	
	/**
	 * Builds a fresh Message that carries only the code in what.
	 */
	static void sendWhat(Handler zH, int id)
	{
		Message m = new Message();
		m.what = id;
		zH.sendMessage(m);
	}

	/**
	 * Runs checkUpdate, keeps its return code in lastMessageWhat and passes the same code to
	 * finishHandler. Whatever finishHandler does for that code decides what the user sees.
	 */
	static void postCheckResult(MainActivity activity)
	{
		activity.lastMessageWhat = activity.updateChecker.checkUpdate();
		Message message = activity.finishHandler.obtainMessage();
		message.what = activity.lastMessageWhat;
		activity.finishHandler.sendMessage(message);
	}

	// Posts code 5 to finishHandler, which shows the update prompt.
	final void showUpdatePrompt()
	{
		sendWhat(finishHandler, 5);
	}

	//	发送消息到 progressHandler
	private void sendToProgressHandler(int what)
	{
		MainActivity.sendWhat(progressHandler, what);
	}

	/**
	 * Puts the result panel back into its running state. It hides every result and spacer row,
	 * resets each group's row icon to the same drawable, clears the stored results and sets the
	 * running title texts.
	 */
	static void resetResultView(MainActivity activity)
	{
		activity.findViewById(2131296397).setVisibility(View.GONE);
		activity.findViewById(2131296402).setVisibility(View.GONE);
		activity.findViewById(2131296409).setVisibility(View.GONE);
		activity.findViewById(2131296416).setVisibility(View.GONE);
		((TextView) activity.bottomPanel.findViewById(R.id.cpuRow))
				.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(2130837581), null, null, null);
		((TextView) activity.bottomPanel.findViewById(R.id.ramblock))
				.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(2130837581), null, null, null);
		((TextView) activity.bottomPanel.findViewById(R.id.io_read_block))
				.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(2130837581), null, null, null);
		((TextView) activity.bottomPanel.findViewById(R.id.sdcard_block))
				.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(2130837581), null, null, null);
		((TextView) activity.bottomPanel.findViewById(R.id.gpurow))
				.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(2130837581), null, null, null);
		((TextView) activity.bottomPanel.findViewById(R.id.row3dcell))
				.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(2130837581), null, null, null);
		activity.findViewById(2131296369).setVisibility(View.GONE);
		activity.findViewById(2131296373).setVisibility(View.GONE);
		activity.findViewById(2131296379).setVisibility(View.GONE);
		activity.findViewById(2131296385).setVisibility(View.GONE);
		activity.findViewById(2131296389).setVisibility(View.GONE);
		activity.findViewById(2131296395).setVisibility(View.GONE);
		activity.findViewById(2131296400).setVisibility(View.GONE);
		activity.findViewById(2131296407).setVisibility(View.GONE);
		activity.findViewById(2131296414).setVisibility(View.GONE);
		activity.findViewById(R.id.cpuBlankRow).setVisibility(View.GONE);
		activity.findViewById(R.id.netRow).setVisibility(View.GONE);
		activity.findViewById(R.id.ramsdcardblank).setVisibility(View.GONE);
		activity.findViewById(R.id.ioseqblank).setVisibility(View.GONE);
		activity.findViewById(R.id.ioranblank).setVisibility(View.GONE);
		activity.findViewById(R.id.sdblank).setVisibility(View.GONE);
		activity.findViewById(R.id.sdread_blank).setVisibility(View.GONE);
		activity.findViewById(R.id.imgBlankRow).setVisibility(View.GONE);
		activity.findViewById(2131296375).setVisibility(View.GONE);
		activity.findViewById(2131296371).setVisibility(View.GONE);
		activity.findViewById(2131296381).setVisibility(View.GONE);
		activity.findViewById(2131296387).setVisibility(View.GONE);
		activity.findViewById(2131296391).setVisibility(View.GONE);
		activity.findViewById(2131296391).setVisibility(View.GONE);
		activity.findViewById(2131296398).setVisibility(View.GONE);
		activity.findViewById(2131296403).setVisibility(View.GONE);
		activity.findViewById(2131296410).setVisibility(View.GONE);
		activity.findViewById(2131296417).setVisibility(View.GONE);
		activity.findViewById(2131296397).setVisibility(View.GONE);
		activity.findViewById(2131296402).setVisibility(View.GONE);
		activity.findViewById(2131296409).setVisibility(View.GONE);
		activity.findViewById(2131296416).setVisibility(View.GONE);
		activity.scoreText.setVisibility(View.GONE);
		activity.timeText.setVisibility(View.INVISIBLE);
		activity.startButton.setVisibility(View.GONE);
		activity.resultPanel.setVisibility(View.GONE);
		activity.rightButton.setVisibility(View.GONE);
		activity.rankLinkText.setVisibility(View.GONE);
		activity.resultStoreAlt.reset();
		activity.percentText.setVisibility(View.VISIBLE);
		activity.leftButton.setVisibility(View.VISIBLE);
		// This runs after the hiding above, so only the rows for the selected groups come back.
		// Spacer rows hidden above stay hidden, because applyVisibilityByConfig only ever hides
		// them.
		activity.applyVisibilityByConfig();
		activity.bottomPanel.setVisibility(View.VISIBLE);
		activity.titleText.setVisibility(View.VISIBLE);
		activity.titleText.setText(2131099659);
		activity.subtitleText.setText(2131099663);
		activity.subtitleText.setVisibility(View.VISIBLE);
		activity.leftButton.setText(2131099660);
		activity.leftButton.setTextColor(activity.getResources().getColor(2131034117));
		activity.leftButton.setBackgroundResource(2130837635);
	}

	/**
	 * Builds one of three dialogs, all under the same title. Type 2 is the first-test notice, type
	 * 3 the storage warning with a give-up button and a continue button, and type 4 the exit
	 * confirmation. Any other id gives an empty message. Types 2 and 3 also show the cancel_dlg
	 * layout with its checkbox, which is then passed to their button listeners.
	 */
	final void showDialogForType(int id)
	{
		int isShowView = 0;
		AlertDialog.Builder alertbuild = new AlertDialog.Builder(this);
		String info;
		String title = getResources().getString(R.string.cancel_warn_title);
		LayoutInflater inflater = LayoutInflater.from(this);
		final View view = inflater.inflate(R.layout.cancel_dlg, null);
		CheckBox cancelCheckBox = (CheckBox)view.findViewById(R.id.cancel_dlg_checkbox);
		// The checkbox starts unchecked. Only the first-test notice turns it on before showing.
		cancelCheckBox.setChecked(false);
		switch(id)
		{

		case 2:
			isShowView = 1;
			info = getResources().getString(R.string.cancel_warn_info);
			cancelCheckBox.setChecked(true);
			alertbuild.setPositiveButton(getResources().getString(R.string.ok),
										 new FirstTestNoticeListener(this, cancelCheckBox));
			break;
		case 3:
			isShowView = 1;
			// For type 3, the message is the current storage problem text.
			info = checkTestPrerequisites();
			alertbuild.setPositiveButton(getResources().getString(2131099729), new CancelDialogListener(this, cancelCheckBox))
					  .setNeutralButton(getResources().getString(R.string.sure), new ConfirmDialogListener(this, cancelCheckBox));
			break;
		case 4:
			// Type 4 has an alert icon and no custom view. Its negative button passes null, so
			// tapping it only closes the dialog.
			alertbuild.setIcon(android.R.drawable.ic_dialog_alert);
			info = getResources().getString(R.string.is_to_exit);
			alertbuild.setPositiveButton(getResources().getString(R.string.exit), new RestartDialogListener(this))
					  .setNegativeButton(getResources().getString(R.string.cancel), null);
					  break;   
		default:
			info = "";
			break;
		}
		alertbuild.setTitle(title).setMessage(info);
		if(isShowView != 0)
		{
			alertbuild.setView(view);
		}
		alertbuild.show();
		return;
	}

	/**
	 * Shows the idle state after a cancelled run: the star animation stops, the cancelled title
	 * shows, and the score, result panel and start button are hidden while both bottom buttons are
	 * visible.
	 */
	static void showTestCancelled(MainActivity activity)
	{
		if (progressAnimation != null)
		{
			progressAnimation.stop();
		}
		activity.titleText.setText(2131099661);
		activity.titleText.setVisibility(View.VISIBLE);
		activity.percentText.setVisibility(View.GONE);
		activity.startButton.setVisibility(View.GONE);
		activity.resultPanel.setVisibility(View.GONE);
		activity.rankLinkText.setVisibility(View.GONE);
		activity.timeText.setVisibility(View.INVISIBLE);
		activity.scoreText.setVisibility(View.GONE);
		activity.subtitleText.setVisibility(View.GONE);
		activity.rightButton.setVisibility(View.VISIBLE);
		activity.rightButton.setBackgroundDrawable(null);
		activity.leftButton.setText(2131099662);
		activity.leftButton.setTextColor(activity.getResources().getColor(2131034124));
		activity.leftButton.setBackgroundDrawable(null);
		activity.leftButton.setVisibility(View.VISIBLE);
		activity.bottomPanel.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the finished state using lastScore, so E_EndTest(boolean) must have set it before this
	 * runs. It also switches the ranking page back to its start panel and first tab, and updates
	 * the badge from the stored total.
	 */
	static void showTestFinished(MainActivity activity)
	{
		activity.bottomPanel.setVisibility(View.VISIBLE);
		activity.subtitleText.setVisibility(View.GONE);
		activity.titleText.setText(2131099721);
		activity.scoreText.setText(activity.lastScore + "分");
		activity.scoreText.setVisibility(View.VISIBLE);
		activity.percentText.setVisibility(View.INVISIBLE);
		activity.leftButton.setText(2131099662);
		activity.leftButton.setTextColor(activity.getResources().getColor(2131034124));
		activity.leftButton.setBackgroundDrawable(null);
		activity.leftButton.setVisibility(View.VISIBLE);
		activity.startButton.setVisibility(View.GONE);
		activity.startButton.setText(2131099662);
		activity.rightButton.setBackgroundDrawable(null);
		activity.rightButton.setVisibility(View.VISIBLE);
		resultLayout.setVisibility(View.GONE);
		startLayout.setVisibility(View.VISIBLE);
		cpuTabLayout.setVisibility(View.VISIBLE);
		cpuTabLayoutAlt.setVisibility(View.GONE);
		activity.updateScoreIcon();
	}

	/**
	 * Stops the animation, clears the results, stops the tests, cancels and stops the download
	 * service, and finishes the activity. All of this happens before killProcess, because nothing
	 * runs after the process is killed.
	 */
	static void exitApp(MainActivity activity)
	{
		StatsReporter.reportClick("click_menu_exit", activity);
		if (progressAnimation != null)
		{
			progressAnimation.stop();
		}
		if (activity.resultStoreAlt != null)
		{
			activity.resultStoreAlt.reset();
		}
		if (testService != null)
		{
			testService.stopTests();
		}
		DownService.cancelAll();
		activity.stopService(new Intent(activity, DownService.class));
		activity.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Goes back from the bottom panel to the start screen. If the store reports results, the title
	 * shows the finished text with the total, the rank link and the badge; otherwise it shows the
	 * title for having no result.
	 */
	static void goBack(MainActivity activity)
	{
		StatsReporter.reportClick("click_back", activity);
		if (progressAnimation != null)
		{
			progressAnimation.stop();
		}
		activity.leftButton.setVisibility(View.GONE);
		activity.rightButton.setVisibility(View.GONE);
		activity.bottomPanel.setVisibility(View.GONE);
		activity.titleText.setVisibility(View.VISIBLE);
		activity.subtitleText.setVisibility(View.GONE);
		activity.scoreText.setVisibility(View.VISIBLE);
		activity.startButton.setVisibility(View.VISIBLE);
		activity.resultPanel.setVisibility(View.VISIBLE);
		if (activity.resultStoreAlt.hasResults())
		{
			activity.resultStoreAlt.reset();
			String score = "" + activity.resultStoreAlt.refreshTotal();
			activity.titleText.setText(2131099721);
			activity.scoreText.setText(score + "分");
			activity.scoreText.setVisibility(View.VISIBLE);
			activity.rankLinkText.setVisibility(View.VISIBLE);
			activity.updateScoreIcon();
			activity.timeText.setVisibility(View.VISIBLE);
		}
		else
		{
			activity.timeText.setVisibility(View.INVISIBLE);
			activity.rankLinkText.setVisibility(View.GONE);
			activity.titleText.setText(2131099719);
			activity.resultStoreAlt.reset();
		}
	}
	
	//更新测试选择对话框中的全选/全不选按钮
	private void updateSelectAllButton()
	{
		boolean isAllChecked =	 cpuCheck.isChecked() &&
								 ioCheck.isChecked() &&
								ramCheck.isChecked() &&
							  sdcardCheck.isChecked() &&
							   twodCheck.isChecked()   &&
								 threedCheck.isChecked();
									
		if (isAllChecked) selectDialog.getButton(Dialog.BUTTON_POSITIVE).setText("全不选");
		else			  selectDialog.getButton(Dialog.BUTTON_POSITIVE).setText("全选");
	}

	/**
	 * For each test group in the settings, shows that group's two result rows when the group is
	 * on. When it is off, it hides those rows and the group's spacer rows; the 3D group has no
	 * spacer row.
	 */
	final void applyVisibilityByConfig()
	{
		if (settings.isTestCpu())
		{
			findViewById(R.id.cpuRow).setVisibility(View.VISIBLE);		
			findViewById(R.id.basicCpuRow).setVisibility(View.VISIBLE);
		}
		else 
		{
			findViewById(R.id.cpuRow).setVisibility(View.GONE);			
			findViewById(R.id.basicCpuRow).setVisibility(View.GONE);
			findViewById(R.id.cpuBlankRow).setVisibility(View.GONE);
			findViewById(R.id.netRow).setVisibility(View.GONE);
		}
		
		if (settings.isTest2d())
		{
			findViewById(R.id.gpurow).setVisibility(View.VISIBLE);
			findViewById(R.id.imgrow).setVisibility(View.VISIBLE);
    	}
		else 
		{
			findViewById(R.id.gpurow).setVisibility(View.GONE);
			findViewById(R.id.imgrow).setVisibility(View.GONE);
			findViewById(R.id.imgBlankRow).setVisibility(View.GONE);
		}
		
		if (settings.isTest3d())
		{
			findViewById(R.id.row3dcell).setVisibility(View.VISIBLE);
			findViewById(R.id.rowanitacell).setVisibility(View.VISIBLE);
		}
		else 
		{
			findViewById(R.id.row3dcell).setVisibility(View.GONE);
			findViewById(R.id.rowanitacell).setVisibility(View.GONE);
		}
		
		if (settings.isTestIo())
		{
			findViewById(R.id.io_read_block).setVisibility(View.VISIBLE);
			findViewById(R.id.io_write_block).setVisibility(View.VISIBLE);
		}
		else 
		{
			findViewById(R.id.io_read_block).setVisibility(View.GONE);
			findViewById(R.id.io_write_block).setVisibility(View.GONE);
			findViewById(R.id.ioseqblank).setVisibility(View.GONE);
			findViewById(R.id.ioranblank).setVisibility(View.GONE);
		}
		
		if (settings.isTestRam())
		{
			findViewById(R.id.ramblock).setVisibility(View.VISIBLE);
			findViewById(R.id.ramrow).setVisibility(View.VISIBLE);
		}
		else 
		{
			findViewById(R.id.ramblock).setVisibility(View.GONE);
			findViewById(R.id.ramrow).setVisibility(View.GONE);
			findViewById(R.id.ramsdcardblank).setVisibility(View.GONE);
		}
		
		if (settings.isTestSdcard())
		{
			findViewById(R.id.sdcard_block).setVisibility(View.VISIBLE);
			findViewById(R.id.sdcard_read_block).setVisibility(View.VISIBLE);
		}
		else 
		{
			findViewById(R.id.sdcard_block).setVisibility(View.GONE);
			findViewById(R.id.sdcard_read_block).setVisibility(View.GONE);
			findViewById(R.id.sdblank).setVisibility(View.GONE);
			findViewById(R.id.sdread_blank).setVisibility(View.GONE);
		}
	}

	/**
	 * Stores the service's groups in resultList for openResultActivity as well as loading them
	 * into resultStoreAlt.
	 */
	static void loadResults(MainActivity activity)
	{
		Vector results = activity.resultList = testService.getTestGroups();
		activity.resultStoreAlt.loadGroups(results);
	}

	/**
	 * Starts at once when storage is fine, or when isAlertSdcard is set, whatever the storage
	 * state. For example, an unmounted card with that flag off shows the type 3 warning instead.
	 */
	final void checkBeforeTest()
	{
		String s = checkTestPrerequisites();
		if ((s == null) || settings.isAlertSdcard())
			startTest();
		else showDialogForType(3);
	}
	
	// The card warning was declined: no test has started, so there is nothing to undo.
	final void onTestDeclined()
	{
	}

	/**
	 * Chooses the badge in steps of 800 points. A total of 2500 falls in (2400, 3200] and shows
	 * b04, anything above 5600 shows b08, and 0 or less clears the image. Alpha is set back to 255
	 * because startTest hides the icon with alpha 0.
	 */
	final void updateScoreIcon()
	{
		int total = resultStoreAlt.refreshTotal();
		int score = total;
		scoreIcon.setAlpha(0xff);
		if (score <= 0)
			scoreIcon.setImageDrawable(null);
		else if (score > 0 && score <= 800)
			scoreIcon.setImageResource(R.drawable.b01);
		else if (score > 800 && score <= 1600)
			scoreIcon.setImageResource(R.drawable.b02);
		else if (score > 1600 && score <= 2400)
			scoreIcon.setImageResource(R.drawable.b03);
		else if (score > 2400 && score <= 3200)
			scoreIcon.setImageResource(R.drawable.b04);
		else if (score > 3200 && score <= 4000)
			scoreIcon.setImageResource(R.drawable.b05);
		else if (score > 4000 && score <= 4800)
			scoreIcon.setImageResource(R.drawable.b06);
		else if (score > 4800 && score <= 5600)
			scoreIcon.setImageResource(R.drawable.b07);
		else if (score > 5600)
			scoreIcon.setImageResource(R.drawable.b08);
	}

	/**
	 * Releases the wake lock that startTest took. Release can throw if the lock is no longer held,
	 * which is why it is caught, and then the service is told to stop.
	 */
	static void cancelTest(MainActivity activity)
	{
		StatsReporter.reportClick("click_cancltest", activity);
		try
		{
			if (activity.wakeLock != null)
				activity.wakeLock.release();
		}
		catch (Exception e) { e.printStackTrace(); }
		testService.stopTests();
	}
	
	/**
	 * Returns null when storage is usable, otherwise the text of the first check that fails. The
	 * checks run in order: mounted, then writable, then at least 100 MiB (104857600 bytes) free.
	 */
	private String checkTestPrerequisites()
	{
		String msg = null;
		if (!DeviceStats.isSdCardMounted())
			msg = getResources().getString(R.string.sdcard_not_mounted);
		else if (!DeviceStats.isSdCardWritable())
			msg = getResources().getString(R.string.sdcard_readonly);
		else if (!DeviceStats.hasFreeSpace(100L * 1024 * 1024))
			msg = getResources().getString(R.string.sdcard_no_space);
		return msg;
	}

	/**
	 * Inflates the test selection layout and looks up the six boxes and six labels inside
	 * selectView. Those ids must exist in that tree for the fields to be set.
	 */
	static void inflateSelectView(MainActivity activity)
	{
		activity.selectView = LayoutInflater.from(activity).inflate(2130903043,
				(ViewGroup) activity.findViewById(R.id.webview_layout));
		activity.cpuLabel = (TextView) activity.selectView.findViewById(2131296273);
		activity.ioLabel = (TextView) activity.selectView.findViewById(2131296275);
		activity.twodLabel = (TextView) activity.selectView.findViewById(2131296283);
		activity.threedLabel = (TextView) activity.selectView.findViewById(2131296285);
		activity.ramLabel = (TextView) activity.selectView.findViewById(2131296278);
		activity.sdcardLabel = (TextView) activity.selectView.findViewById(2131296280);
		activity.cpuCheck = (CheckBox) activity.selectView.findViewById(2131296272);
		activity.ioCheck = (CheckBox) activity.selectView.findViewById(2131296274);
		activity.twodCheck = (CheckBox) activity.selectView.findViewById(2131296282);
		activity.threedCheck = (CheckBox) activity.selectView.findViewById(2131296284);
		activity.ramCheck = (CheckBox) activity.selectView.findViewById(2131296277);
		activity.sdcardCheck = (CheckBox) activity.selectView.findViewById(2131296279);
	}

	/**
	 * Reads the saved settings, not the current checkbox states.
	 */
	static boolean isAllTestsSelected(MainActivity activity)
	{
		return activity.settings.isTest2d() && activity.settings.isTest3d() && activity.settings.isTestCpu()
				&& activity.settings.isTestIo() && activity.settings.isTestRam() && activity.settings.isTestSdcard();
	}

	/**
	 * Links the workspace pager with four radio buttons both ways: page changes update the radio
	 * buttons, and radio changes go through TabCheckedListener.
	 */
	static void initWorkspace(MainActivity activity)
	{
		RadioGroup group = (RadioGroup) activity.findViewById(2131296336);
		RadioButton firstButton = (RadioButton) activity.findViewById(2131296337);
		RadioButton secondButton = (RadioButton) activity.findViewById(2131296338);
		RadioButton thirdButton = (RadioButton) activity.findViewById(2131296339);
		RadioButton fourthButton = (RadioButton) activity.findViewById(2131296340);
		activity.workspaceView = (WorkspaceView) activity.findViewById(2131296335);
		activity.workspaceView.setPageListener(
				new RadioTabSelector(activity, firstButton, secondButton, thirdButton, fourthButton));
		group.setOnCheckedChangeListener(new TabCheckedListener(activity));
		firstButton.setChecked(true);
	}

	/**
	 * Runs on the UI thread once the splash is hidden. The workspace comes last, because checking
	 * its first tab already runs the tab listeners.
	 */
	final void showContent()
	{
		// initMainViews must run first, because it sets up the score views and selection fields
		// used later. loadDeviceInfoList needs the list that initDeviceInfoViews finds.
		initMainViews(this);
		initRankingViews(this);
		initThreeTestViews(this);
		initDeviceInfoViews(this);
		loadDeviceInfoList();
		initWorkspace(this);
	}

	static void initMainViews(MainActivity activity)
	{
		((TextView) activity.findViewById(2131296350).findViewById(2131296457)).setText(2131099650);
		activity.rankLinkText = (TextView) activity.findViewById(2131296358);
		activity.rankLinkText.setText(Html.fromHtml("<u>" + activity.getResources().getString(2131099720) + "</u>"));
		activity.rankLinkText.setOnClickListener(new ActionClickListener(activity));
		activity.scoreText = (TextView) activity.findViewById(2131296356);
		activity.timeText = (TextView) activity.findViewById(2131296364);
		// When results are saved, the time line shows the stored summary and the total in seconds.
		if (activity.resultStoreAlt.hasResults())
		{
			activity.timeText.setText(activity.getResources().getString(2131099672)
					+ activity.resultStoreAlt.getSummary() + "(" + activity.resultStoreAlt.getTotal() + "s)");
			activity.timeText.setVisibility(View.VISIBLE);
		}
		activity.titleText = (TextView) activity.findViewById(2131296355);
		activity.subtitleText = (TextView) activity.findViewById(2131296357);
		activity.startButton = (Button) activity.findViewById(2131296363);
		activity.detailButtonText = (TextView) activity.findViewById(2131296362);
		activity.scoreIcon = (ImageView) activity.findViewById(2131296354);
		activity.resultPanel = activity.findViewById(2131296361);
		activity.updateScoreIcon();
		activity.percentText = (TextView) activity.findViewById(2131296353);
		activity.leftButton = (Button) activity.findViewById(2131296360);
		activity.leftButton.setOnClickListener(activity.mainButtonListener);
		activity.rightButton = (Button) activity.findViewById(2131296359);
		activity.rightButton.setOnClickListener(activity.mainButtonListener);
		// A stored total above zero starts the screen in the finished state: it shows the score
		// with its suffix and the rank link, and sets hasScore.
		if (activity.resultStoreAlt.refreshTotal() <= 0)
		{
			activity.hasScore = false;
		}
		else
		{
			activity.hasScore = true;
			activity.startButton.setText(2131099662);
			activity.rankLinkText.setVisibility(View.VISIBLE);
			activity.titleText.setText(2131099721);
			String score = "" + activity.resultStoreAlt.refreshTotal();
			activity.scoreText.setText(score + "分");
			activity.scoreText.setVisibility(View.VISIBLE);
		}
		activity.settings = Settings.getInstance(activity);
		inflateSelectView(activity);
		// The start button and the detail text each get their own listener. The selection boxes
		// are not wired until bindSelectListeners is called.
		activity.startButton.setOnClickListener(new StartButtonClickListener(activity));
		activity.detailButtonText.setOnClickListener(new TestSelectionClickListener(activity));
		activity.bottomPanel = activity.findViewById(2131296366);
		activity.scrollView = (ScrollView) activity.findViewById(2131296365);
	}

	/**
	 * Always posts code 22 and drops any poll timer. The rest runs only when the service is absent
	 * or not running, so a second call during a run does not start a second worker.
	 */
	public final void startTest()
	{
		if (settings.isFirstTest()) StatsReporter.reportClick("click_test_first", this);
		else 						StatsReporter.reportClick("click_test_again", this);
		// handle UI start tasks
		Message message = new Message();
		message.what = 22;
		updateHandler.sendMessage(message);
		if (pollTimer != null)
		{
			pollTimer.cancel();
			pollTimer = null;
		}
		if (!(testService != null && testService.isRunning()))
		{
			// 保持屏幕常亮, 先释放旧的 wake lock
			try
			{
				if (wakeLock != null)
					wakeLock.release();
			}
			catch (Exception e) { e.printStackTrace(); }
			
			PowerManager pm = (PowerManager)getSystemService(POWER_SERVICE);
			// A screen-bright wake lock keeps the display on during the run. Any earlier lock is
			// released first so that only one is held.
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "XYTEST");
			wakeLock.acquire();

			scoreIcon.setAlpha(0);
			// The animation plays as the icon's background while alpha 0 hides the foreground
			// badge; updateScoreIcon shows the badge again later.
			scoreIcon.setBackgroundDrawable(getResources().getDrawable(R.anim.stars_progress));
	        progressAnimation = (AnimationDrawable)scoreIcon.getBackground();
        	progressAnimation.setOneShot(false);
        	progressAnimation.start();

			// The groups to run follow the test selection made since the last load.
			loadResults(this);
			// The groups are loaded from the service first and then the store is reset, so the run
			// starts with every item cleared.
			resultStoreAlt.reset();
			
			progressValue = 0;
			progressText = "";
			progressText += progressValue;
			percentText.setText(progressText + "%");
			startTime = new java.util.Date().getTime();
			
			(testThread = new Thread(new ResultUpdateRunnable(this))).start();
		}
	}
	
	// Shows progressValue as "N%", the same way startTest shows 0%.
	final void refreshScore()
	{
		// For example, a progressValue of 45 shows "45%".
		progressText = "" + progressValue;
		percentText.setText(progressText + "%");
	}

	// 取消轮询计时器
	protected final void cancelPollTimer()
	{
		if (pollTimer != null)
		{
			pollTimer.cancel();
			pollTimer = null;
			tickCount = 0;
		}
	}
	
	// 取消计时器
	protected final void cancelSecondTimer()
	{
		if (secondTimer != null)
		{
			secondTimer.cancel();
			secondTimer = null;
		}
	}

	// 打开详细结果页面
	public final void openResultActivity()
	{
		resultStore = new ResultManager(getBaseContext());
		resultStore.loadGroups(resultList);
		Intent intent = new Intent(MainActivity.this, OneResultActivity.class);				
		startActivity(intent);
		StatsReporter.reportClick("click_result", this);
	}

	/**
	 * Rebuilds the device info list from DeviceInfoCollector. In each row, the "user_name" key
	 * goes to R.id.title and "user_text" to R.id.info in modified_layout. It runs from showContent
	 * and again on every resume.
	 */
	protected final void loadDeviceInfoList()
	{
		DeviceInfoCollector.init(this);
		java.util.List data;
		data = DeviceInfoCollector.collect();
		final int rids[] = {R.id.title, R.id.info};		
		final String names[] = {"user_name", "user_text"};
		final SimpleAdapter adapter = new SimpleAdapter(this,
		data,
		R.layout.modified_layout, 
		names, rids);
		deviceInfoList.setAdapter(adapter);
	}
	// 取消处理程序
	@Override
	public void onCancel(DialogInterface dialog) 
	{ 
		// Sets only the cancelled flag; nothing is dismissed or undone here.
		StatsReporter.reportClick("click_updata_cancel", this);
		cancelled = true;	
	}	
	// 点击处理
	@Override
	public void onClick(View view) 
	{
		// Box ids and label ids come in pairs. A tapped box has already toggled itself, so it only
		// refreshes the select-all label. A tapped label toggles its paired box first and then
		// refreshes. The two tab ids switch between the media and hardware tables.
		switch (view.getId()) 
		{    
			// 2131296272 is the id inflateSelectView gives cpuCheck, and 2131296273 the one it
			// gives cpuLabel. The other five pairs follow the same pattern.
			case 2131296272:
				updateSelectAllButton();
				break;
			case 2131296273:
				toggleCheckBox(cpuCheck);
				updateSelectAllButton();
				break;
			case 2131296274:
				updateSelectAllButton();
				break;
			case 2131296275:
				toggleCheckBox(ioCheck);
				updateSelectAllButton();
				break;
			case 2131296277:
				updateSelectAllButton();
				break;
			case 2131296278:
				toggleCheckBox(ramCheck);
				updateSelectAllButton();
				break;
			case 2131296279:
				updateSelectAllButton();
				break;
			case 2131296280:
				toggleCheckBox(sdcardCheck);
				updateSelectAllButton();
				break;
			case 2131296282:
				updateSelectAllButton();
				break;
			case 2131296283:
				toggleCheckBox(twodCheck);
				updateSelectAllButton();
				break;
			case 2131296284:
				updateSelectAllButton();
				break;
			case 2131296285:
				toggleCheckBox(threedCheck);
				updateSelectAllButton();
				break;
			// Highlights the media tab and shows its table. The hardware case below is the mirror
			// image, except that its focus background is set by number.
			case R.id.select_dlg_threetab:
				mediaTabBtn.setTextColor(getResources().getColor(R.color.threetab_text_focus));	
				hardTabBtn.setTextColor(getResources().getColor(R.color.threetab_text));	
				
				mediaTabBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_tab_focus));
		    	hardTabBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_tab_normal_left));
		    	
		    	mediaTable.setVisibility(View.VISIBLE);
				hardTable.setVisibility(View.GONE);
				StatsReporter.reportClick("click_three_media", this);
				break;
			case R.id.select_dlg_twotab:
				mediaTabBtn.setTextColor(getResources().getColor(R.color.threetab_text));	
				hardTabBtn.setTextColor(getResources().getColor(R.color.threetab_text_focus));

				mediaTabBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_tab_normal_right));
				hardTabBtn.setBackgroundDrawable(getResources().getDrawable(2130837630));
		    
				mediaTable.setVisibility(View.GONE);
				hardTable.setVisibility(View.VISIBLE);
				StatsReporter.reportClick("click_three_hard_test", this);
				break;
			default:
				break;
		} 
	}

    /**
     * FLAG_FULLSCREEN is set before setContentView so the first layout already fills the screen.
     * The screen timeout setting is in milliseconds and is stored in seconds, so 30000 becomes 30;
     * this expects the setting to hold an integer string.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // set full screen mode
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
  		              WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        settings = Settings.getInstance(this);
        
        resultStoreAlt = new ResultManager(getBaseContext());
        deviceInfo = new SensorChecker(this);
        
        RankingDataProvider.setBenchSource(resultStoreAlt);
       
        screenTimeoutSeconds = Integer.parseInt(android.provider.Settings.System.getString(getContentResolver(), "screen_off_timeout")) / 1000;
        setContentView(R.layout.bg_layout);

        contentLayout = (LinearLayout) findViewById(R.id.activity_content);
        
        // Adds a GLSurfaceView to the content layout so that GlInfoRenderer runs on its GL thread.
        glView = new GLSurfaceView(this);
        glView.setRenderer(new GlInfoRenderer(MainActivity.this));
        
        ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(glView, contentParams);

        // Startup work runs on a separate thread so that onCreate can return.
        new Thread(new StartupRunnable(this)).start();
         
        Intent intent = new Intent();
        // The service is both started and bound, so it keeps running after unbinding until
        // onDestroy calls stopService with the same action and package.
        intent.setAction("com.drarivik.AndroidBench.BenchSvr.action.MY_SERVICE");
        intent.setPackage(getPackageName());
        startService(intent);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        
        iconResIds = new int[] {
        		R.drawable.ic_email, 
        		R.drawable.ic_weibo, 
				R.drawable.ic_tencent_weibo, 
				R.drawable.ic_forum };
        shareNames = new String[] {"电子邮件", "新浪微博", "腾讯微博", "炫机精灵论坛"};
        
        
        // Runs once, on the first launch: it clears the new-user flag, stores today's date as
        // yyyyMMdd as the install time, and posts 6106.
        if (settings.isNewUser())
        {
        	settings.clearNewUser();
        	Date date = new Date();
			SimpleDateFormat dfmt = new SimpleDateFormat("yyyyMMdd");
			todayDate = dfmt.format(date);
        	settings.setInstallTime(todayDate);
        	sendWhat(updateHandler, 6106);
        }
        
        // A random UUID is stored only when none exists, so the same id is kept on later launches.
        if (settings.getUuid() == null)
        	settings.setUuid(UUID.randomUUID() + "");
        
        sendWhat(updateHandler, 6105);
    }
    
    // create progress dialog for this activity
    @Override
    protected Dialog onCreateDialog(int id)
    {
    	Dialog dlg;
        switch(id) 
		{ 
		case 53: 
			progressDialog = new ProgressDialog(this);
	        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        progressDialog.setTitle(getResources().getString(R.string.wait));
	        progressDialog.setMessage(getResources().getString(R.string.connecting_remind));
	        progressDialog.setIndeterminate(true);
	        progressDialog.setCancelable(true);
	        dlg = progressDialog;
			break;             
		default: 
			dlg = super.onCreateDialog(id);
			break;
		} 
        return dlg;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
	{ 
		MenuInflater mif = getMenuInflater(); 
		mif.inflate(R.menu.main_menu, menu); 
		return true; 
	}
    
    @Override
    protected void onDestroy() 
    {
    	// Unbinding comes before stopService, so the stop request is made after the connection is
    	// released.
    	super.onDestroy();
    	unbindService(serviceConnection);
    	Intent intent = new Intent();
    	intent.setAction("com.drarivik.AndroidBench.BenchSvr.action.MY_SERVICE");
    	intent.setPackage(getPackageName());
       	this.stopService(intent);
     }
  
    // 点击手机上的 "Back" 键触发
    @Override
 	public boolean onKeyDown(int keyCode, KeyEvent event) 
 	{
 		boolean keyHandled = false;
 		if (keyCode == KeyEvent.KEYCODE_BACK)
 		{
 			showDialogForType(4);
 			keyHandled = true;
 		}
 		else 
 		{
 			super.onKeyDown(keyCode, event);
 		}
 		return keyHandled;
 	}
 	
	/**
	 * Returns true for every item, including ones it does not handle.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId())
		{
		case R.id.menu_item_check_update:
			{
				StatsReporter.reportClick("click_menu_updata", this);
				// The update check starts only with a network connection. The spinner (id 53) is
				// shown first, and then the check runs on a worker thread.
				if (NetworkUtils.isNetworkConnected(this)) 
				{
					this.showDialog(53);
					new Thread(new UpdateRunnable(this)).start();
				}
				else NetworkUtils.showNoNetworkToast(this);
				break;
			}
		case R.id.menu_item_exit_app:
			showDialogForType(4); // confirm exit
			break;
		case R.id.menu_item_feedback:
			{
				StatsReporter.reportClick("click_menu_feedback", this);
				try {
					// Each string ends with a newline so the listener can join them into the
					// message text line by line.
					final String model = Build.MODEL + "\n";
					final String andVersion = Build.VERSION.RELEASE + "\n";
					String version = NetworkUtils.getVersionName(this);
					
					AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
					builder.setTitle(R.string.shared_title);
					// The feedback dialog shows all four share entries, while the share menu below
					// shows three.
					builder.setAdapter(new ItemAdapter(MainActivity.this, iconResIds.length), new ShareDialogListener(this, version, model, andVersion));
					builder.create().show();
				}
				catch(Exception e) { e.printStackTrace(); };
				break;
			}
		case R.id.menu_item_shared:
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
				builder.setTitle(R.string.shared_title_menu);
				builder.setAdapter(new ItemAdapter(MainActivity.this, iconResIds.length-1), new ShareOptionListener(this));
				builder.create().show();
				StatsReporter.reportClick("click_menu_shared", this);
				break;
			}
		case R.id.menu_item_about:
			StatsReporter.reportClick("click_menu_about", this);
			// The about layout shows the app version after its built-in text, inside a dialog
			// whose only button is a plain back button.
			final View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.about_dlg, (ViewGroup)MainActivity.this.findViewById(R.id.webview_layout));
			AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(MainActivity.this);
			TextView versionText = (TextView)view.findViewById(R.id.version_name);
			final String dlgInfo = NetworkUtils.getVersionName((Context)MainActivity.this) + "\n";
			versionText.setText(versionText.getText() + dlgInfo);
			dlgBuilder.setView(view).setTitle(getResources().getString(R.string.about)).setIcon(R.drawable.icon_goback)
					  .setNegativeButton("返回", null)
					  .show();
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		// Both views are null until showContent has run, so resumes before that skip the refresh.
		super.onResume();
		
		if (rankSurface != null)
		{
			rankSurface.reloadRanking();
		}
		
		if (deviceInfoList != null) loadDeviceInfoList();
	}

	/**
	 * Posts the test type to finishHandler, code 19 to timerHandler, and the type with the score
	 * as arg1 to resultHandler. The store update comes after these posts: the item is marked 2
	 * (done) and its score is saved.
	 */
	@Override
	public void E_EndTest(TestResult result) {
        // store result and inform the UI

		int what = result.type;
        sendWhat(finishHandler, what);        
        Message timerMsg = new Message();
        timerMsg.what = 19;
        timerHandler.sendMessage(timerMsg);
        
        Message message = new Message();
        message.what = result.type;
        message.arg1 = result.fraction;
        resultHandler.sendMessage(message);
        
        resultStoreAlt.setItemValue(result.type, 2);
        resultStoreAlt.setItemScore(result.type, result.fraction);
        
	}

	@Override
	public void E_EndTest(boolean userTriggered) {
		// The total is computed before code 272 is posted, so the handler can read lastScore.
		lastScore = "" + resultStoreAlt.computeTotal();
		sendToProgressHandler(272);
	}

	@Override
	public void E_Fail(int type, String info) {
	}

	/**
	 * Marks the item as 1 (running) and passes its index to progressHandler.
	 */
	@Override
	public void E_BeginTest(int testIndex) {
		resultStoreAlt.setItemValue(testIndex, 1);
		sendToProgressHandler(testIndex);
	}

	/**
	 * Group states use the same values as item states: 1 here when a group is in progress, and 2
	 * in onResult when it has a result.
	 */
	@Override
	public final void onProgress(int testIndex) {
		resultStoreAlt.setGroupValue(testIndex, 1);
	}
		
	@Override
	public final void onResult(int testIndex) {
		resultStoreAlt.setGroupValue(testIndex, 2);
	}	
	
	/**
	 * Needs inflateSelectView to have run first. It sends all twelve clicks to onClick and then
	 * sets the boxes from the settings. setChecked does not fire click listeners, so the
	 * select-all label is not refreshed here.
	 */
	final void bindSelectListeners()
	{
		cpuCheck.setOnClickListener(this);
		ioCheck.setOnClickListener(this);
		twodCheck.setOnClickListener(this);
		threedCheck.setOnClickListener(this);
		ramCheck.setOnClickListener(this);
		sdcardCheck.setOnClickListener(this);
		cpuLabel.setOnClickListener(this);
		ioLabel.setOnClickListener(this);
		ramLabel.setOnClickListener(this);
		twodLabel.setOnClickListener(this);
		threedLabel.setOnClickListener(this);
		sdcardLabel.setOnClickListener(this);
		// 从设置中取得初始状态
		cpuCheck.setChecked(settings.isTestCpu());
		twodCheck.setChecked(settings.isTest2d());
		threedCheck.setChecked(settings.isTest3d());
		ioCheck.setChecked(settings.isTestIo());
		ramCheck.setChecked(settings.isTestRam());
		sdcardCheck.setChecked(settings.isTestSdcard());
	}
}
