/*
 * Screen contract for a template's detail: gives a Context, receives the loaded template and is
 * told to refresh.
 */
package com.zaldara.ui.activity;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.model.TemplateModel;
import com.zaldara.presenter.TemplateDetailPresenter;

public interface TemplateDetailView extends BaseView<TemplateDetailPresenter> {
    Context gContext();

    void onGetData(TemplateModel model);

    void notifyData();
}
