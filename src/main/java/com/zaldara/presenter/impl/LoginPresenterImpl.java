/*
 * Signs a user in by first fetching the device's Firebase instance id token, then sending the
 * credentials with that token to the login endpoint. The network call starts only inside the token
 * listener, so it never runs before the lookup completes, and the loading indicator appears only
 * at that point. A successful reply stores the returned user data through PrefUtil and tells the
 * view. A failed token lookup, a network error or a non-1 status each end in onLoginFail.
 */
package com.zaldara.presenter.impl;

import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.zaldara.R;
import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Data;
import com.zaldara.model.Response;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.LoginPresenter;
import com.zaldara.ui.activity.LoginView;
import com.zaldara.util.PrefUtil;
import com.zaldara.util.Util;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenterImpl extends BasePresenterImpl<LoginView> implements LoginPresenter {
    private final String TAG = "Login";
    private FirebaseAuth mAuth;

    public LoginPresenterImpl(LoginView loginView) {
        super(loginView);
        mAuth = FirebaseAuth.getInstance();
    }

    @Override
    public void login(String username, String password) {
        // The listener runs asynchronously, so login returns at once and every outcome reaches the
        // view through its callbacks.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // If the lookup fails, no loading indicator has been shown yet; the view
                        // shows the same login_fail message as a network error.
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "getInstanceId failed", task.getException());
                            getView().onLoginFail(getView().gContext().getString(R.string.login_fail));
                            return;
                        }

                        // Get new Instance ID token
                        String token = task.getResult().getToken();
                        // A null or empty token is swapped for a fixed literal, so the stored
                        // preference and the login request always carry a non-empty value.
                        if (token == null || token.isEmpty()) token = "null123456";
                        Log.d(TAG, "login: token received");

                        // The token is saved before the request is sent, so it is kept even if the
                        // login then fails.
                        PrefUtil.saveString(getView().gContext(), "firebase_token", token);

                        Util.getIns().showLoadding(getView().gContext());
                        // The platform string is sent with every login. Username and password are
                        // passed on as given, with no checks in this method.
                        NetworkModule.getService().login(username, password, token, "ANDROID")
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<Response<Data>>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Util.getIns().hideLoadding();
                                        Log.d(TAG, "onError: " + e);
                                        getView().onLoginFail(getView().gContext().getString(R.string.login_fail));
                                    }

                                    @Override
                                    public void onNext(Response<Data> response) {
                                        Util.getIns().hideLoadding();
                                        Log.d(TAG, "onNext: " + response.getStatus());
                                        if (response.getStatus() == 1) {
                                            // User data is saved before onLoginSuccess so the next
                                            // screen can read it, for example the project id that
                                            // the template list takes from PrefUtil.getDataUser.
                                            PrefUtil.saveDataUser(response.getData(),getView().gContext());
                                            Log.d(TAG, "onNext: token saved");
                                            getView().onLoginSuccess();
                                        } else {
                                            // The server message goes to the view as is, while
                                            // errors and failed lookups use the login_fail string
                                            // resource instead.
                                            getView().onLoginFail(response.getMessage());
                                        }

                                    }
                                });
                    }
                });


    }
}
