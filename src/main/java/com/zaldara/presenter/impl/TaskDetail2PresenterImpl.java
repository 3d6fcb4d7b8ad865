/*
 * Loads one task's details for a second task-detail screen, can mark a notification as read, and
 * deletes a task on request. Each server call runs on the Rx io scheduler and delivers its
 * callbacks on the Android main thread, so view methods are always called on the UI thread. The
 * constructor starts the detail request at once, and also the read request when a notification id
 * is given, so the view must already supply a context when the presenter is built. Each result
 * goes back through a view callback.
 */
package com.zaldara.presenter.impl;

import android.content.Intent;
import android.util.Log;

import com.google.gson.JsonObject;
import com.zaldara.R;
import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Response;
import com.zaldara.model.TaskDetail;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.TaskDetail2Presenter;
import com.zaldara.ui.activity.TaskDetail2View;
import com.zaldara.util.Util;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TaskDetail2PresenterImpl extends BasePresenterImpl<TaskDetail2View> implements TaskDetail2Presenter {
    private final String TAG = "TaskDetail";
    private int taskId, projectId;

    public TaskDetail2PresenterImpl(TaskDetail2View view, int taskId, int projectId, int notifyId) {
        super(view);
        this.taskId = taskId;
        this.projectId = projectId;
        callAPIGetTaskDetail(taskId);
        // A notifyId of -1 means there is no notification to mark, so no read request is sent.
        if (notifyId != -1) {
            readNotifi(notifyId);
        }

    }

    /* GET TASK DETAIL*/
    public void callAPIGetTaskDetail(int taskId) {
        // Shows the shared loader before the request. Both onError and onNext hide it again, and
        // onGetDataFail covers both a transport error and a server status other than 1.
        Util.getIns().showLoadding(getView().gContext());
        Log.d(TAG, "callAPIGetTaskDetail:taskId " + taskId);
        NetworkModule.getService().getTaskDetail(taskId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<TaskDetail>>() {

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
                    public void onNext(Response<TaskDetail> response) {
                        Util.getIns().hideLoadding();
                        // Status 1 is the only success. For example, status 0 goes to
                        // onGetDataFail and the response data is never passed on.
                        if (response.getStatus() == 1) {
                            getView().onGetTaskDetail(response.getData());
                        } else {
                            getView().onGetDataFail();
                        }
                    }
                });
    }

    /*read notifi*/
    private void readNotifi(int notifyId) {
        Log.d(TAG, "readNotifi: " + notifyId);
        // This request shows no loader of its own. Its callbacks still hide the shared one, so the
        // indicator shown by the detail request may close early.
        NetworkModule.getService().readNotification(notifyId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onError: " + e);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        Util.getIns().hideLoadding();

                        // A status of 0 with the message token_expired or token_invalid opens the
                        // login screen. The broadcast below is still sent whatever the status.
                        if ((response.getStatus() == 0 && response.getMessage().equals("token_expired"))
                                || (response.getStatus() == 0 && response.getMessage().equals("token_invalid"))) {
                            Util.showLogin(getView().gContext());
                        }
                        // The "notify" broadcast lets receivers elsewhere react to the read. It is
                        // sent only from onNext, so a transport error sends nothing.
                        Intent intent = new Intent("notify");
                        getView().gContext().sendBroadcast(intent);

                    }
                });
    }

    /*DELETE TASK*/
    public void deleteTask(int taskId) {
        // Unlike the detail load, failures here carry text. A transport error shows the generic
        // R.string.error, and a status other than 1 shows the server's own message.
        Util.getIns().showLoadding(getView().gContext());
        NetworkModule.getService().deleteTask(taskId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<JsonObject>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onError: " + e);
                        getView().onFail(getView().gContext().getString(R.string.error));
                    }

                    @Override
                    public void onNext(Response<JsonObject> response) {
                        Util.getIns().hideLoadding();
                        if (response.getStatus() == 1) {
                            getView().onDeleteSuccess();
                        } else {
                            getView().onFail(response.getMessage());
                        }
                    }
                });
    }

}
