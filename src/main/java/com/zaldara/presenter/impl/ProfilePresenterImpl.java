/*
 * Fetches one user's details by id and gives them to the view. It calls Util.showLogin on an
 * expired or invalid token. The request runs on the IO scheduler with results on the main thread,
 * and network errors show a short toast instead of calling back to the view.
 */
package com.zaldara.presenter.impl;

import android.util.Log;
import android.widget.Toast;

import com.zaldara.R;
import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Response;
import com.zaldara.model.User;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.ProfilePresenter;
import com.zaldara.ui.activity.ProfileView;
import com.zaldara.util.Util;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProfilePresenterImpl extends BasePresenterImpl<ProfileView> implements ProfilePresenter {
    private final String TAG = "Profile";

    public ProfilePresenterImpl(ProfileView profileView) {
        super(profileView);
    }

    @Override
    public void callApiGetUserDetail(int userId) {
        // No loading indicator is shown here. onError and onNext hide one that a caller may have
        // shown.
        NetworkModule.getService().getUserDetail(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<User>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onError: " + e);
                        // The toast uses the view's context, so the view must still supply one
                        // when the error arrives.
                        Toast.makeText(getView().gContext(), R.string.request_fail, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Response<User> response) {
                        Util.getIns().hideLoadding();
                        if (response.getStatus() == 1) {
                            // The token check is reached only when the status is not 1. Other
                            // failed statuses are dropped without telling the view.
                            getView().onGetUserData(response.getData());
                        } else if (response.getStatus() == 0 && response.getMessage().equals("token_expired") || response.getStatus() == 0 && response.getMessage().equals("token_invalid"))
                            Util.showLogin(getView().gContext());
                    }
                });
    }
}
