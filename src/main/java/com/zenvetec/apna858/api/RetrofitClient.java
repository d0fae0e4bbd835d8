package com.zenvetec.apna858.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /** The server's address: the system property apna858.api, else this machine's port 8080. */
    public static Retrofit getRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("apna858.api", "http://127.0.0.1:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                // Callers show Toasts in their callbacks, so these run on the main thread.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
