/*
 * Draws the ranking chart. On construction it loads the bundled ranking through the RankingManager
 * singleton, renames the placeholder row to this device's model, and inserts the current device's
 * result built by RankingDataProvider. Each onDraw builds a fresh CoordinateGraph with one legend
 * label per sub-score and one TextRow per ranking entry. It also records where the current
 * device's row lands, so isTouchOnBar can hit-test it. rankList is the manager's own Vector, so
 * changes made there show up here.
 */
package com.drarivik.AndroidBench.Ranking;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.drarivik.AndroidBench.R;

import java.util.Vector;

public class CRankSurfaceView extends View implements SurfaceHolder.Callback , Runnable{

	private SurfaceHolder surfaceHolder = null;
	
	private float density = 0;// 屏幕密度缩放比例
	private int screenWidth  = 0;
	private int screenHeight = 0;
	
	/**
	 * Pixel position of the current device's row, set in onDraw; (0,0) means no such row has been
	 * drawn yet.
	 */
	private int currentRowX = 0;
	private int currentRowY = 0;
	
	private Vector rankList;

	/**
	 * Divisor from score to axis units, reset to 24 or 40 on every draw.
	 */
	private float scaleMax = 24.0f;
	
	private boolean running = false;
	
	private Context context = null;
	
	public CRankSurfaceView(Context context, AttributeSet attrs) {
		
		super(context, attrs);
		setFocusable(true);
		running = true;
		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		DisplayMetrics metrics = new DisplayMetrics();
		metrics = context.getApplicationContext().getResources()
				.getDisplayMetrics();
		// densityDpi / 160 is the layout-unit-to-pixel factor; 240 dpi gives 1.5.
		density = (float) (1.0 * metrics.densityDpi / 160);
		// 排行榜初始化代码
		RankingManager.initialize(context, context.getAssets());
		// 分析排行榜
		RankingManager.getInstance().prepareRankingData();
		// 加载排行榜
		rankList = RankingManager.getInstance().getRankItems();
		// The context field is only set here, after loading, and reloadRanking needs it for its
		// string lookup, so it must stay before that call.
		this.context = context;
		reloadRanking();
	}
	
	public final void reloadRanking()
	{
		if( rankList != null )
		{
			int rankcount = rankList.size();
			
			for( int i = 0; i < rankcount; i ++ )
			{
				RankItem t_ranka = (RankItem)rankList.get(i);
				// Renames the first row whose name equals the str_current_dev string to
				// Build.MODEL. insertRankItem matches on Build.MODEL, so it then removes that row
				// when the new total is positive, instead of keeping two rows for this device.
				if( t_ranka.devName.equalsIgnoreCase( this.context.getResources().getString(R.string.str_current_dev)))
				{
					t_ranka.devName = Build.MODEL;
					break;
				}
			}
		}
		
		// 将当前设备的成绩展示在排行榜上加入排行数据并且显示图表
		rankList = RankingManager.getInstance().insertRankItem(
					RankingDataProvider.buildCurrentDeviceItem());
		// invalidate schedules onDraw to render the updated list.
		invalidate();
	}
	
	/**
	 * Hit box for the current device's row: x from currentRowX to 100 × density to its right, y
	 * within 15 × density of currentRowY. It is always false for moves, and before the first draw
	 * stores a position.
	 */
	public final boolean isTouchOnBar(MotionEvent event)
	{
		float x = event.getX();
		float y = event.getY();
		

		if( event.getAction() == MotionEvent.ACTION_MOVE )
		{
			return false;
		}
		
		
		if( currentRowX == 0 && currentRowY == 0 )
		{
			return false;
		}
		
		if( x < (currentRowX) || x >= (currentRowX + density  * 100) || y < (currentRowY - density  * 15) || y >= (currentRowY + density  * 15) )
		{
			return false;
		}
		
		return true;
	}

