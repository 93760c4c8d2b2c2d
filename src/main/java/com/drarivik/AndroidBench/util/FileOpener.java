/*
 * Opens a file on disk in whatever app handles its type: it checks that the file exists, derives a
 * wildcard MIME type from the extension, and fires an ACTION_VIEW intent with a file URI.
 */
package com.drarivik.AndroidBench.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

public final class FileOpener {

    public static synchronized void openFile(String strPath, Context context) {

        Intent intent = new Intent();

        // The new-task flag lets this start an activity from a context that is not itself an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.setAction(android.content.Intent.ACTION_VIEW);

        File file = new File(strPath);
        if (!file.exists()) {
            // A missing file shows a short toast with a fixed message and returns before any
            // activity is started.
            Toast.makeText(context, "\u6253\u5f00\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u662f\u5426\u5b58\u5728\u8be5\u6587\u4ef6",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        String fileName = file.getName();

        int start = fileName.lastIndexOf(".");

        String fileEnds = fileName.substring(start + 1, fileName.length()).toLowerCase();

        String type = "*";
        if (fileEnds.equals("m4a") || fileEnds.equals("mp3") || fileEnds.equals("mid") || fileEnds.equals("ape")
                || fileEnds.equals("flac") || fileEnds.equals("xmf") || fileEnds.equals("ogg") || fileEnds.equals("wav")
                || fileEnds.equals("wma")) {
            type = "audio";
        } else if (fileEnds.equals("3gp") || fileEnds.equals("mp4") || fileEnds.equals("wmv") || fileEnds.equals("mkv")
                || fileEnds.equals("rm") || fileEnds.equals("rmvb")) {
            type = "video";
        } else if (fileEnds.equals("jpg") || fileEnds.equals("gif") || fileEnds.equals("png") || fileEnds.equals("jpeg")
                || fileEnds.equals("bmp")) {
            type = "image";
        } else if (fileEnds.equals("apk")) {
            type = "application/vnd.android.package-archive";
        } else {
            type = "*";
        }
        if (!fileEnds.equals("apk")) {
            type+= "/*"; 
        }
        Uri uri = Uri.fromFile(file);
        intent.setDataAndType(uri, type);
        context.startActivity(intent); 
    }

}
