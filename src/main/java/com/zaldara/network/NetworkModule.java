package com.zaldara.network;

/**
 * The one way presenters reach the backend.
 */
public class NetworkModule {
    public static NetworkService getService() {
        return RetrofitClient.getClient().create(NetworkService.class);
    }
}