	@Override
	public void onDraw(Canvas canvas) 
	{
		try
		{
			if( canvas == null )
			{
				return;
			}
			
			int graphWidth  = screenWidth - 20;
			
			// 寻找当前积分，找不到时取最后一项
			RankItem cruItem = null;
			// Stops at the current device's row; without one, cruItem ends as the last row, whose
			// false flag selects small units and zero labels below.
			for (int i = 0; i < rankList.size(); i++) 
			{
				RankItem rankSource = (RankItem) rankList.get(i);
				cruItem = rankSource;
				if (rankSource.current)
				{
					break;
				}
			}
			
			
			// 调整尺度
			boolean bigUnits = true;
			// A total above 7200 switches to 1000 per gridline and divides scores by 40; otherwise
			// scores are divided by 24.
			scaleMax = 24.0f;
			if( cruItem.current )
			{
				if( cruItem.totalScore > 7200)
				{
					scaleMax = 40.0f;
				}
				else
				{
					bigUnits = false;
				}
			}
			else
			{
				bigUnits = false;
			}
			
			
			CoordinateGraph graph;
			if( density < 1 )
			{
				graph = new CoordinateGraph(graphWidth, density, bigUnits );
			}
			else
			{
				graph = new CoordinateGraph(graphWidth, density, bigUnits );
			}
			
			
			// 构造图上标签
			if( cruItem.current == false )
			{				
				String str = "CPU: " + 0;
				graph.addLabel( 0xFF36648B, str);
				
				str = "内存: " + 0;
				graph.addLabel( 0xFF00A0E9, str);
				
				str = "IO: " + 0;
				graph.addLabel( 0xFF8FC31F, str);

				str = "存储卡: " + 0;
				graph.addLabel( 0xFFF39800, str);
				
				str = "2D: " + 0;
				graph.addLabel( 0xFF0068B7, str);
				
				str = "3D: " + 0;
				graph.addLabel( 0xFF8C97CB, str);
			}
			else
			{
				// Indices 0–5 follow the order RankingDataProvider adds sub-scores, and each
				// legend colour matches the bar colour used for that index below; CoordinateGraph
				// lays labels out three to a row.
				String str = "CPU: " + ((SubScore) cruItem.subScores.get(0)).score;
				graph.addLabel( 0xFF36648B, str);
				
				str = "内存: " + ((SubScore) cruItem.subScores.get(1)).score;
				graph.addLabel( 0xFF00A0E9, str);
				
				str = "IO: " + ((SubScore) cruItem.subScores.get(2)).score;
				graph.addLabel( 0xFF8FC31F, str);

				str = "存储卡: " + ((SubScore) cruItem.subScores.get(3)).score;
				graph.addLabel( 0xFFF39800, str);
				
				str = "2D: " + ((SubScore) cruItem.subScores.get(4)).score;
				graph.addLabel( 0xFF0068B7, str);

				str = "3D: " + ((SubScore) cruItem.subScores.get(5)).score;
				graph.addLabel( 0xFF8C97CB, str);
			}
			
			
			// 构造图上画的内容
			for (int i = 0; i < rankList.size(); i++) 
			{
				RankItem rankItem = (RankItem) rankList.get(i);
				TextRow seria = null;
				if( rankItem.current )
				{
					seria = graph.addSeries(rankItem.devName);
					seria.setWhiteColor();
					seria.setLargeText();
					seria.enableUnderline();
					// isTouchOnBar tests against this position.
					currentRowX = seria.pixelX;
					currentRowY = seria.pixelY;
				}
				else
				{
					seria = graph.addSeries(rankItem.devName);
					seria.setWhiteColor();
				}
				
				// Dividing by scaleMax puts scores on CoordinateGraph's axis, whose marks rise 600
				// (or 1000) every 25 units, i.e. 24 (or 40) per unit; 2400 / 24 = 100, the offset
				// of the mark labelled 2400.
				seria.addItem(((SubScore) rankItem.subScores.get(0)).score / scaleMax  , 0xFF36648B);
				seria.addItem(((SubScore) rankItem.subScores.get(1)).score / scaleMax  , 0xFF00A0E9);
				seria.addItem(((SubScore) rankItem.subScores.get(2)).score / scaleMax  , 0xFF8FC31F);
				seria.addItem(((SubScore) rankItem.subScores.get(3)).score / scaleMax  , 0xFFF39800);
				seria.addItem(((SubScore) rankItem.subScores.get(4)).score / scaleMax  , 0xFF0068B7);
				seria.addItem(((SubScore) rankItem.subScores.get(5)).score / scaleMax  , 0xFF8C97CB, true);
				
			}
			
			graph.draw(canvas);
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// 横向撑满全屏
		DisplayMetrics metrics = new DisplayMetrics();
		metrics = getResources().getDisplayMetrics();
		int width = metrics.widthPixels;
		// Width fills the screen whatever the measure spec; height is 432 density units, 648 px at
		// density 1.5.
		int height = (int) (432.0f * density);
		setMeasuredDimension(width, height);
	}
	
	/**
	 * 在 surface的大小发生改变时激发
	 */
	@Override
	public void surfaceChanged(SurfaceHolder hold, int format, int width,
			int height) {

	}

	/**
	 * surface 被创建时激发
	 */
	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		// The new thread runs run(), which reloads the ranking inside a block synchronized on the
		// surfaceHolder field.
		Thread thread = new Thread(this);
		thread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		this.running = false;
	}

	@Override
	public void run()
	{
		synchronized (this.surfaceHolder) 
		{
			reloadRanking();
		}
	}
}
