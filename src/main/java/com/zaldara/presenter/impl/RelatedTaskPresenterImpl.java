/*
 * Keeps the list of tasks linked to an inspection and deletes single tasks, reporting to the view
 * through notifyData, onDeleteSuccess and onFail. callAPIGetListTask replaces the stored list with
 * each reply, and the view reads it through getListTask. deleteTask only reports the result and
 * leaves the stored list untouched. The list therefore still holds a deleted task until
 * callAPIGetListTask runs again.
 */
package com.zaldara.presenter.impl;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zaldara.R;
import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Response;
import com.zaldara.model.Task;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.RelatedTaskPresenter;
import com.zaldara.ui.fragment.RelatedTaskView;
import com.zaldara.util.Util;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RelatedTaskPresenterImpl extends BasePresenterImpl<RelatedTaskView> implements RelatedTaskPresenter {
    private static final String TAG = "RelatedTask";
    private ArrayList<Task> arrayList = new ArrayList<>();


    public RelatedTaskPresenterImpl(RelatedTaskView relatedTaskView) {
        super(relatedTaskView);
    }

    @Override
    public void callAPIGetListTask(int inspectionId) {
        // This method shows no loading indicator. For a normal reply, hideLoadding runs in onNext
        // and again in onCompleted; on failure it runs in onError.
        NetworkModule.getService().getListTaskInspection(inspectionId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<List<Task>>>() {
                    @Override
                    public void onCompleted() {
                        Util.getIns().hideLoadding();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.getIns().hideLoadding();
                        // Network errors leave the stored list as it was and show the generic
                        // error string.
                        getView().onFail(getView().gContext().getString(R.string.error));
                    }

                    @Override
                    public void onNext(Response<List<Task>> response) {
                        Util.getIns().hideLoadding();
                        // The list is replaced and the view notified regardless of status. This
                        // happens before the token check below runs; an error reply without data
                        // leaves the list empty.
                        arrayList.clear();
                        if (response.getData() != null) arrayList.addAll(response.getData());
                        getView().notifyData();
                        if (response.getStatus() == 0 && response.getMessage().equals("token_expired") || response.getStatus() == 0 && response.getMessage().equals("token_invalid"))
                            Util.showLogin(getView().gContext());
                    }
                });
    }

    @Override
    public ArrayList<Task> getListTask() {
        // Returns the live list, the same instance that onNext clears and refills.
        return arrayList;
    }

    @Override
    public void deleteTask(int taskId) {
        // Shown here and hidden again in onError or onNext.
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
                        // Only status 1 counts as deleted. Otherwise the server message goes to
                        // onFail, and no token check is made here.
                        if (response.getStatus() == 1) {
                            getView().onDeleteSuccess();
                        } else {
                            getView().onFail(response.getMessage());
                        }
                    }
                });
    }
}
