package com.drarivik.AndroidBench.G3DBench;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AssetUnpacker {

    /**
     * Copies the files of the "data" asset folder into the "Irrlicht" folder
     * of the cache directory.
     * 
     * @param assetManager source of the asset files
     * @param context context whose cache directory receives the files
     * @throws IOException if "Irrlicht" exists but is not a directory, or copying fails
     */
	public static void copyAssets(AssetManager assetManager, Context context) throws IOException {
	    OutputStream mFos;
		String path = context.getCacheDir().getAbsoluteFile()+"/";
		path += "Irrlicht/";
		File f = new File(path);
		// A plain file with the folder's name blocks unpacking, so it is reported and not
		// replaced.
		if (f.exists() && !f.isDirectory())
			throw new IOException("Irrlicht exists and is "
					+ "not a directory on SD Card");
		else if (!f.exists())
			f.mkdirs();
		// Each name listed under "data" is opened as a file, and any existing copy is truncated
		// and rewritten.
		String[] files = assetManager.list("data");
		for (String file : files) {
			InputStream is = assetManager.open("data/" + file);
			mFos = new FileOutputStream(path + "/" + file);
			byte[] buffer = new byte[4096];
			int length;
			try {
				// Copies in 4 KB chunks until read reports the end of the stream.
				while ((length = is.read(buffer)) > 0) {
					mFos.write(buffer, 0, length);
				}
				mFos.flush();
			} finally {
				mFos.close();
				is.close();
			}
		}

	}

}
