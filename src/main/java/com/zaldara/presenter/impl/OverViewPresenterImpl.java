/*
 * Loads an inspection's details for the overview screen and creates a review for an inspection,
 * reporting each result to the view. Both requests run on the IO scheduler and deliver on the main
 * thread. Only reviewInspection shows the loading indicator itself, but both hide it when a reply
 * or error arrives.
 */
package com.zaldara.presenter.impl;

import android.util.Log;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Inspection;
import com.zaldara.model.Response;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.OverViewPresenter;
import com.zaldara.ui.fragment.OverViewView;
import com.zaldara.util.Util;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OverViewPresenterImpl extends BasePresenterImpl<OverViewView> implements OverViewPresenter {
    private final String TAG = "OverView";

    public OverViewPresenterImpl(OverViewView overViewView) {
        super(overViewView);
    }

    @Override
    public void callAPIGetInspectionDetail(int inspectionId) {
        // A caller is expected to show any loading indicator, since this method only hides it.
        NetworkModule.getService().getInspectionDetail(inspectionId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<Inspection>>() {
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
                    public void onNext(Response<Inspection> response) {
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onNext:  " + response.getStatus());
                        // A non-1 status gives the view nothing; such a reply is only checked for
                        // token errors below.
                        if (response.getStatus() == 1) {
                            getView().onGetInspectionDetail(response.getData());
                        }
                        // This check looks at the message alone, whatever the status, so any reply
                        // carrying either message opens the login screen.
                        if (response.getMessage().equals("token_expired") || response.getMessage().equals("token_invalid"))
                            Util.showLogin(getView().gContext());
                    }
                });
    }

    @Override
    public void reviewInspection(int inspectionId) {
        // Shown here and hidden again in onError or onNext.
        Util.getIns().showLoadding(getView().gContext());
        NetworkModule.getService().reviewInspection(inspectionId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<Integer>>() {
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
                    public void onNext(Response<Integer> response) {
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onNext:  " + response.getStatus());
                        // On success the returned Integer is passed to the view. Any other status
                        // only hides the indicator, with no failure callback and no token check.
                        if (response.getStatus() == 1) {
                            getView().onCreateReviewInspectionSuccess(response.getData());
                        }

                    }
                });
    }
}
