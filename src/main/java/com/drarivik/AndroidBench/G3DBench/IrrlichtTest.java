package com.drarivik.AndroidBench.G3DBench;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.drarivik.AndroidBench.core.SyncState;
import com.drarivik.AndroidBench.util.Logger;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Benchmark screen that runs the native 3D scene in a GLSurfaceView and broadcasts a score after a
 * fixed delay.
 */
public class IrrlichtTest  extends Activity {
	
	/**
	 * Volatile because the GL thread reads it in onDrawFrame while stopBenchmark sets it on the
	 * main thread.
	 */
	public volatile boolean finished = false;
	/** Set by the renderer once it has torn the native engine down on the GL thread. */
	volatile boolean engineDestroyed = false;
	/** Written by the GL thread each frame, read on the main thread by broadcastScore. */
	public volatile int fps = 0;	
	private GLSurfaceView glView;
	private SyncState stats = new SyncState();
	private Handler handler = new IrrlichtHandler(this);
	private PowerManager.WakeLock wakeLock;
	
	/** Broadcasts the score derived from the FPS, capped at 1500. */
	public final void broadcastScore() {
	    Intent mIntent = new Intent("com.drarivik.AndroidBench.BenchMgr.NEW_LIGEFROM");
        Bundle bundle = new Bundle();
        // Ten points per frame per second, capped: 120 fps scores 1200, and 160 fps scores 1500
        // rather than 1600.
        if((fps * 10) <= 1500)
            bundle.putInt("SCORE", fps * 10);
        else
            bundle.putInt("SCORE", 1500);
        mIntent.putExtras(bundle);
        sendBroadcast(mIntent);
	}
	
	public final void stopBenchmark() {    
		try {
			Logger.log("NoiffyBoardcast finish", "2");
	        // Null only if onCreate never got to acquire. Any exception here is logged, so the
	        // flag and finish still run.
	        if(wakeLock != null)
	        	wakeLock.release();
		} catch (Exception e) {
			e.printStackTrace();
		}      
        // Set before finish so the renderer's next frame also tears down the native side on the GL
        // thread.
        finished = true;
        finish();    
	}
	
	public native void nativeInitGL();
	/** Java calls this to pass cache directory path to C. */
	public native void nativeEnvJ2C(String cacheDirPath);
	public native void nativeResize(int w, int h);

	public static native void nativeOnCreate();

	public static native int nativeGetFPS();

	public static native void nativeDrawIteration();
	public static native void nativeOnDestroy();	
	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		// Consumes every key, including Back, so the run cannot be left by a key press.
		return true;
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// A weak reference lets MyBroadcast stop this run without keeping a destroyed activity
    	// alive.
    	MyBroadcast.activityRef = new WeakReference<IrrlichtTest>(IrrlichtTest.this);
    	Logger.log("Irrlicht", "1");
    	Toast.makeText(this, "正在初始化3D引擎...", Toast.LENGTH_LONG).show();
    	super.onCreate(savedInstanceState);
		// 创建了一个保持唤醒的WakeLock.
		PowerManager pm = (PowerManager)getSystemService(POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "XYTEST");
		// Keeps the screen bright for the whole run; it is released in stopBenchmark or onDestroy.
		wakeLock.acquire();
        
      //解压需要的素材...
		try {
			// The assets must be on disk before the native side gets the cache path. An unpack
			// failure is only logged, and startup continues.
			AssetUnpacker.copyAssets(this.getAssets(), this);
		} catch (IOException e) {
			e.printStackTrace();
			Logger.log("Irrlicht", "Error in unpack");
			Logger.log("Irrlicht", e.toString());
		}
		//依照惯例，准备好JNI必须的一些参数...
		nativeEnvJ2C(getCacheDir().getAbsolutePath());

		nativeOnCreate();
		glView = new GLSurfaceView(getApplication());

		glView.setRenderer(new IrrlichtRenderer(this));
		
		setContentView(glView);
		
        Message message = new Message();
        message.what = 1;
        // After 15 seconds the handler broadcasts a score from the latest fps value.
        handler.sendMessageDelayed(message, 15000);		
		Logger.log("Irrlicht", "2");
    }
    

    @Override
    public void onDestroy() {
    	// A destroy before the 15 s have passed sends no score, and a run left without the stop
    	// broadcast still lets the screen go dark.
    	handler.removeMessages(1);
    	if (wakeLock != null && wakeLock.isHeld())
    		wakeLock.release();
    	// GLSurfaceView's onPause has stopped the GL thread, so its teardown can't race this one.
    	if (!engineDestroyed)
    		nativeOnDestroy();

        super.onDestroy();
        Log.v("Opengl","onDestroy");
        
    }
    

    
	@Override
	protected void onPause() {
		super.onPause();
		glView.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		glView.onResume();
	}
	
    static {
        // Loads the library behind the native methods before any instance calls them.
        System.loadLibrary("irrlicht");
    }
}
