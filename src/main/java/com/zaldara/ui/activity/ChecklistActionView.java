/*
 * Callbacks for the checklist action presenter: an inspection loaded, an update that succeeded or
 * failed with a message, and an updated checklist returned.
 */
package com.zaldara.ui.activity;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.model.ChecklistModel;
import com.zaldara.model.InspectionModel;
import com.zaldara.presenter.ChecklistActionPresenter;

public interface ChecklistActionView extends BaseView<ChecklistActionPresenter> {
    Context gContext();

    void onGetInspection(InspectionModel inspectionModel);

    void onUpdateSuccess();

    void onUpdateFail(String message);

    void onUpdateChecklistSuccess(ChecklistModel checklistModel);
}
