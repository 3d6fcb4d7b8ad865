/*
 * Loads monthly inspection data for the signed-in user's project, filtered by facility, floor and
 * staff ids, into a list the view reads through getInspectionMonths. The project id comes from
 * stored user data, and the first query argument is always 0. Each reply replaces the list
 * contents and calls notifyData, then checks for a token_expired or token_invalid message. Every
 * callback hides the loading indicator without this class showing it, so it ends an indicator the
 * caller showed.
 */
package com.zaldara.presenter.impl;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.InspectionMonth;
import com.zaldara.model.Response;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.CheckingPresenter;
import com.zaldara.ui.fragment.CheckingView;
import com.zaldara.util.PrefUtil;
import com.zaldara.util.Util;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckingPresenterImpl extends BasePresenterImpl<CheckingView> implements CheckingPresenter {

    public  CheckingPresenterImpl(CheckingView view){
        super(view);
    }

    /**
     * getInspectionMonths returns this same instance, so the view holds a live reference that sees
     * the clear and addAll in onNext.
     */
    ArrayList<InspectionMonth> inspectionMonths = new ArrayList<>();

    @Override
    public ArrayList<InspectionMonth> getInspectionMonths() {
        return inspectionMonths;
    }



    @Override
    public void callAPIGetListInspectionMonth(int facilityId, int floorId, int staffId) {
        // Read from stored user data on each call, before the request is made.
        final int projectId = PrefUtil.getDataUser(getView().gContext()).getUser().getProjectId();
        NetworkModule.getService().getInspectionsMonth(0, projectId, facilityId, floorId, staffId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<List<InspectionMonth>>>() {
                    @Override
                    public void onCompleted() {
                        Util.getIns().hideLoadding();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the list keeps its old contents and the view is not notified.
                        Util.getIns().hideLoadding();
                    }

                    @Override
                    public void onNext(Response<List<InspectionMonth>> response) {
                        Util.getIns().hideLoadding();
                        // The list is replaced and the view notified before the token check; an
                        // error reply without data leaves the list empty.
                        inspectionMonths.clear();
                        if (response.getData() != null) inspectionMonths.addAll(response.getData());
                        getView().notifyData();
                        if (response.getStatus() == 0 && response.getMessage().equals("token_expired")
                                || response.getStatus() == 0 && response.getMessage().equals("token_invalid")) {
                            Util.showLogin( getView().gContext());
                        }
                    }
                });
    }


}
