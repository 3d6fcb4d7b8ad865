/*
 * Creates an inspection on the server and reports the outcome to the view. createInspection shows
 * a loading dialog and reads the project id from stored user data. It sends the request on the IO
 * scheduler and handles the reply on the main thread, hiding the dialog on both success and error.
 * A status of 1 hands the created InspectionSimple to the view, and any other status passes the
 * server message to onCreateFail.
 */
package com.zaldara.presenter.impl;

import android.util.Log;

import com.zaldara.R;
import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.InspectionSimple;
import com.zaldara.model.Response;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.CreateInspectionPresenter;
import com.zaldara.ui.activity.CreateInspectionView;
import com.zaldara.util.PrefUtil;
import com.zaldara.util.Util;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateInspectionPresenterImpl extends BasePresenterImpl<CreateInspectionView> implements CreateInspectionPresenter {
    private final String TAG = "CreateInspection";

    public CreateInspectionPresenterImpl(CreateInspectionView view) {
        super(view);
    }

    @Override
    public void createInspection(int templateId, double latitude, double longitude, String location, String name, Integer facilityId, Integer floorId) {
        Util.getIns().showLoadding(getView().gContext());
        int projectId = PrefUtil.getDataUser(getView().gContext()).getUser().getProjectId();
        // The project id comes from preferences, not from the caller. subscribeOn runs the network
        // call off the main thread, and observeOn brings the callbacks back to it so they can
        // touch the view.
        NetworkModule.getService().createInspection(templateId, projectId, latitude, longitude, location, name, facilityId, floorId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response<InspectionSimple>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Util.getIns().hideLoadding();
                Log.d(TAG, "onError: " + e);
                // Any error thrown by the call shows the generic R.string.error text instead of a
                // server message.
                getView().onCreateFail(getView().gContext().getString(R.string.error));

            }

            @Override
            public void onNext(Response<InspectionSimple> response) {
                Util.getIns().hideLoadding();
                if (response.getStatus() == 1) {
                    getView().onCreateInspectionSuccess(response.getData());
                } else {
                    getView().onCreateFail(response.getMessage());
                }
                // This runs after the fail callback, so a token error does two things. For
                // example, status 0 with message "token_expired" first reaches onCreateFail and
                // then opens login.
                if ((response.getStatus() == 0 && response.getMessage().equals("token_expired")) || (response.getStatus() == 0 && response.getMessage().equals("token_invalid"))) {
                    Util.showLogin(getView().gContext());
                }
            }
        });
    }
}
