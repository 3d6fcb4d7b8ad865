/*
 * Loads one task's details for editing and sends the edited fields back. callAPIGetTaskDetail
 * passes the task to onGetTaskDetail or reports onGetDataFail. updateTask builds text parts for
 * the scalar fields and reports onUpdateSuccess, or onUpdateFail with a message. Both show the
 * loading indicator before their request and hide it on any reply or error, with the network work
 * on an IO thread and the callbacks on the main thread.
 */
package com.zaldara.presenter.impl;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zaldara.R;
import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Response;
import com.zaldara.model.TaskDetail;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.UpdateTaskPresenter;
import com.zaldara.ui.activity.UpdateTaskView;
import com.zaldara.util.Util;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateTaskPresenterImpl extends BasePresenterImpl<UpdateTaskView> implements UpdateTaskPresenter {
    private static final String TAG = "UpdateTask";

    public UpdateTaskPresenterImpl(UpdateTaskView view) {
        super(view);
    }

    @Override
    public void callAPIGetTaskDetail(int taskId) {
        Util.getIns().showLoadding(getView().gContext());
        // The id is logged before the request, so it appears in the log even when the request
        // fails.
        Log.d(TAG, "callAPIGetTaskDetail:taskId " + taskId);
        NetworkModule.getService().getTaskDetail(taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<TaskDetail>>() {
                    // Completion does nothing, because onNext and onError already hide the
                    // indicator and call back to the view.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onError: " + e);
                        getView().onGetDataFail();
                    }

                    @Override
                    public void onNext(Response<TaskDetail> taskDetailResponse) {
                        Util.getIns().hideLoadding();

                        // Any status other than 1 is reported the same way as a transport error,
                        // so the view can't tell the two apart from this callback.
                        if (taskDetailResponse.getStatus() == 1) {
                            getView().onGetTaskDetail(taskDetailResponse.getData());
                        } else {
                            getView().onGetDataFail();
                        }
                    }
                });

    }

    @Override
    public void updateTask(int id, String name, String room, String deadline, int quarterPerform, ArrayList<Integer> quarterSupports) {
        // Scalar fields go as text/plain parts. Numbers are sent as decimal strings, so quarterPerform
        // 2 becomes "2".
        RequestBody idBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(id));
        // Name, room and deadline are sent exactly as given, with no format change here.
        RequestBody nameBody = RequestBody.create(MediaType.parse("text/plain"), name);
        RequestBody roomBody = RequestBody.create(MediaType.parse("text/plain"), room);
        RequestBody deadlineBody = RequestBody.create(MediaType.parse("text/plain"), deadline);
        RequestBody quarterPerformBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(quarterPerform));

        Util.getIns().showLoadding(getView().gContext());

        // quarterSupports is passed as the list itself, not wrapped in a RequestBody. Its encoding
        // depends on how updateTask2 declares that parameter.
        NetworkModule.getService().updateTask2(idBody,  nameBody, roomBody, deadlineBody,quarterPerformBody,quarterSupports)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<JsonObject>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.getIns().hideLoadding();
                        // A transport error shows the generic error string from resources, while a
                        // reply with a status other than 1 shows the server's own message.
                        getView().onUpdateFail(getView().gContext().getString(R.string.error));
                        Log.d(TAG, "onError: " + e);

                    }

                    @Override
                    public void onNext(Response<JsonObject> jsonObjectResponse) {
                        Util.getIns().hideLoadding();
                        if (jsonObjectResponse.getStatus() == 1) {
                            getView().onUpdateSuccess();
                        } else {
                            getView().onUpdateFail(jsonObjectResponse.getMessage());
                        }
                    }
                });

    }
}
