/*
 * Asks the server to extend a task's deadline and reports the reply to the view. requestExtend
 * shows a loading dialog, sends the task id, extendTime and reason on the IO scheduler, and
 * handles the result on the main thread, closing the dialog either way. Status 1 calls
 * onRequestSuccess, and any other status passes the server message to onRequestFail.
 */
package com.zaldara.presenter.impl;

import android.util.Log;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Response;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.ExtendRequestPresenter;
import com.zaldara.ui.activity.ExtendRequestView;
import com.zaldara.util.Util;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExtendRequestPresenterImpl extends BasePresenterImpl<ExtendRequestView> implements ExtendRequestPresenter {
    private final String TAG = "ExtendRequest";

    public ExtendRequestPresenterImpl(ExtendRequestView view) {
        super(view);
    }

    @Override
    public void requestExtend(int taskId, String extendTime, String reason) {
        Util.getIns().showLoadding(getView().gContext());
        NetworkModule.getService().requestExtend(taskId, extendTime, reason).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // An error only closes the dialog and logs, and the view is not told.
                Util.getIns().hideLoadding();
                Log.d(TAG, "onError: " + e);
            }

            @Override
            public void onNext(Response<String> stringResponse) {
                Util.getIns().hideLoadding();
                // This check does not return, so a token error opens login and then also reaches
                // onRequestFail with the server message.
                if ((stringResponse.getStatus() == 0 &&
                        stringResponse.getMessage().equals("token_expired")) ||
                        (stringResponse.getStatus() == 0 &&
                                stringResponse.getMessage().equals("token_invalid"))) {
                    Util.showLogin(getView().gContext());
                }
                if (stringResponse.getStatus() == 1){
                    getView().onRequestSuccess();
                }else {
                    getView().onRequestFail(stringResponse.getMessage());
                }
            }
        });
    }
}
