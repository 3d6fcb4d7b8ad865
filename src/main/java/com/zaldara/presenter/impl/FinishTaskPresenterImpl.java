/*
 * Marks a task finished by sending its id, a content text and result photos as one multipart
 * request. finishTask builds the parts, shows a loading dialog, sends on the IO scheduler and
 * handles the reply on the main thread, closing the dialog on both paths. Status 1 calls
 * onFinishSuccess. Other statuses pass the server message to onFinishFail, and token errors also
 * open login.
 */
package com.zaldara.presenter.impl;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zaldara.R;
import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Response;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.FinishTaskPresenter;
import com.zaldara.ui.activity.FinishTaskView;
import com.zaldara.util.Util;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FinishTaskPresenterImpl extends BasePresenterImpl<FinishTaskView> implements FinishTaskPresenter{
    private  final String TAG = "FinishTask";
    public FinishTaskPresenterImpl(FinishTaskView view) {
        super(view);
    }

    @Override
    public void finishTask(int taskId, String content, ArrayList<String> images) {
        // Both values go as text/plain parts, with the id converted by String.valueOf, so 42
        // becomes "42".
        RequestBody taskIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(taskId));
        RequestBody contentBody = RequestBody.create(MediaType.parse("text/plain"), content);
        ArrayList<MultipartBody.Part> listPart = new ArrayList<>();
        MultipartBody.Part filePart;
        // Photos use the part name result_images[], not the images[] used for task creation, and
        // each file name is the last path segment. A null or empty list sends only the two text
        // parts.
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                File file = new File(images.get(i));
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                filePart = MultipartBody.Part.createFormData("result_images[]", file.getName(), requestFile);
                listPart.add(filePart);
            }
        }
        Util.getIns().showLoadding(getView().gContext());
        NetworkModule.getService().finishTask(taskIdBody,contentBody,listPart).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response<JsonObject>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Util.getIns().hideLoadding();
                // A thrown error shows the generic R.string.error text instead of a server
                // message.
                getView().onFinishFail(getView().gContext().getString(R.string.error));
                Log.d(TAG, "onError: " + e);
            }

            @Override
            public void onNext(Response<JsonObject> jsonObjectResponse) {
                Util.getIns().hideLoadding();
                if (jsonObjectResponse.getStatus() == 1) {
                    getView().onFinishSuccess();
                } else {
                    getView().onFinishFail(jsonObjectResponse.getMessage());

                    // This is reached only for statuses other than 1 and only after onFinishFail,
                    // so a token error both shows the message and opens login.
                    if ((jsonObjectResponse.getStatus() == 0 &&
                            jsonObjectResponse.getMessage().equals("token_expired")) ||
                            (jsonObjectResponse.getStatus() == 0 &&
                                    jsonObjectResponse.getMessage().equals("token_invalid"))) {
                        Util.showLogin(getView().gContext());
                    }
                }
            }
        });}
}
