/*
 * Loads the project's quarters for a violation form and submits a new violation. The constructor
 * starts the quarter request at once, so building the presenter begins a network call. Both
 * requests read the project id from stored user data, run on the IO scheduler and deliver their
 * callbacks on the main thread. Status 1 hands the quarter list to the view or reports that
 * creation succeeded, and token errors open login.
 */
package com.zaldara.presenter.impl;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.QuarterDetail;
import com.zaldara.model.Response;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.CreateViolationPresenter;
import com.zaldara.ui.activity.CreateViolationView;
import com.zaldara.util.PrefUtil;
import com.zaldara.util.Util;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateViolationPresenterImpl extends BasePresenterImpl<CreateViolationView> implements CreateViolationPresenter {
    private final String TAG = "CreateViolate";


    public CreateViolationPresenterImpl(CreateViolationView view) {
        super(view);
        // The quarter list is requested as soon as the presenter exists, so the view receives it
        // without a separate call.
        callAPIGetListQuarter();
    }

    @Override
    public void callAPIGetListQuarter() {
        int projectId = PrefUtil.getDataUser(getView().gContext()).getUser().getProjectId();
        // This request shows no loading dialog of its own, while createViolation does.
        NetworkModule.getService().getListQuarter(projectId, 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response<List<QuarterDetail>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // An error is only logged here, and the view receives no list.
                Util.getIns().hideLoadding();
                Log.d(TAG, "onError: " + e);
            }

            @Override
            public void onNext(Response<List<QuarterDetail>> listResponse) {
                Util.getIns().hideLoadding();
                // Only status 1 updates the view. Other statuses leave it unchanged unless they
                // are token errors.
                if (listResponse.getStatus() == 1) {
                    getView().onGetListQuarter(listResponse.getData());
                }

                if ((listResponse.getStatus() == 0 &&
                        listResponse.getMessage().equals("token_expired")) ||
                        (listResponse.getStatus() == 0 &&
                                listResponse.getMessage().equals("token_invalid"))) {
                    Util.showLogin(getView().gContext());
                }
            }
        });
    }

    @Override
    public void createViolation(String staffId, String staffName, int quarterId, String content, String date, String result) {
        Util.getIns().showLoadding(getView().gContext());
        int projectId = PrefUtil.getDataUser(getView().gContext()).getUser().getProjectId();
        // staffId, staffName, content, date and result are passed through as strings unchanged,
        // with the stored project id placed before result.
        NetworkModule.getService().createViolation(staffId, staffName, quarterId, content, date, projectId, result).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response<JsonObject>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Util.getIns().hideLoadding();
                Log.d(TAG, "onError: " + e);
                // Failures carry no message here, because this onCreateFail takes no argument.
                getView().onCreateFail();
            }

            @Override
            public void onNext(Response<JsonObject> jsonObjectResponse) {
                Util.getIns().hideLoadding();
                // A failed status opens login for token errors and is reported as a failure
                // otherwise.
                if (jsonObjectResponse.getStatus() == 1) {
                    getView().onCreateSuccess();
                }
                if ((jsonObjectResponse.getStatus() == 0 &&
                        jsonObjectResponse.getMessage().equals("token_expired")) ||
                        (jsonObjectResponse.getStatus() == 0 &&
                                jsonObjectResponse.getMessage().equals("token_invalid"))) {
                    Util.showLogin(getView().gContext());
                } else if (jsonObjectResponse.getStatus() != 1) {
                    getView().onCreateFail();
                }
            }
        });
    }
}
