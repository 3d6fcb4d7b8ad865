/*
 * Fetches the task types for a quarter and passes them to the view. The request runs on an IO
 * thread and the reply is handled on the main thread. A status of 0 with token_expired or
 * token_invalid opens the login screen, status 1 delivers the list through onGetListTaskType, and
 * a failed request calls onGetDataFail.
 */
package com.zaldara.presenter.impl;

import android.util.Log;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Response;
import com.zaldara.model.TaskType;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.ListTaskTypePresenter;
import com.zaldara.ui.fragment.ListTaskTypeView;
import com.zaldara.util.Util;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListTaskTypePresenterImpl extends BasePresenterImpl<ListTaskTypeView> implements ListTaskTypePresenter {
    /**
     * Same tag as ListTaskPresenterImpl, so log lines from both classes share one filter.
     */
    private static final String TAG = "ListTask";

    public ListTaskTypePresenterImpl(ListTaskTypeView view) {
        super(view);
    }

    @Override
    public void callAPIGetListTaskTye(Integer quarterId) {
        // quarterId is a boxed Integer passed straight through to the service call, so a null
        // value reaches it as is.
        NetworkModule.getService().getListTasktype(quarterId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<List<TaskType>>>() {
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
                    public void onNext(Response<List<TaskType>> listResponse) {
                        Util.getIns().hideLoadding();
                        if (listResponse.getStatus() == 0 && listResponse.getMessage().equals("token_expired")|| listResponse.getStatus() == 0 && listResponse.getMessage().equals("token_invalid")) {
                            Util.showLogin(getView().gContext());
                        }
                        // A status 0 reply with another message, or any status other than 0 and 1,
                        // reaches neither branch and the view is not told.
                        if (listResponse.getStatus() == 1) {
                            getView().onGetListTaskType(listResponse.getData());

                        }
                    }
                });
    }
}
