package com.zaldara.presenter.impl;

import android.util.Log;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Response;
import com.zaldara.model.Task;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.ListTaskPresenter;
import com.zaldara.ui.activity.ListTaskView;
import com.zaldara.util.Util;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter behind the task list; four queries share one list, which the view reads through
 * getListTask after onGetListTask.
 */
public class ListTaskPresenterImpl extends BasePresenterImpl<ListTaskView> implements ListTaskPresenter {
    private final String TAG = "ListTask";
    /**
     * Shared by all four requests; a response appends to whatever an earlier one left unless
     * isrefresh is true.
     */
    private ArrayList<Task> arrayList = new ArrayList<>();

    public ListTaskPresenterImpl(ListTaskView view) {
        super(view);
    }

    @Override
    public void callApiGetListTaskType(int userID, int task_type, int id_status, String date, String taskName, int page, boolean isrefresh) {
        Util.getIns().showLoadding(getView().gContext());
        NetworkModule.getService().getListTaskStat2(task_type, userID, id_status, date, taskName, page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<List<Task>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onError: " +e);
                        getView().onLoadDataFail();
                    }

                    @Override
                    public void onNext(Response<List<Task>> listTaskResponse) {
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onNext: " + listTaskResponse.getStatus());
                        // getData is read before the status check, so every response must carry a
                        // list, even with a failure status.
                        Log.d(TAG, "onNext:size " + listTaskResponse.getData().size());
                        Log.d(TAG, "onNext:Messsssssssssssssssss  " + listTaskResponse.getMessage());
                        // Only status 1 changes the list; any other status leaves the list and the
                        // view as they were, though the loading dialog is still hidden.
                        if (listTaskResponse.getStatus() == 1) {
                            // Clearing waits for a successful response, so a failed refresh keeps
                            // the rows already shown.
                            if (isrefresh) {
                                arrayList.clear();
                            }
                            arrayList.addAll(listTaskResponse.getData());
                            getView().onGetListTask();
                        }
                    }
                });
    }

    @Override
    public void callApiGetListTaskTime(String date, int region_id, int task_type_id, int id_status, boolean isrefresh) {
        Util.getIns().showLoadding(getView().gContext());
        NetworkModule.getService().getListTaskStat3(region_id, task_type_id, date, id_status).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<List<Task>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onError: " +e);
                        getView().onLoadDataFail();
                    }

                    @Override
                    public void onNext(Response<List<Task>> listTaskResponse) {
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onNext: " + listTaskResponse.getStatus());
                        Log.d(TAG, "onNext:size " + listTaskResponse.getData().size());
                        Log.d(TAG, "onNext:Messsssssssssssssssss  " + listTaskResponse.getMessage());
                        if (listTaskResponse.getStatus() == 1) {
                            if (isrefresh) {
                                arrayList.clear();
                            }
                            arrayList.addAll(listTaskResponse.getData());
                            getView().onGetListTask();
                        }
                    }
                });
    }

    @Override
    public void callApiGetListTask4(int userID, int task_type, int id_status, String date, String taskName, int page, boolean isrefresh) {
        Util.getIns().showLoadding(getView().gContext());
        NetworkModule.getService().getListTaskStat4(userID, task_type, id_status, date, taskName, page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<List<Task>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onError: " +e);
                        getView().onLoadDataFail();
                    }

                    @Override
                    public void onNext(Response<List<Task>> listTaskResponse) {
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onNext: " + listTaskResponse.getStatus());
                        Log.d(TAG, "onNext:size " + listTaskResponse.getData().size());
                        Log.d(TAG, "onNext:Messsssssssssssssssss  " + listTaskResponse.getMessage());
                        if (listTaskResponse.getStatus() == 1) {
                            if (isrefresh) {
                                arrayList.clear();
                            }
                            arrayList.addAll(listTaskResponse.getData());
                            getView().onGetListTask();
                        }
                    }
                });
    }

    @Override
    public void callApiGetListTask5(int userID, int task_type, int id_status, String date, String taskName, int page, boolean isrefresh) {
        Util.getIns().showLoadding(getView().gContext());
        NetworkModule.getService().getListTaskStat5(userID, task_type, id_status, date, taskName, page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<List<Task>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onError: " +e);
                        getView().onLoadDataFail();
                    }

                    @Override
                    public void onNext(Response<List<Task>> listTaskResponse) {
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onNext: " + listTaskResponse.getStatus());
                        Log.d(TAG, "onNext:size " + listTaskResponse.getData().size());
                        Log.d(TAG, "onNext:Messsssssssssssssssss  " + listTaskResponse.getMessage());
                        if (listTaskResponse.getStatus() == 1) {
                            if (isrefresh) {
                                arrayList.clear();
                            }
                            arrayList.addAll(listTaskResponse.getData());
                            getView().onGetListTask();
                        }
                    }
                });
    }

    @Override
    public ArrayList<Task> getListTask() {
        return arrayList;
    }


}
