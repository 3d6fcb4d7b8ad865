/*
 * Callbacks the violation-creation presenter uses to get a Context and to report the create result
 * and the loaded quarter list.
 */
package com.zaldara.ui.activity;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.model.QuarterDetail;
import com.zaldara.presenter.CreateViolationPresenter;

import java.util.List;

public interface CreateViolationView extends BaseView<CreateViolationPresenter> {
    Context gContext();

    void onCreateSuccess();

    void onCreateFail();

    void onGetListQuarter(List<QuarterDetail> quarterDetails);
}
