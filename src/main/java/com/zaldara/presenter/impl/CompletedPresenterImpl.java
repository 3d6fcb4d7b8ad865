/*
 * Fetches inspections grouped by month for the current user's project, filtered by facility, floor
 * and staff. The results go into a list the view reads through getInspectionMonths. The project id
 * comes from the stored user data, and the first argument to the service is the literal 1. On the
 * main thread the list is refilled in place and notifyData is called.
 */
package com.zaldara.presenter.impl;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.InspectionMonth;
import com.zaldara.model.Response;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.CompletedPresenter;
import com.zaldara.ui.fragment.CompletedView;
import com.zaldara.util.PrefUtil;
import com.zaldara.util.Util;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompletedPresenterImpl extends BasePresenterImpl<CompletedView> implements CompletedPresenter {

    /**
     * getInspectionMonths returns this same instance, so the view sees each refill without
     * fetching the list again.
     */
    ArrayList<InspectionMonth> inspectionMonths=new ArrayList<>();

    public CompletedPresenterImpl(CompletedView view) {
        super(view);
    }

    @Override
    public ArrayList<InspectionMonth> getInspectionMonths() {
        return inspectionMonths;
    }

    @Override
    public void callAPIGetListInspectionMonth(int facilityId,int floorId,int staffId) {
        // The stored user data must already be present before this call, because the project id is
        // read from it before the request is built.
        int projectId=PrefUtil.getDataUser(getView().gContext()).getUser().getProjectId();
        // This method shows no loading dialog itself, but each of its callbacks hides the shared
        // one.
        NetworkModule.getService().getInspectionsMonth(1,projectId,facilityId,floorId,staffId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<List<InspectionMonth>>>() {
                    @Override
                    public void onCompleted() {
                        Util.getIns().hideLoadding();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors leave the list unchanged and tell the view nothing.
                        Util.getIns().hideLoadding();
                    }

                    @Override
                    public void onNext(Response<List<InspectionMonth>> listResponse) {
                        Util.getIns().hideLoadding();
                        // The list is replaced and the view notified before the token check; an
                        // error reply without data leaves the list empty.
                        inspectionMonths.clear();
                        if (listResponse.getData() != null) inspectionMonths.addAll(listResponse.getData());
                        getView().notifyData();
                        if(listResponse.getStatus() == 0&&listResponse.getMessage().equals("token_expired")|| listResponse.getStatus() == 0&&listResponse.getMessage().equals("token_invalid")){
                            Util.showLogin(getView().gContext());
                        }
                    }
                });

    }
}
