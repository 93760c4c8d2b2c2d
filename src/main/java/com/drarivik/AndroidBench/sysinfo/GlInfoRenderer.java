/*
 * Does all its work when the GL surface is created: it sets basic GL state, then reads, logs and
 * caches the renderer, vendor and version strings. These go into PhoneInfoStore, where
 * DeviceInfoCollector later reads them as GPU rows. The store is opened in the constructor so it
 * is ready before the GL thread calls onSurfaceCreated.
 */
package com.drarivik.AndroidBench.sysinfo;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.drarivik.AndroidBench.util.Logger;

import java.util.HashMap;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class GlInfoRenderer implements GLSurfaceView.Renderer {
    private Context context;
    private PhoneInfoStore phoneInfoStore;

    public GlInfoRenderer(Context ctx) {
        this.context = ctx;
        this.phoneInfoStore = new PhoneInfoStore(this.context);
        this.phoneInfoStore.open();
    }

    @Override
    public final void onDrawFrame(GL10 gl) {

    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        gl.glDisable(GL10.GL_DITHER);
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT,
                GL10.GL_FASTEST);
        gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        gl.glEnable(GL10.GL_CULL_FACE);
        gl.glShadeModel(GL10.GL_SMOOTH);
        gl.glEnable(GL10.GL_DEPTH_TEST);
        String GL_RENDERER = gl.glGetString(GL10.GL_RENDERER);
        Log.d("SystemInfo", "GL_RENDERER = " + GL_RENDERER);
        String GL_VENDOR = gl.glGetString(GL10.GL_VENDOR);
        Log.d("SystemInfo", "GL_VENDOR = " + GL_VENDOR);
        String GL_VERSION = gl.glGetString(GL10.GL_VERSION);
        Log.d("SystemInfo", "GL_VERSION = " + GL_VERSION);
        String GL_EXTENSIONS = gl.glGetString(GL10.GL_EXTENSIONS);
        Logger.log("SystemInfo", "GL_EXTENSIONS = " + GL_EXTENSIONS);
        // Values are written only while the store is empty, so the strings from the first surface
        // creation are kept and later creations leave them alone. Extensions are logged but never
        // stored.
        HashMap info = phoneInfoStore.load();
        if (info.size() > 0) {
        } else {
            Logger.log("cubecubecube", "");
            this.phoneInfoStore.save("GL_RENDERER", GL_RENDERER);
            this.phoneInfoStore.save("GL_VENDOR", GL_VENDOR);
            this.phoneInfoStore.save("GL_VERSION", GL_VERSION);
        }
    }
}
