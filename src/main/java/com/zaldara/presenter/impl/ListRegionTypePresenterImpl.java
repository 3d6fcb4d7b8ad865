/*
 * Loads regions for the signed-in user's project in two ways and gives both to the view through
 * the same onGetListRegion callback. callAPIGetListRegion asks for a flat list filtered by a type,
 * while callAPIGetListFacility asks for one facility's region data and passes on its sub list.
 * Both read the project id from stored user data, run on an IO thread, handle the reply on the
 * main thread and call onGetDataFail on a failed request or a status other than 1.
 */
package com.zaldara.presenter.impl;

import android.util.Log;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.RegionDetail;
import com.zaldara.model.RegionResponse;
import com.zaldara.model.Response;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.ListRegionTypePresenter;
import com.zaldara.ui.fragment.ListRegionTypeView;
import com.zaldara.util.PrefUtil;
import com.zaldara.util.Util;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListRegionTypePresenterImpl extends BasePresenterImpl<ListRegionTypeView> implements ListRegionTypePresenter {
    /**
     * Shares its log tag with ListRegionPresenterImpl, so log lines from the two classes cannot be
     * told apart by tag.
     */
    private static final String TAG = "ListRegion";

    public ListRegionTypePresenterImpl(ListRegionTypeView view) {
        super(view);
    }

    @Override
    public void callAPIGetListRegion(int type) {
        // The stored user must exist; its project id is sent as the tenant id.
        int id_tenant = PrefUtil.getDataUser(getView().gContext()).getUser().getProjectId();
        NetworkModule.getService().getListRegionFlat(id_tenant, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<List<RegionDetail>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onError: " +e);
                        getView().onGetDataFail();
                    }

                    @Override
                    public void onNext(Response<List<RegionDetail>> listResponse) {
                        Util.getIns().hideLoadding();
                        if (listResponse.getStatus() == 1) {
                        getView().onGetListRegion(listResponse.getData());
                    } else {
                            getView().onGetDataFail();
                        }
                    }
                });

    }

    @Override
    public void callAPIGetListFacility(int facilityId) {
        int id_tenant = PrefUtil.getDataUser(getView().gContext()).getUser().getProjectId();
        // facilityId goes to getListRegion, not getListRegionFlat, so the reply is a single
        // RegionResponse rather than a list.
        NetworkModule.getService().getListRegion(id_tenant, facilityId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<RegionResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onError: " +e);
                        getView().onGetDataFail();
                    }

                    @Override
                    public void onNext(Response<RegionResponse> listResponse) {
                        Util.getIns().hideLoadding();
                        if (listResponse.getStatus() == 1) {
                        // Only the sub entries reach the view; the rest of the RegionResponse is
                        // dropped, so the view cannot tell which method the list came from.
                        getView().onGetListRegion(listResponse.getData().getSub());
                    } else {
                            getView().onGetDataFail();
                        }
                    }
                });
    }
}
