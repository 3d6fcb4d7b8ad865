/*
 * Fetches the quarters for the signed-in user's project and a given type, then passes them to the
 * view. The project id is read from stored user data, the request runs on an IO thread and the
 * reply is handled on the main thread. Status 1 delivers the list through onGetListQuarter; any
 * other status, or a failed request, calls onGetDataFail.
 */
package com.zaldara.presenter.impl;

import android.util.Log;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.QuarterDetail;
import com.zaldara.model.Response;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.ListQuarterPresenter;
import com.zaldara.ui.fragment.ListQuarterView;
import com.zaldara.util.PrefUtil;
import com.zaldara.util.Util;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListQuarterPresenterImpl extends BasePresenterImpl<ListQuarterView> implements ListQuarterPresenter {
    private static final String TAG = "ListQuarter";

    public ListQuarterPresenterImpl(ListQuarterView view) {
        super(view);
    }

    @Override
    public void callAPIGetListQuarter(int type) {
        // Requires stored user data with a user object; the project id from it is sent as the
        // tenant id.
        int id_tenant = PrefUtil.getDataUser(getView().gContext()).getUser().getProjectId();
        NetworkModule.getService().getListQuarter(id_tenant, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<List<QuarterDetail>>>() {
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
                    public void onNext(Response<List<QuarterDetail>> listResponse) {
                        Util.getIns().hideLoadding();
                        // Any status other than 1 is treated as a plain failure, including token
                        // errors, which here do not open the login screen.
                        if (listResponse.getStatus() == 1 ) {
                        getView().onGetListQuarter(listResponse.getData());
                    } else {
                            getView().onGetDataFail();
                        }
                    }
                });

    }
}
