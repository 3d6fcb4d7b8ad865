/*
 * Loads tasks from four statistics endpoints into one shared list and tells the view when it
 * changes. Each callApi method shows a loading indicator, sends its filters on an IO thread and
 * handles the reply on the main thread. On status 1 the reply's tasks are added to the list, after
 * clearing it when refresh is true, and onGetListTask is called so the view can read the list
 * through getListTask. A failed request calls onLoadDataFail, while a reply with any other status
 * only hides the indicator.
 */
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

public class ListTaskPresenterImpl extends BasePresenterImpl<ListTaskView> implements ListTaskPresenter {
    private final String TAG = "ListTask";
    /**
     * Shared by all four requests; a response appends to whatever an earlier one left unless
     * refresh is true.
     */
    private ArrayList<Task> arrayList = new ArrayList<>();

    public ListTaskPresenterImpl(ListTaskView view) {
        super(view);
    }

    @Override
    public void callApiGetListTaskType(int quarterId, int taskTypeId, int regionId, String startDate, String endDate, int isInspection, boolean refresh) {
        Util.getIns().showLoadding(getView().gContext());
        // The endpoint takes taskTypeId first and quarterId second, the reverse of this method's
        // parameters, so keep that order when editing the call.
        NetworkModule.getService().getListTaskStat2(taskTypeId, quarterId, regionId, startDate, endDate, isInspection).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<List<Task>>>() {
                    // Nothing to do here because onNext and onError already hide the indicator.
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
                        // The size is logged before the status check, so every reply must carry a
                        // non-null data list or this line throws.
                        Log.d(TAG, "onNext:size " + listTaskResponse.getData().size());
                        Log.d(TAG, "onNext:Messsssssssssssssssss  " + listTaskResponse.getMessage());
                        if (listTaskResponse.getStatus() == 1) {
                            // refresh decides between replacing and extending: with 10 tasks
                            // already held and 5 returned, refresh true leaves 5 and false leaves
                            // 15.
                            if (refresh) {
                                arrayList.clear();
                            }
                            arrayList.addAll(listTaskResponse.getData());
                            // The view is called with no arguments; it must pull the new contents
                            // through getListTask.
                            getView().onGetListTask();
                        }
                    }
                });
    }

    @Override
    public void callApiGetListTaskTime(String date, int quarterId, int regionId, int isInspection, boolean refresh) {
        Util.getIns().showLoadding(getView().gContext());
        // Filters by one date rather than a start and end range; quarterId comes first here,
        // before regionId and date.
        NetworkModule.getService().getListTaskStat3(quarterId, regionId, date, isInspection).subscribeOn(Schedulers.io())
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
                            if (refresh) {
                                arrayList.clear();
                            }
                            arrayList.addAll(listTaskResponse.getData());
                            // Since every call writes to the same list, two requests in flight
                            // with refresh false add both replies in the order they arrive.
                            getView().onGetListTask();
                        }
                    }
                });
    }

    @Override
    public void callApiGetListTask4(int departmentId, int regionId, int status, String startDate, String endDate, int isInspection, boolean refresh) {
        Util.getIns().showLoadding(getView().gContext());
        // Filters by department and status instead of quarter and task type, with the same date
        // range and inspection flag as the other calls.
        NetworkModule.getService().getListTaskStat4(departmentId, regionId, status, startDate, endDate, isInspection).subscribeOn(Schedulers.io())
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
                            if (refresh) {
                                arrayList.clear();
                            }
                            arrayList.addAll(listTaskResponse.getData());
                            // Same append rule as the other calls: results from this department
                            // filter mix with earlier results from any other filter unless refresh
                            // is true.
                            getView().onGetListTask();
                        }
                    }
                });
    }

    @Override
    public void callApiGetListTask5(int status, int quarterId, int regionId, String startDate, String endDate, int isInspection, boolean refresh) {
        Util.getIns().showLoadding(getView().gContext());
        // status leads the argument list for getListTaskStat5, followed by quarterId and regionId,
        // matching this method's parameter order.
        NetworkModule.getService().getListTaskStat5(status, quarterId, regionId, startDate, endDate, isInspection).subscribeOn(Schedulers.io())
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
                            if (refresh) {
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
        // Returns the live list, not a copy, so the view sees later clears and additions made by
        // the callApi methods.
        return arrayList;
    }


}
