/*
 * Loads an inspection's checklist data and exports an inspection report by email, reporting each
 * result to the view. Both calls show a loading indicator, run the request on an IO thread, handle
 * the reply on the main thread and hide the indicator in onNext or onError. A status of 0 with the
 * message token_expired or token_invalid opens the login screen. The checklist list field is only
 * cleared here, so getListChecklist returns whatever callers have put in it.
 */
package com.zaldara.presenter.impl;

import android.util.Log;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.InspectionChecklist;
import com.zaldara.model.InspectionModel;
import com.zaldara.model.Response;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.InspectionReportPresenter;
import com.zaldara.ui.activity.InspectionReportView;
import com.zaldara.util.Util;

import java.text.ParseException;
import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InspectionReportPresenterImpl extends BasePresenterImpl<InspectionReportView> implements InspectionReportPresenter {

    private final String TAG = "ReportDetail";
    /**
     * Returned by reference from getListChecklist, so callers see and may change this same list;
     * callApiGetListChecklist empties it before each request.
     */
    private ArrayList<InspectionChecklist> arrayList = new ArrayList<>();

    public InspectionReportPresenterImpl(InspectionReportView view) {
        super(view);
    }

    @Override
    public void callApiGetListChecklist(int id) {
        Util.getIns().showLoadding(getView().gContext());
        Log.d(TAG, "callApiGetListChecklist: " +id);
        // Cleared when the request starts, not when its reply arrives, so the list is already
        // empty while the load is pending.
        arrayList.clear();
        NetworkModule.getService().getListChecklistInspection(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<InspectionModel>>() {
                    // Nothing to do here because onNext and onError already hide the indicator.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.getIns().hideLoadding();
                        getView().onGetDataFail();
                    }

                    @Override
                    public void onNext(Response<InspectionModel> inspectionChecklistResponse) {
                        Util.getIns().hideLoadding();
                        // The token check runs before the status check; a status 0 reply with
                        // either token message opens login, and a status 0 reply with any other
                        // message reaches neither branch.
                        if (inspectionChecklistResponse.getStatus() == 0 && inspectionChecklistResponse.getMessage().equals("token_expired")|| inspectionChecklistResponse.getStatus() == 0 && inspectionChecklistResponse.getMessage().equals("token_invalid")) {
                            Util.showLogin(getView().gContext());
                        }
                        if (inspectionChecklistResponse.getStatus() == 1) {
                            // onGetInspection can throw ParseException; it is printed and the view
                            // told the load failed.
                            try {
                                getView().onGetInspection(inspectionChecklistResponse.getData());
                            } catch (ParseException e) {
                                e.printStackTrace();
                                getView().onGetDataFail();
                            }
                        }
                    }
                });


    }

    @Override
    public ArrayList<InspectionChecklist> getListChecklist() {
        // Hands out the presenter's own list, not a copy.
        return arrayList;
    }

    @Override
    public void callAPIExportInspection(int inspectionId, String emails) {
        Util.getIns().showLoadding(getView().gContext());
        // The inspection id and emails go to the export endpoint; the view hears back only on status 1
        // or a token error.
        NetworkModule.getService().exportInspection(inspectionId, emails).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<String>>() {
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
                    public void onNext(Response<String> stringResponse) {
                        // The indicator is hidden before the status is examined, so it closes for
                        // every reply whatever its status.
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onNext:  " + stringResponse.getStatus());
                        if (stringResponse.getStatus() == 1) {
                            getView().onExportSuccess();
                        }
                        if (stringResponse.getStatus() == 0 && stringResponse.getMessage().equals("token_expired")|| stringResponse.getStatus() == 0 && stringResponse.getMessage().equals("token_invalid")) {
                            Util.showLogin(getView().gContext());
                        }
                    }
                });
    }
}
