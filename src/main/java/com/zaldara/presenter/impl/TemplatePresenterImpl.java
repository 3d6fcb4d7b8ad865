/*
 * Loads the list of template types into one list that the view reads through getTemplateTypes,
 * then tells the view to redraw. The request runs on an IO thread and its reply is handled on the
 * main thread.
 */
package com.zaldara.presenter.impl;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Response;
import com.zaldara.model.TemplateType;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.TemplatesPresenter;
import com.zaldara.ui.fragment.TemplatesView;
import com.zaldara.util.Util;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TemplatePresenterImpl extends BasePresenterImpl<TemplatesView> implements TemplatesPresenter {
    /**
     * This list is refilled in place on each successful reply, so a caller holding the returned
     * list sees the new contents.
     */
    private ArrayList<TemplateType> templateTypes = new ArrayList<>();

    public TemplatePresenterImpl(TemplatesView view) {
        super(view);
    }

    @Override
    public ArrayList<TemplateType> getTemplateTypes() {
        return templateTypes;
    }

    @Override
    public void getListTemplateType() {
        NetworkModule.getService().getTemplateType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<List<TemplateType>>>() {
                    @Override
                    public void onCompleted() {
                        Util.getIns().hideLoadding();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.getIns().hideLoadding();
                    }

                    @Override
                    public void onNext(Response<List<TemplateType>> listResponse) {
                        Util.getIns().hideLoadding();

                        // The old types are cleared only when status is 1, so any other reply
                        // keeps the previous list and sends no notifyData.
                        if (listResponse.getStatus() == 1) {
                            templateTypes.clear();
                            templateTypes.addAll(listResponse.getData());
                            getView().notifyData();
                        }
                    }
                });
    }
}
