/*
 * Replacement of the unserved com.xujl.fastlib library, written from this app's callers: where a
 * DownLoadManager download goes (destDir/destName) and what hears about it. saveFile writes the
 * body there, reporting the bytes written so far and the total; every report is posted to the main
 * thread.
 */
package com.xujl.fastlib.http.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class ProgressCallBack<T> {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final String destFileDir;
    private final String destFileName;

    public ProgressCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void onSuccess(T t);

    public abstract void progress(long progress, long total);

    public abstract void onError(Throwable e);

    /**
     * Writes body to destDir/destName, creating the folder, and reports progress as it goes.
     */
    public void saveFile(ResponseBody body) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        long total = body.contentLength();
        long written = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream();
             OutputStream out = new FileOutputStream(new File(dir, destFileName))) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                final long progress = written;
                mMainHandler.post(() -> progress(progress, total));
            }
        }
    }

    public void postSuccess(T t) {
        mMainHandler.post(() -> onSuccess(t));
    }

    public void postError(Throwable e) {
        mMainHandler.post(() -> onError(e));
    }
}
