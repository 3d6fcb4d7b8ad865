/*
 * Fetches staff for a quarter and a set of types within the signed-in user's project and keeps the
 * last successful list. The request sends the stored project id with the arguments; on status 1
 * the returned list is stored and passed to onGetData, while any other status or a failed request
 * calls onGetDataFail. The no-argument getListStaff returns the stored list.
 */
package com.zaldara.presenter.impl;

import android.util.Log;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Response;
import com.zaldara.model.Staff;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.ListStaffPresenter;
import com.zaldara.ui.fragment.ListStaffView;
import com.zaldara.util.PrefUtil;
import com.zaldara.util.Util;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListStaffPresenterImpl extends BasePresenterImpl<ListStaffView> implements ListStaffPresenter {
    /**
     * Starts empty and is replaced, not appended to, by each successful response; it becomes the
     * reply's own list object.
     */
    private List<Staff> staffs = new ArrayList<>();

    public ListStaffPresenterImpl(ListStaffView view) {
        super(view);

    }

    @Override
    public void getListStaff(int quarterId, ArrayList<Integer> types) {
        int id_tenant = PrefUtil.getDataUser(getView().gContext()).getUser().getProjectId();
        NetworkModule.getService().getListStaff(id_tenant, quarterId, types).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<List<Staff>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.getIns().hideLoadding();
                        getView().onGetDataFail();
                    }

                    @Override
                    public void onNext(Response<List<Staff>> listResponse) {
                        Util.getIns().hideLoadding();
                        // The data size is read before the status check, so the reply must carry a
                        // non-null data list even when the status is not 1.
                        Log.d("abcdf", "onNext: " + listResponse.getData().size());
                        if (listResponse.getStatus() == 1) {
                            staffs = listResponse.getData();
                            getView().onGetData(listResponse.getData());

                        } else {
                            getView().onGetDataFail();
                        }
                    }
                });
    }

    @Override
    public List<Staff> getListStaff() {
        return staffs;
    }
}
