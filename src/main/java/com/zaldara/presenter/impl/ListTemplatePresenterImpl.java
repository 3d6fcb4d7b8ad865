/*
 * Loads the templates for the current user's project and a given type from the network service,
 * and keeps them in a list that the view reads. It reports success or failure back to the view.
 * getListTemplate shows a loading indicator, runs the request on the IO scheduler and delivers the
 * result on the main thread. The view should read getTemplates after onGetData, since the list
 * changes only when a reply arrives.
 */
package com.zaldara.presenter.impl;

import com.zaldara.R;
import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Response;
import com.zaldara.model.Template;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.ListTemplatePresenter;
import com.zaldara.ui.activity.ListTemplateView;
import com.zaldara.util.PrefUtil;
import com.zaldara.util.Util;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListTemplatePresenterImpl extends BasePresenterImpl<ListTemplateView> implements ListTemplatePresenter {
    private ArrayList<Template> templates = new ArrayList<>();

    public ListTemplatePresenterImpl(ListTemplateView view) {
        super(view);
    }

    @Override
    public void getListTemplate(int type) {
        // The project id comes from the user data stored at login, so a user must already have
        // been saved when this runs.
        int projectId = PrefUtil.getDataUser(getView().gContext()).getUser().getProjectId();
        Util.getIns().showLoadding(getView().gContext());
        NetworkModule.getService().getListTemplate(projectId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<List<Template>>>() {
                    @Override
                    public void onCompleted() {
                        Util.getIns().hideLoadding();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.getIns().hideLoadding();
                        getView().onFail(getView().gContext().getString(R.string.error));
                    }

                    @Override
                    public void onNext(Response<List<Template>> response) {
                        Util.getIns().hideLoadding();
                        // Only status 1 replaces the list. Any other status keeps the previous
                        // templates and passes the server message to onFail.
                        if (response.getStatus() == 1) {
                            templates.clear();
                            templates.addAll(response.getData());
                            getView().onGetData();
                        } else {
                            getView().onFail(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public ArrayList<Template> getTemplates() {
        // Returns the presenter's own list, the same instance that onNext clears and refills.
        return templates;
    }
}
