/*
 * Screen contract for the inspection timeline: gives a Context and receives the loaded inspection
 * or a failure.
 */
package com.zaldara.ui.activity;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.model.InspectionModel;
import com.zaldara.presenter.TimelinePresenter;

public interface TimelineView extends BaseView<TimelinePresenter> {
    Context gContext();

    void onGetInspection(InspectionModel inspectionModel);

    void onGetDataFail();
}
