/*
 * Replacement of the unserved com.xujl.fastlib library, written from this app's callers: downloads
 * a URL with OkHttp into the folder and file name of the given ProgressCallBack, which reports
 * progress, success and failure on the main thread.
 */
package com.xujl.fastlib.http;

import androidx.annotation.NonNull;

import com.xujl.fastlib.http.download.ProgressCallBack;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownLoadManager {
    private static final DownLoadManager INSTANCE = new DownLoadManager();

    private final OkHttpClient mClient = new OkHttpClient();

    private DownLoadManager() {
    }

    public static DownLoadManager getInstance() {
        return INSTANCE;
    }

    public void load(String url, final ProgressCallBack<ResponseBody> callBack) {
        Request request = new Request.Builder().url(url).build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callBack.postError(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    callBack.saveFile(body);
                    callBack.postSuccess(body);
                } catch (IOException e) {
                    callBack.postError(e);
                }
            }
        });
    }
}
