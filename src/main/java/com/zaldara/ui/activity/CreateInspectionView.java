/*
 * Contract of the inspection-creation screen, through which its presenter gets a Context and
 * reports either the created inspection or a failure message.
 */
package com.zaldara.ui.activity;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.model.InspectionSimple;
import com.zaldara.presenter.CreateInspectionPresenter;

public interface CreateInspectionView extends BaseView<CreateInspectionPresenter> {
    Context gContext();

    void onCreateInspectionSuccess(InspectionSimple inspection);

    void onCreateFail(String message);
}
