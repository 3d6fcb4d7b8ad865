/*
 * Fetches the account's regions and hands them to the view. callAPIGetListRegion shows a loading
 * indicator, sends the request on an IO thread and handles the reply on the main thread, hiding
 * the indicator in onNext or onError. Status 1 delivers the region list through onGetListRegion;
 * any other status calls onGetDataFail.
 */
package com.zaldara.presenter.impl;

import android.util.Log;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Region;
import com.zaldara.model.Response;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.ListRegionPresenter;
import com.zaldara.ui.fragment.ListRegionView;
import com.zaldara.util.Util;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListRegionPresenterImpl extends BasePresenterImpl<ListRegionView> implements ListRegionPresenter {
    private static final String TAG = "ListRegion";

    public ListRegionPresenterImpl(ListRegionView view) {
        super(view);
    }

    @Override
    public void callAPIGetListRegion() {
        Util.getIns().showLoadding(getView().gContext());
        // No parameters are sent, unlike the other list requests in these presenters, which pass
        // the stored project id.
        NetworkModule.getService().getAccountRegion().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<List<Region>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.getIns().hideLoadding();
                        // A network error is logged and reported like a response whose status is
                        // not 1.
                        Log.d(TAG, "onError: " + e);
                        getView().onGetDataFail();
                    }

                    @Override
                    public void onNext(Response<List<Region>> listResponse) {
                        Util.getIns().hideLoadding();
                        // Token errors get no separate handling: a token_expired or token_invalid
                        // reply is reported as an ordinary failure.
                        if (listResponse.getStatus() == 1) {
                            getView().onGetListRegion(listResponse.getData());
                        } else {
                            getView().onGetDataFail();
                        }
                    }
                });

    }
}
