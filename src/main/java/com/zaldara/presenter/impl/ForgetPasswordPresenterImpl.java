/*
 * Sends a password reset request for an email address and reports the outcome to the view.
 * resetPassword shows a loading indicator, runs the request on an IO thread and handles the reply
 * on the Android main thread. A status of 1 calls the view's onSuccess, any other status shows the
 * server's message, and a failed request calls onFail.
 */
package com.zaldara.presenter.impl;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Response;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.ForgetPasswordPresenter;
import com.zaldara.ui.activity.ForgetPassowrdView;
import com.zaldara.util.Util;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgetPasswordPresenterImpl extends BasePresenterImpl<ForgetPassowrdView> implements ForgetPasswordPresenter {

    private String TAG = "ForgetPass";

    public ForgetPasswordPresenterImpl(ForgetPassowrdView view) {
        super(view);
    }

    @Override
    public void resetPassword(String email) {
        // The indicator is hidden in onCompleted or onError, since one of the two ends the stream;
        // onNext leaves it showing.
        Util.getIns().showLoadding(getView().gContext());
        NetworkModule.getService().sendEmailrResetPassword(email).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<JsonObject>>() {
                    @Override
                    public void onCompleted() {
                        Util.getIns().hideLoadding();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: " +e);
                        Util.getIns().hideLoadding();
                        getView().onFail();
                    }

                    @Override
                    public void onNext(Response<JsonObject> jsonObjectResponse) {
                        // Only status 1 counts as success; for any other status the server's
                        // message is shown as is and no view callback runs.
                        if (jsonObjectResponse.getStatus() == 1) {
                            getView().onSuccess();
                        } else {
                            Util.showMessenger(jsonObjectResponse.getMessage(),getView().gContext());
                        }
                    }
                });
    }
}
