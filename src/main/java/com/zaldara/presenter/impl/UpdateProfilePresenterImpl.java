/*
 * Sends a profile update as a multipart request. The user id and profile fields go as text parts,
 * with an optional avatar image part. The loading indicator is shown only after the parts are
 * built, and either outcome hides it. The view then gets onUpdateSuccess or onUpdateFail, and an
 * expired or invalid token also opens login after the failure callback.
 */
package com.zaldara.presenter.impl;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Response;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.UpdateProfilePresenter;
import com.zaldara.ui.activity.UpdateProfileView;
import com.zaldara.util.Util;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateProfilePresenterImpl extends BasePresenterImpl<UpdateProfileView> implements UpdateProfilePresenter {

    private final String TAG = "UpdateProfile";

    public UpdateProfilePresenterImpl(UpdateProfileView view) {
        super(view);
    }

    @Override
    public void update(int userId, String avaPath, String userName, String email, String birthday, String phone) {
        // This stays null when avaPath is empty, and the null part is passed to updateProfile as
        // it is.
        MultipartBody.Part body = null;
        // Each field is sent as a plain text part, and the id goes as its decimal string, so
        // userId 42 becomes "42".
        RequestBody requestId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(userId));
        RequestBody requestEmail = RequestBody.create(MediaType.parse("text/plain"), email);
        RequestBody requestUserName = RequestBody.create(MediaType.parse("text/plain"), userName);
        RequestBody requestBirthday = RequestBody.create(MediaType.parse("text/plain"), birthday);
        RequestBody requestPhone = RequestBody.create(MediaType.parse("text/plain"), phone);

        // The image part is only sent when a new avatar was picked
        if (!avaPath.isEmpty()) {
            File file = new File(avaPath);
            RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), file);
            body = MultipartBody.Part.createFormData("image", file.getName(), reqFile);
        }

        Util.getIns().showLoadding(getView().gContext());

        // The arguments follow updateProfile's order, which differs from the order of update's
        // parameters: phone comes before birthday, and email comes last.
        NetworkModule.getService().updateProfile(requestId, body, requestUserName, requestPhone, requestBirthday, requestEmail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<JsonObject>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A transport error is reported as onUpdateFail too.
                    @Override
                    public void onError(Throwable e) {
                        Util.getIns().hideLoadding();

                        Log.d(TAG, "onError: " + e);
                        getView().onUpdateFail();
                    }

                    @Override
                    public void onNext(Response<JsonObject> jsonObjectResponse) {
                        Util.getIns().hideLoadding();

                        if (jsonObjectResponse.getStatus() == 1) {
                            getView().onUpdateSuccess();
                        } else {
                            getView().onUpdateFail();
                        }

                        // This runs after onUpdateFail, so on a token status the view sees the
                        // failure before login opens.
                        if ((jsonObjectResponse.getStatus() == 0 && jsonObjectResponse.getMessage().equals("token_expired")) || (jsonObjectResponse.getStatus() == 0 && jsonObjectResponse.getMessage().equals("token_invalid"))) {
                            Util.showLogin(getView().gContext());
                        }
                    }
                });
    }
}
