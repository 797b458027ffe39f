package com.welnedex.vktips.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /** Setting (a system property) that names the API's base URL. */
    public static final String BASE_URL_SETTING = "vktips.api.url";
    /** The stand-in server from stubs/ on this machine, at its default port. */
    private static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    public static Retrofit getRetrofit() {
        Handler mainThread = new Handler(Looper.getMainLooper());
        // Callbacks run on the main thread, as Retrofit does on a phone.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_SETTING, DEFAULT_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread::post)
                .build();
    }
}
