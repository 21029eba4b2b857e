/*
 * Each get builds a fresh Retrofit service with a Gson converter and reads baseUrl at that moment,
 * so changing it affects only later calls.
 */
package com.kalyanonline.app.retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds the server's API; answers are handed to the callbacks on the main looper. */
public final class ApiClient {

    /** The one setting for the server: this machine by default, a test may point it elsewhere. */
    public static String baseUrl = "http://127.0.0.1:8080/";

    public static ApiService get() {
        // Callbacks are posted to this handler, so they run on the main thread and can touch
        // views.
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(main::post)
                .build()
                .create(ApiService.class);
    }
}
