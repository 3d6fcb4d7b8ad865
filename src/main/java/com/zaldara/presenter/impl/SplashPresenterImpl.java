/*
 * Decides at startup whether the stored session can continue. reFreshToken goes to login at once
 * when no user data is stored, and otherwise asks the server for a new token. On status 1 it
 * writes that token into the stored user data, saves it and lets the view continue as logged in.
 * Any other status, or a request error, sends the user to login.
 */
package com.zaldara.presenter.impl;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Data;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.SplashPresenter;
import com.zaldara.ui.activity.SplashView;
import com.zaldara.util.PrefUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashPresenterImpl extends BasePresenterImpl<SplashView> implements SplashPresenter {
    private final String TAG = "Splash";

    public SplashPresenterImpl(SplashView view) {
        super(view);
    }


    @Override
    public void reFreshToken() {
        Log.i(TAG, "reFreshToken: "+(PrefUtil.getDataUser(getView().gContext()) == null));
        if (PrefUtil.getDataUser(getView().gContext()) == null) {
            getView().showLoginActivity();
            return;
        }
        NetworkModule.getService().refreshToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                getView().showLoginActivity();
                Log.i(TAG, "onError: "+e.toString());
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                // the response carries the new token, so only the status is logged
                Log.i(TAG, "onNext: "+jsonObject.get("status"));
                // toString gives the element's JSON text, so a numeric 1 matches, while a quoted
                // "1" keeps its quotes and fails the comparison.
                if (jsonObject.get("status").toString().equals("1")) {
                    Data data = PrefUtil.getDataUser(getView().gContext());
                    data.setToken(jsonObject.getAsJsonObject("data").getAsJsonPrimitive("token").getAsString());
                    // Saved before login() so the stored user data already holds the new token
                    // when the view moves on.
                    PrefUtil.saveDataUser(data, getView().gContext());
                    getView().login();
                } else {
                    getView().showLoginActivity();
                }
            }
        });
    }
}
