/*
 * Fetches one template by id and hands it to the view, showing a loading indicator while the
 * request runs. The request runs on an IO thread and its reply is handled on the main thread.
 * There, the status and token checks decide what the view receives.
 */
package com.zaldara.presenter.impl;

import android.util.Log;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Response;
import com.zaldara.model.TemplateModel;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.TemplateDetailPresenter;
import com.zaldara.ui.activity.TemplateDetailView;
import com.zaldara.util.Util;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TemplateDetailPresenterImpl extends BasePresenterImpl<TemplateDetailView> implements TemplateDetailPresenter {
    private final String TAG = " TemplateDetail";
    ArrayList<TemplateModel> templateModels = new ArrayList<>();

    public TemplateDetailPresenterImpl(TemplateDetailView view) {
        super(view);
    }

    @Override
    public void callApiGetTemplateDetail(int templateId) {
        // hideLoadding runs both in onNext and in onCompleted, so a successful request calls it
        // twice.
        Util.getIns().showLoadding(getView().gContext());
        templateModels.clear();
        NetworkModule.getService().getTemplateDetail(templateId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<TemplateModel>>() {
                    @Override
                    public void onCompleted() {
                        Util.getIns().hideLoadding();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.getIns().hideLoadding();
                        // A failed request only hides the indicator and logs the error. The view
                        // gets no callback, so it keeps whatever it showed before.
                        Log.d(TAG, "onError: " + e);
                    }

                    @Override
                    public void onNext(Response<TemplateModel> templateModelResponse) {
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onNext: " + templateModelResponse);
                        // Only status 1 carries data for the view; an error reply has none.
                        if (templateModelResponse.getStatus() == 1)
                            getView().onGetData(templateModelResponse.getData());
                        // On an expired or invalid token, login opens.
                        if ((templateModelResponse.getStatus() == 0 && templateModelResponse.getMessage().equals("token_expired")) || (templateModelResponse.getStatus() == 0 && templateModelResponse.getMessage().equals("token_invalid"))) {
                            Util.showLogin(getView().gContext());
                        }
                    }
                });
    }

}
