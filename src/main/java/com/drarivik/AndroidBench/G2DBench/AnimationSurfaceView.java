/*
 * 2D drawing benchmark view. Once its surface exists, it starts a thread that repeatedly locks the
 * canvas, paints black, then the background and twenty moving Sprites, posts the frame and counts
 * it. The owning activity stops the loop by clearing running and reads the frame count through
 * getScore. The drawing loop and surfaceDestroyed synchronize on the holder, so the surface is not
 * torn down in the middle of a frame.
 */
package com.drarivik.AndroidBench.G2DBench;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.drarivik.AndroidBench.R;

import java.util.Random;
import java.util.Vector;

final class AnimationSurfaceView extends SurfaceView implements
		SurfaceHolder.Callback, Runnable {
	private CCanvasSurfaceActivity activity;
	private Context context;
	private Bitmap ballBitmap;
	private Bitmap background;
	private WindowManager windowManager;
	private SurfaceHolder holder = null;
	private int ballCount = 20;
	private int frameCount = 0;
	int screenWidth;
	int screenHeight;
	boolean running = false;
	/**
	 * Shared with each Sprite, which takes its random positions, speeds and directions from it.
	 */
	Random random = new Random();
	private Vector balls = new Vector(ballCount); // where to put those sprites

	public AnimationSurfaceView(CCanvasSurfaceActivity activity, Context context,
			WindowManager windowManager) {
		super(context);
		this.activity = activity;
		this.context = context;
		this.windowManager = windowManager;
		this.holder = this.getHolder();
		this.holder.addCallback(this);
		this.setFocusable(true);
		this.running = true;
		Resources res = getResources();
		this.background = ((BitmapDrawable)(res.getDrawable(R.drawable.bg))).getBitmap();
		this.ballBitmap = ((BitmapDrawable)(res.getDrawable(R.drawable.ball_bitmap))).getBitmap();
		DisplayMetrics dm = new DisplayMetrics();
		// Screen size is read before the sprites are made, because Sprite.reset picks positions
		// within it.
		windowManager.getDefaultDisplay().getMetrics(dm);
		this.screenWidth = dm.widthPixels;
		this.screenHeight = dm.heightPixels;
		for (int i = 0; i < ballCount; i++) {
			Sprite sp = new Sprite(this);
			balls.add(sp);
		}
	}

	public final int getScore() {
		// Rounds down to a multiple of 10 and caps at 1500; for example, 1234 frames score 1230.
		int score = frameCount / 10 * 10;
		if(score>1500) score = 1500;
		return score;
	}

	@Override
	public final void run() {
		// Counting restarts each time a surface is created and a new drawing thread begins.
		this.frameCount = 0;
		while (this.running) {
			synchronized (this.holder) {
				Canvas canvas = holder.lockCanvas();
				try {
					canvas.drawRGB(0, 0, 0);
					// A narrower background is centred horizontally: a 720-pixel screen and a
					// 480-pixel image put it at x = 120.
					if (this.screenWidth > this.background.getWidth()) {
						canvas.drawBitmap(this.background,
								(this.screenWidth - this.background.getWidth()) / 2,
								0, null); // draw the
											// background

					} else {
						canvas.drawBitmap(this.background, 0, 0, null); // draw
																		// the
																		// background
					}
					for (int i = 0; i < balls.size(); i++) { // draw the
																// sprites
						((Sprite) balls.get(i)).drawAndMove(canvas,
								this.ballBitmap,
								this.screenWidth, this.screenHeight);
					}

				} catch (Exception e) {
					e.printStackTrace();
					e.toString();
				} finally {
					// Posting in finally releases the canvas even if drawing throws; a destroyed
					// surface gives none to post.
					if (canvas != null)
						this.holder.unlockCanvasAndPost(canvas);
				}
				// Incremented on each pass of the loop, whether drawing succeeded or threw.
				this.frameCount++;
			}
		} // while
	}

	public final void surfaceChanged(SurfaceHolder holder, int format,
			int width, int height) {
	}

	public final void surfaceCreated(SurfaceHolder holder) {
		// Each created surface gets a fresh drawing thread, which runs while running stays true.
		new Thread(this).start();
	}

	public final void surfaceDestroyed(SurfaceHolder holder) {
		// Waits for the frame being drawn, so none is drawn once the surface goes.
		synchronized (this.holder) {
			this.running = false;
			this.balls = null;
		}
	}

}
