/*
 * Fetches the count of unread notifications and hands it to the view when the status is 1; a
 * status 0 reply whose message is token_expired or token_invalid opens the login screen. Network
 * errors are only logged, and no loading indicator is shown or hidden.
 */
package com.zaldara.presenter.impl;

import android.util.Log;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Response;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.CheckPresenter;
import com.zaldara.ui.fragment.CheckView;
import com.zaldara.util.Util;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckPresenterImpl extends BasePresenterImpl<CheckView> implements CheckPresenter {

    private static final String TAG = "Check";

    public CheckPresenterImpl(CheckView view) {
        super(view);
    }

    @Override
    public void getNumberNofifyUnread() {
        NetworkModule.getService().getNotifyUnread().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<Integer>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: " + e);
                    }

                    @Override
                    public void onNext(Response<Integer> data) {
                        if (data.getStatus() == 1) {
                            getView().onGetNumberUnread(data.getData());
                            // Logged after the view has been handed the count.
                            Log.d(TAG, "onNext: " + data.getData().intValue());
                        }
                        // && binds tighter than ||, so this reads as status 0 with token_expired,
                        // or status 0 with token_invalid.
                        if (data.getStatus() == 0 && data.getMessage().equals("token_expired") ||
                                data.getStatus() == 0 && data.getMessage().equals("token_invalid")) {
                            Util.showLogin( getView().gContext());
                        }
                    }
                });
    }
}
