/*
 * Replacement of the unserved com.xujl.fastlib library, written from this app's callers: builds
 * the Retrofit API (OkHttp, Gson, RxJava 2 calls) against the default base URL. Every request
 * carries the headers last given to setHeaders; a new default URL applies to APIs created after it.
 */
package com.xujl.fastlib.http;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkManager {
    private static final NetworkManager INSTANCE = new NetworkManager();

    private String mUrl;
    private volatile Map<String, String> mHeaders = new HashMap<>();
    private Retrofit mRetrofit;
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                Request.Builder builder = chain.request().newBuilder();
                for (Map.Entry<String, String> header : mHeaders.entrySet()) {
                    builder.header(header.getKey(), header.getValue());
                }
                return chain.proceed(builder.build());
            })
            .build();

    private NetworkManager() {
    }

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setDefaultUrl(String url) {
        mUrl = url;
        mRetrofit = null;
    }

    public synchronized String getUrl() {
        return mUrl;
    }

    public void setHeaders(Map<String, String> headers) {
        mHeaders = new HashMap<>(headers);
    }

    public synchronized <T> T create(Class<T> service) {
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(mUrl)
                    .client(mClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit.create(service);
    }
}
