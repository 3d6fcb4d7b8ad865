/*
 * Loads the tasks of a checklist within an inspection into a list the view reads through
 * getListTask, and deletes single tasks on request. Both requests show the shared loading dialog,
 * run on the io scheduler and report to the ChecklistTaskView on the main thread. The fetch
 * refills the list and calls onGetData on every reply, whatever its status. It then opens the
 * login screen on a status-0 token_expired or token_invalid reply. The delete reports
 * onDeleteSuccess for status 1 and onFail with the server's message otherwise.
 */
package com.zaldara.presenter.impl;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zaldara.R;
import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Response;
import com.zaldara.model.Task;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.ChecklistTaskPresenter;
import com.zaldara.ui.activity.ChecklistTaskView;
import com.zaldara.util.Util;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChecklistTaskPresenterImpl extends BasePresenterImpl<ChecklistTaskView> implements ChecklistTaskPresenter {

    private static final String TAG = "ChecklistTask";
    /**
     * getListTask returns this same instance. It is refilled in place on each fetch, so an adapter
     * holding it sees the new tasks once onGetData is called.
     */
    private ArrayList<Task> arrayList=new ArrayList<>();

    public ChecklistTaskPresenterImpl(ChecklistTaskView view) {
        super(view);
    }

    @Override
    public void callAPIGetListTask(Integer checklistId, int inspectionId) {
        Util.getIns().showLoadding(getView().gContext());
        // checklistId must not be null, because comparing it to 0 unboxes it. The value 0 is
        // replaced by null before the call.
        if (checklistId == 0) {
            checklistId = null;
        }
        // After the step above, a call such as callAPIGetListTask(0, 5) sends null as the
        // checklist id along with inspection id 5.
        NetworkModule.getService().getListTaskChecklist(checklistId,inspectionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<List<Task>>>() {
                    @Override
                    public void onCompleted() {
                        // The dialog is hidden here as well as in onNext, so it also closes if the
                        // stream completes without delivering a value.
                        Util.getIns().hideLoadding();

                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.getIns().hideLoadding();
                        // On error the list is left as it was and the view gets no message, only
                        // onGetDataFail.
                        getView().onGetDataFail();

                    }

                    @Override
                    public void onNext(Response<List<Task>> listResponse) {
                        Util.getIns().hideLoadding();
                        // The list is replaced rather than appended to, and the view is told
                        // before the token check runs; an error reply without data leaves the
                        // list empty.
                        arrayList.clear();
                        if (listResponse.getData() != null) arrayList.addAll(listResponse.getData());
                        getView().onGetData();
                        if(listResponse.getStatus() == 0&&listResponse.getMessage().equals("token_expired")|| listResponse.getStatus() == 0&&listResponse.getMessage().equals("token_invalid")){
                            Util.showLogin(getView().gContext());
                        }
                    }
                });
    }

    @Override
    public ArrayList<Task> getListTask() {
        return arrayList;
    }

    @Override
    public void deleteTask(int taskId) {
        Util.getIns().showLoadding(getView().gContext());
        NetworkModule.getService().deleteTask(taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<JsonObject>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onError: " + e);
                        // Transport or parsing failures reach the view as the generic error string
                        // resource.
                        getView().onFail(getView().gContext().getString(R.string.error));
                    }

                    @Override
                    public void onNext(Response<JsonObject> jsonObjectResponse) {
                        Util.getIns().hideLoadding();
                        if (jsonObjectResponse.getStatus() == 1) {
                            getView().onDeleteSuccess();
                        } else {
                            getView().onFail(jsonObjectResponse.getMessage());
                        }

                    }
                });

    }
}
