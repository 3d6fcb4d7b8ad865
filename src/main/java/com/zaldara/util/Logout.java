/*
 * Signs out by sending the platform key and the stored push token to the server's logout call on
 * the io scheduler, then returning to sign-in on the main thread.
 */
package com.zaldara.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.zaldara.Key;
import com.zaldara.network.NetworkModule;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Signs out: tells the server to drop this device's push token, then forgets the user.
 */
public class Logout {
    public static void onClickLogout(final Context context) {
        // When no token is stored, an empty string is sent in its place.
        NetworkModule.getService().logout(Key.ANDROID, PrefUtil.getString(context, Key.FIREBSE_TOKEN, ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request still ends at sign-in, so the user is signed out on the
                        // device whatever the server answered.
                        Log.d("Logout", "onError: " + e);
                        Util.showLogin(context);
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // showLogin clears the stored user, releases PusherManager and opens
                        // LoginActivity.
                        Util.showLogin(context);
                    }
                });
    }
}
