/*
 * Sends the old and new password to the server and reports the outcome with toasts, running the
 * request on an IO thread and the callbacks on the main thread. A status of 1 shows the success
 * string and then calls Logout.onClickLogout. Any other status shows the message text from the
 * reply.
 */
package com.zaldara.presenter.impl;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.zaldara.R;
import com.zaldara.base.BasePresenterImpl;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.ChangePasswordPresenter;
import com.zaldara.ui.activity.ChangePasswordView;
import com.zaldara.util.Logout;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePasswordPresenterImpl extends BasePresenterImpl<ChangePasswordView>
        implements ChangePasswordPresenter {

    public ChangePasswordPresenterImpl(ChangePasswordView view) {
        super(view);
    }

    @Override
    public void resetPassword(String oldPassword, String newPassword) {
        NetworkModule.getService().resetPass(oldPassword, newPassword).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors are logged and shown as request_fail.
                        Log.i("Change password ", "onError: " + e);
                        Toast.makeText(getView().getContext(), R.string.request_fail, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        Log.i("Change password", "onNext: " + jsonObject);
                        // The reply is a raw JsonObject rather than a typed Response, so status
                        // and message are read by key and converted here.
                        if (jsonObject.get("status").getAsInt() == 1) {
                            Toast.makeText(getView().getContext(),R.string.change_password_success,Toast.LENGTH_SHORT).show();
                            // Logout runs right after the success toast is queued, with the same
                            // view context.
                            Logout.onClickLogout(getView().getContext());
                        }
                        else {
                            // The server's own message text is shown as is, with no local fallback
                            // string.
                            Toast.makeText(getView().getContext(),jsonObject.get("message").getAsString(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
