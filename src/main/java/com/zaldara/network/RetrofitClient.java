/*
 * Builds and caches one Retrofit instance for the current base URL. Each request gets a bearer
 * token header from the stored user, a 401 goes to TokenAuthenticator, and replies are parsed by
 * Gson and returned as RxJava observables.
 */
package com.zaldara.network;

import com.zaldara.manager.App;
import com.zaldara.util.PrefUtil;
import com.zaldara.model.Data;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service for the current base URL: a bearer token header from the stored
 * user, and TokenAuthenticator for a 401.
 */
public class RetrofitClient {
    private static Retrofit retrofit;

    /**
     * synchronized so that two threads cannot each build a client at the same time.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        // The token is read from prefs on every request, so a refreshed token is
                        // used without rebuilding the client.
                        Data data = PrefUtil.getDataUser(App.getAppContext());
                        // With no stored user the request goes out without the header.
                        if (data != null) request.header("Authorization", "Bearer " + data.getToken());
                        return chain.proceed(request.build());
                    })
                    .authenticator(new TokenAuthenticator())
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(BuildConfig.BASEURL + "/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Clearing the cache makes the next getClient call rebuild with the new URL. NetworkModule
     * creates a fresh service on each call, so later calls pick it up, while services created
     * earlier keep the old instance.
     */
    public static synchronized void updateBaseUrl(String url) {
        BuildConfig.BASEURL = url;
        retrofit = null;
    }
}
