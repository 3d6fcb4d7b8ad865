/*
 * Loads the account report and copies its rows into three lists that the screen's adapters share.
 * getReport shows a loading indicator, fetches on an IO thread and handles the reply on the main
 * thread. On success it refills all three lists and calls onGetReport. On an error, or a reply
 * without date rows, it calls onGetDataFail and leaves the lists as they were.
 */
package com.zaldara.presenter.impl;

import android.util.Log;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.AccountReport;
import com.zaldara.model.TaskDate;
import com.zaldara.model.TaskType2;
import com.zaldara.model.TaskUser;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.AccountReportPresenter;
import com.zaldara.ui.activity.AccountReportView;
import com.zaldara.util.Util;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the account report into three lists that the screen's adapters hold.
 */
public class AccountReportPresenterImpl extends BasePresenterImpl<AccountReportView> implements AccountReportPresenter {
    private static final String TAG = "AccountReport";
    /**
     * The three lists are created once and only cleared and refilled, so adapters holding these
     * references see new rows. Replacing the lists would leave the adapters showing stale data.
     */
    private ArrayList<TaskDate> listDate = new ArrayList<>();
    private ArrayList<TaskUser> listUser = new ArrayList<>();
    private ArrayList<TaskType2> listTaskType = new ArrayList<>();

    public AccountReportPresenterImpl(AccountReportView view) {
        super(view);
    }

    @Override
    public void getReport(int status, int quarterId, int regionId, String startDate, String endDate) {
        // The indicator is hidden in onError and onNext, since onCompleted does nothing.
        Util.getIns().showLoadding(getView().gContext());
        // The network work runs on Schedulers.io and the callbacks run on the main thread, so they
        // may touch the view.
        NetworkModule.getService().getListTaskStat6(status, quarterId, regionId, startDate, endDate, null).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AccountReport>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onError: " + e);
                        // The lists keep their previous rows, so the screen still holds the last
                        // good report.
                        getView().onGetDataFail();
                    }

                    @Override
                    public void onNext(AccountReport report) {
                        Util.getIns().hideLoadding();
                        // The reply has no wrapper; a failure reply (e.g. a bad token) carries no rows.
                        if (report.getTaskDates() == null) {
                            getView().onGetDataFail();
                            return;
                        }
                        // Clearing before addAll stops repeated loads from piling up rows. For
                        // example, a second load returning 3 dates leaves listDate with 3 entries,
                        // not the old count plus 3.
                        listDate.clear();
                        listDate.addAll(report.getTaskDates());
                        listUser.clear();
                        listUser.addAll(report.getTaskUsers());
                        listTaskType.clear();
                        listTaskType.addAll(report.getTaskTypes());
                        // The view is told only after all three lists are refilled, so every
                        // adapter sees the same report.
                        getView().onGetReport();
                    }
                });
    }

    @Override
    public ArrayList<TaskDate> getListDate() {
        return listDate;
    }

    @Override
    public ArrayList<TaskUser> getListUser() {
        return listUser;
    }

    @Override
    public ArrayList<TaskType2> getListTaskType() {
        return listTaskType;
    }
}
