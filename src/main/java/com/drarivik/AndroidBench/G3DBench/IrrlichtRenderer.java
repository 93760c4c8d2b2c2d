/*
 * Drives the native 3D engine from the GL thread of a GLSurfaceView: surface creation initialises
 * GL natively, size changes pass the new dimensions on, and each frame clears the buffers, draws
 * one native iteration and stores the native FPS on the activity. Once the activity's finished
 * flag is seen, a frame tears the engine down and marks it destroyed so that later frames return
 * early.
 */
package com.drarivik.AndroidBench.G3DBench;

import android.graphics.Paint;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.drarivik.AndroidBench.util.Logger;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class IrrlichtRenderer implements GLSurfaceView.Renderer {
	private IrrlichtTest activity;
	private Paint paint = null;
	private int width;
	private int height;
	private boolean initialized = false;

	public IrrlichtRenderer(IrrlichtTest activity) {
		super();
		this.activity = activity;
		paint = new Paint();
		paint.setTextSize(32);
		paint.setAntiAlias(true);
		paint.setARGB(0xff, 0xff, 0xff, 0xff);
	}

	/** 每帧都会调用的渲染函数. */
	@Override
	public final void onDrawFrame(GL10 gl) {
	    try {
            // Once the engine is torn down, no frame draws on it.
            if (activity.engineDestroyed)
                return;
            // Build & draw
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
            activity.nativeDrawIteration();
            activity.fps = activity.nativeGetFPS();
            // finished is set by stopBenchmark on another thread. The teardown runs here so that
            // nativeOnDestroy happens on the GL thread, and engineDestroyed keeps both later
            // frames and onDestroy from tearing the engine down again.
            if(activity.finished) {
            	Log.v("Opengl", "finsh");
            	activity.nativeOnDestroy();
            	activity.engineDestroyed = true;
            	activity.finish();
            	gl.glFinish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	/** 在窗口尺寸改变(有可能是横竖切换)时，OpenGL渲染会调用这个函数,至少要调用一次. */
	@Override
	public final void onSurfaceChanged(GL10 gl, int w, int h) {
	    try {
            this.width = w;
            this.height = h;

            activity.nativeResize(w, h);

            Logger.log("Irrlicht", "4");
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	/** 本函数会在OpenGL创建的时候调用 */
	@Override
	public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
	    try {
            Logger.log("Irrlicht", "3");
            activity.nativeInitGL();
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

}
