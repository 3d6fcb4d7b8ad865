/*
 * Sends one decision on a task's extension request and reports the result to the view.
 * acceptExtend shows a loading dialog, calls the service on the IO scheduler and handles the reply
 * on the main thread, closing the dialog on both paths.
 */
package com.zaldara.presenter.impl;

import android.util.Log;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Response;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.ExtendAcceptPresenter;
import com.zaldara.ui.activity.ExtendAcceptView;
import com.zaldara.util.Util;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter that sends the acceptance or refusal of a task's extension request, with the reason
 * and the new deadline.
 */
public class ExtendAcceptPresenterImpl extends BasePresenterImpl<ExtendAcceptView> implements ExtendAcceptPresenter {
    private final String TAG = "AcceptExtend";

    public ExtendAcceptPresenterImpl(ExtendAcceptView view) {
        super(view);
    }

    @Override
    public void acceptExtend(int id, int isAccept, String reason, String deadline) {
        Util.getIns().showLoadding(getView().gContext());
        // id, isAccept, reason and deadline are passed through as given, with no checks here.
        NetworkModule.getService().acceptExtend(id, isAccept, reason,deadline).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // An error only closes the dialog and logs, and the view gets no callback.
                Util.getIns().hideLoadding();
                Log.d(TAG, "onError: " + e);
            }

            @Override
            public void onNext(Response<String> stringResponse) {
                Util.getIns().hideLoadding();
                // This check does not return, so a token error opens login and then also reaches
                // onAcceptFail with the server message. For example, status 0 with "token_expired"
                // does both.
                if ((stringResponse.getStatus() == 0 &&
                        stringResponse.getMessage().equals("token_expired")) ||
                        (stringResponse.getStatus() == 0 &&
                                stringResponse.getMessage().equals("token_invalid"))) {
                    Util.showLogin(getView().gContext());
                }
                if (stringResponse.getStatus() == 1) {
                    getView().onAcceptSuccess();
                } else {
                    getView().onAcceptFail(stringResponse.getMessage());
                }
            }
        });
    }
}
