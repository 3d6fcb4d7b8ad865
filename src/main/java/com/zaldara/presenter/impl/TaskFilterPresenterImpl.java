/*
 * Loads the three lists a task filter screen offers: regions, quarters of type
 * Key.TYPE_QUARTER_KHOA_PHONG in the user's project, and staff. The constructor starts all three
 * requests at once. They run on the Rx io scheduler, report on the Android main thread and may
 * finish in any order. Project and quarter ids come from the user data saved through PrefUtil. A
 * list reaches the view only on status 1, and a status of 0 with a token_expired or token_invalid
 * message opens the login screen. Failure reporting differs per list.
 */
package com.zaldara.presenter.impl;

import android.util.Log;

import com.zaldara.Key;
import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.QuarterDetail;
import com.zaldara.model.Region;
import com.zaldara.model.Response;
import com.zaldara.model.Staff;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.TaskFilterPresenter;
import com.zaldara.ui.activity.TaskFilterView;
import com.zaldara.util.PrefUtil;
import com.zaldara.util.Util;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TaskFilterPresenterImpl extends BasePresenterImpl<TaskFilterView> implements TaskFilterPresenter {
    private final String TAG = "TaskFilter";

    public TaskFilterPresenterImpl(TaskFilterView view) {
        super(view);
        // The three loads are independent and not chained. The view must accept onGetListRegion,
        // onGetListQuarter and onGetListStaff in any order.
        callAPIGetListRegion();
        callAPIGetListQuarter();
        getListStaff();


    }


    /* GET LIST REGION*/
    public void callAPIGetListRegion() {
        // Only this request and the staff request show the loader. The getAccountRegion call
        // itself takes no arguments.
        Util.getIns().showLoadding(getView().gContext());
        int projectId = PrefUtil.getDataUser(getView().gContext()).getUser().getProjectId();
        NetworkModule.getService().getAccountRegion().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<List<Region>>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onError: " + e);
                        // A transport error reports onGetDataFail, as a non-1 status does.
                        getView().onGetDataFail();
                    }

                    @Override
                    public void onNext(Response<List<Region>> response) {
                        Util.getIns().hideLoadding();
                        if ((response.getStatus() == 0 && response.getMessage().equals("token_expired"))
                                || (response.getStatus() == 0 && response.getMessage().equals("token_invalid"))) {
                            Util.showLogin(getView().gContext());
                        }
                        // Any status other than 1 reaches onGetDataFail. A token error therefore
                        // opens login first and then also reports the failure.
                        if (response.getStatus() == 1) {
                            getView().onGetListRegion(response.getData());
                        } else {
                            getView().onGetDataFail();
                        }
                    }
                });
    }

    public void callAPIGetListQuarter() {
        int projectId = PrefUtil.getDataUser(getView().gContext()).getUser().getProjectId();
        // Shows no loader of its own, but both callbacks hide the shared one. The quarter type is
        // fixed to Key.TYPE_QUARTER_KHOA_PHONG.
        NetworkModule.getService().getListQuarter(projectId, Key.TYPE_QUARTER_KHOA_PHONG).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<List<QuarterDetail>>>() {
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
                    public void onNext(Response<List<QuarterDetail>> response) {
                        Util.getIns().hideLoadding();

                        // The list is handed over before the token check. A status other than 1
                        // calls no view method here, unlike the region load.
                        if (response.getStatus() == 1) {
                            getView().onGetListQuarter(response.getData());
                        }

                        if ((response.getStatus() == 0 && response.getMessage().equals("token_expired"))
                                || (response.getStatus() == 0 && response.getMessage().equals("token_invalid"))) {
                            Util.showLogin(getView().gContext());
                        }
                    }
                });
    }

    /*GET LIST STAFF*/
    public void getListStaff() {
        Util.getIns().showLoadding(getView().gContext());
        int projectId = PrefUtil.getDataUser(getView().gContext()).getUser().getProjectId();
        Integer quarterId;
        // quarterId stays null when the saved user has none, and that null is passed on to
        // getListStaff as it is.
        if (PrefUtil.getDataUser(getView().gContext()).getUser().getQuarterId() == null) {
            quarterId = null;
        } else {
            quarterId = PrefUtil.getDataUser(getView().gContext()).getUser().getQuarterId();
        }
        // The types list is empty, since 5 is only its initial capacity. Staff are filtered by
        // project and quarter only.
        NetworkModule.getService().getListStaff(projectId, quarterId, new ArrayList<Integer>(5)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<List<Staff>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.getIns().hideLoadding();
                        // A transport error closes the loader and is reported as onGetDataFail.
                        Log.d(TAG, "onError: " + e);
                        getView().onGetDataFail();
                    }

                    @Override
                    public void onNext(Response<List<Staff>> response) {
                        Util.getIns().hideLoadding();

                        if ((response.getStatus() == 0 && response.getMessage().equals("token_expired"))
                                || (response.getStatus() == 0 && response.getMessage().equals("token_invalid"))) {
                            Util.showLogin(getView().gContext());
                        }
                        // A status other than 1 calls no view method, so only a transport error
                        // reaches onGetDataFail for this list.
                        if (response.getStatus() == 1) {
                            getView().onGetListStaff(response.getData());
                        }
                    }
                });
    }

}
