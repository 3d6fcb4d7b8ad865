/*
 * Fetches the checklist inspection for one inspection id and passes it to the view, or reports a
 * failure. A loading indicator is shown before the request and hidden on an error or on any reply.
 * The request runs on an IO thread and results arrive on the main thread.
 */
package com.zaldara.presenter.impl;

import android.util.Log;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.InspectionModel;
import com.zaldara.model.Response;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.TimelinePresenter;
import com.zaldara.ui.activity.TimelineView;
import com.zaldara.util.Util;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TimelinePresenterImpl extends BasePresenterImpl<TimelineView> implements TimelinePresenter {

    private static final String TAG = "Timeline";

    public TimelinePresenterImpl(TimelineView view) {
        super(view);
    }

    @Override
    public void callApiGetListChecklist(int inspectionId) {
        Util.getIns().showLoadding(getView().gContext());
        Log.d(TAG, "callApiGetListChecklist: " + inspectionId);
        NetworkModule.getService().getListChecklistInspection(inspectionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<InspectionModel>>() {
                    // Nothing runs on completion, because onNext and onError already hide the
                    // indicator.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.getIns().hideLoadding();
                        getView().onGetDataFail();
                    }

                    @Override
                    public void onNext(Response<InspectionModel> inspectionModelResponse) {
                        Util.getIns().hideLoadding();
                        // Any status other than 1 is reported to the view the same way as a failed
                        // request, through onGetDataFail.
                        if (inspectionModelResponse.getStatus() == 1) {
                            getView().onGetInspection(inspectionModelResponse.getData());
                        } else {
                            getView().onGetDataFail();
                        }
                    }
                });
    }
}
