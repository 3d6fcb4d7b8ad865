/*
 * Drives the main task-detail screen by loading the task and its action log, and runs the actions
 * a user can take on it: listing staff, assigning, forwarding, taking and deleting the task. Every
 * request runs on the Rx io scheduler and reports on the Android main thread, and most show and
 * hide the shared loader from Util. The constructor starts the detail and action-log loads, plus a
 * notification read when an id is given. refresh() repeats those two loads using the stored
 * taskId. Token handling is repeated in each callback: a status of 0 with the message
 * token_expired or token_invalid opens the login screen.
 */
package com.zaldara.presenter.impl;

import android.content.Intent;
import android.util.Log;

import com.google.gson.JsonObject;
import com.zaldara.R;
import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Response;
import com.zaldara.model.Staff;
import com.zaldara.model.TaskDetail;
import com.zaldara.model.Timeline;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.TaskDetailPresenter;
import com.zaldara.ui.activity.TaskDetailView;
import com.zaldara.util.PrefUtil;
import com.zaldara.util.Util;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TaskDetailPresenterImpl extends BasePresenterImpl<TaskDetailView> implements TaskDetailPresenter {
    private final String TAG = "TaskDetail";
    /**
     * taskId is kept so that refresh() can reload the same task without the caller passing it
     * again.
     */
    private int taskId, projectId;

    public TaskDetailPresenterImpl(TaskDetailView view, int taskId, int projectId, int notifyId) {
        super(view);
        this.taskId = taskId;
        this.projectId = projectId;
        // The detail and action-log requests start together and may finish in either order. The
        // view must be able to take onGetTaskDetail and onGetActionLog independently.
        callAPIGetTaskDetail(taskId);
        callAPIGetActionLog(taskId);
        // A notifyId of -1 means the screen was not opened from a notification, so nothing is
        // marked as read.
        if (notifyId != -1) {
            readNotifi(notifyId);
        }

    }

    /* GET TASK DETAIL*/
    private void callAPIGetTaskDetail(int taskId) {
        // Any status other than 1, and any transport error, goes to onGetDataFail. Token errors
        // are not checked here, unlike in most of the other requests.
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
                        if (response.getStatus() == 1) {
                            getView().onGetTaskDetail(response.getData());
                        } else {
                            getView().onGetDataFail();
                        }
                    }
                });
    }


    private void callAPIGetActionLog(int taskId) {

        // No loader is shown for this request, but both callbacks hide the shared one. That one
        // may have been shown by the detail load.
        NetworkModule.getService().getActionLog(taskId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<List<Timeline>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onError: " + e);
                    }

                    @Override
                    public void onNext(Response<List<Timeline>> response) {
                        Util.getIns().hideLoadding();

                        Log.d(TAG, "onNext:  " + response.getStatus());

                        // The token check runs before the status check. A status of 0 therefore
                        // opens login and delivers no log, while any other status other than 1 is
                        // silently dropped.
                        if ((response.getStatus() == 0 && response.getMessage().equals("token_expired"))
                                || (response.getStatus() == 0 && response.getMessage().equals("token_invalid"))) {
                            Util.showLogin(getView().gContext());
                        }
                        if (response.getStatus() == 1) {
                            getView().onGetActionLog(response.getData());
                        }
                    }
                });
    }

    /*GET LIST STAFF*/
    public void getListStaff(final boolean isAssignTask, int quarterId, ArrayList<Integer> types) {
        // isAssignTask is final because the anonymous subscriber captures it and hands it back
        // unchanged, so the view can tell which flow asked for this staff list.
        Util.getIns().showLoadding(getView().gContext());
        // The project id comes from the saved user data, not from the field set in the
        // constructor. quarterId and types come from the caller as they are.
        int projectId = PrefUtil.getDataUser(getView().gContext()).getUser().getProjectId();
        NetworkModule.getService().getListStaff(projectId, quarterId, types).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<List<Staff>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error only hides the loader and logs, so the view is not
                        // told that the staff list failed.
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onError: " + e);
                    }

                    @Override
                    public void onNext(Response<List<Staff>> response) {
                        Util.getIns().hideLoadding();

                        if ((response.getStatus() == 0 && response.getMessage().equals("token_expired"))
                                || (response.getStatus() == 0 && response.getMessage().equals("token_invalid"))) {
                            Util.showLogin(getView().gContext());
                        }
                        if (response.getStatus() == 1) {
                            getView().onGetListStaff(response.getData(), isAssignTask);
                        }
                    }
                });
    }

    /*read notifi*/
    private void readNotifi(int notifyId) {
        Log.d(TAG, "readNotifi: " + notifyId);
        // This request shows no loader, but its callbacks hide the shared one. The "notify"
        // broadcast is sent after every server reply, including token errors, and never after a
        // transport error.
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

                        if ((response.getStatus() == 0 && response.getMessage().equals("token_expired"))
                                || (response.getStatus() == 0 && response.getMessage().equals("token_invalid"))) {
                            Util.showLogin(getView().gContext());
                        }
                        Intent intent = new Intent("notify");
                        getView().gContext().sendBroadcast(intent);

                    }
                });
    }

    /*DELETE TASK*/
    public void deleteTask(int taskId) {
        // A transport error shows the generic R.string.error. A status other than 1 shows the
        // server's message, and only status 1 reaches onDeleteSuccess.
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

    /*ASSIGN TASK*/
    public void assingTask(int taskId, int staffId) {
        // The server side receives both ids, and staffId is the staff member chosen by the user.
        // The method name is spelled as declared.
        Util.getIns().showLoadding(getView().gContext());
        NetworkModule.getService().assignTask(taskId, staffId).subscribeOn(Schedulers.io())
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

                        // A token error is also a status other than 1, so it both opens login and
                        // passes the server's message to onFail.
                        if ((response.getStatus() == 0 && response.getMessage().equals("token_expired"))
                                || (response.getStatus() == 0 && response.getMessage().equals("token_invalid"))) {
                            Util.showLogin(getView().gContext());
                        }
                        if (response.getStatus() == 1) {
                            getView().onGiveTaskSuccess();
                        } else {
                            getView().onFail(response.getMessage());
                        }
                    }
                });
    }

    /*FORWARD TASK*/
    public void forwardTask(int taskId, int staffId) {
        Util.getIns().showLoadding(getView().gContext());
        // Status failures use onForwardTaskFail rather than onFail, but a transport error still
        // goes to onFail with the generic error text.
        NetworkModule.getService().forwardTask(taskId, staffId).subscribeOn(Schedulers.io())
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

                        // As in assign, a token error opens login and then also reaches
                        // onForwardTaskFail with its message.
                        if ((response.getStatus() == 0 && response.getMessage().equals("token_expired"))
                                || (response.getStatus() == 0 && response.getMessage().equals("token_invalid"))) {
                            Util.showLogin(getView().gContext());
                        }
                        if (response.getStatus() == 1) {
                            getView().onForwardTaskSuccess();
                        } else {
                            getView().onForwardTaskFail(response.getMessage());
                        }
                    }
                });
    }

    /*GET TASK*/
    public void getTask(int taskId) {
        Util.getIns().showLoadding(getView().gContext());
        // The JsonObject body is never read. Success is signalled only by status 1 through
        // onGetTaskSuccess.
        NetworkModule.getService().getTask(taskId).subscribeOn(Schedulers.io())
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
                            getView().onGetTaskSuccess();
                        } else {
                            getView().onFail(response.getMessage());
                            // Here the token check sits inside the failure branch, so onFail has
                            // already shown the server message before login opens.
                            if ((response.getStatus() == 0 && response.getMessage().equals("token_expired"))
                                    || (response.getStatus() == 0 && response.getMessage().equals("token_invalid"))) {
                                Util.showLogin(getView().gContext());
                            }
                        }
                    }
                });
    }



    @Override
    public void refresh() {
        // Reloads only the detail and the action log, using the stored taskId. Staff and
        // notification state are not refreshed.
        callAPIGetTaskDetail(taskId);
        callAPIGetActionLog(taskId);
    }
}
