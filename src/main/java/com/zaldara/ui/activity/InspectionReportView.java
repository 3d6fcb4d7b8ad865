/*
 * Callbacks of an inspection report screen: a context, the loaded inspection, a load failure and a
 * finished export.
 */
package com.zaldara.ui.activity;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.model.InspectionModel;
import com.zaldara.presenter.InspectionReportPresenter;

import java.text.ParseException;

public interface InspectionReportView extends BaseView<InspectionReportPresenter> {
    Context gContext();

    /**
     * ParseException is a checked exception, so whoever delivers the model must catch or declare
     * it.
     */
    void onGetInspection(InspectionModel inspectionModel) throws ParseException;

    void onGetDataFail();

    void onExportSuccess();
}
