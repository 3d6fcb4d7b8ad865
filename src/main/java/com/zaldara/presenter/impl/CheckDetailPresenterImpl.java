/*
 * Deletes an inspection by id behind a loading indicator and reports to the view: onDeleteSuccess
 * for status 1, otherwise onFail with the server message, or with the app's error string when the
 * request itself fails. There is no token check, so token_expired or token_invalid replies reach
 * onFail like any other message.
 */
package com.zaldara.presenter.impl;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zaldara.R;
import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Response;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.CheckDetailPresenter;
import com.zaldara.ui.activity.CheckDetailView;
import com.zaldara.util.Util;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckDetailPresenterImpl extends BasePresenterImpl<CheckDetailView>
        implements CheckDetailPresenter {

    private static final String TAG = "CheckDetail";

    public CheckDetailPresenterImpl(CheckDetailView view) {
        super(view);
    }

    @Override
    public void deleteInspection(int id) {

        Util.getIns().showLoadding(getView().gContext());

        NetworkModule.getService().deleteInspection(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response<JsonObject>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Util.getIns().hideLoadding();
                Log.d(TAG, "onError: " + e);
                // A transport failure has no server message, so the local error resource is passed
                // instead.
                getView().onFail(getView().gContext().getString(R.string.error));
            }

            @Override
            public void onNext(Response<JsonObject> data) {
                // Hidden before branching so both outcomes clear the indicator.
                Util.getIns().hideLoadding();
                if (data.getStatus() == 1) {
                    getView().onDeleteSuccess();
                } else {
                    getView().onFail(data.getMessage());
                }
            }
        });
    }
}
