/*
 * Callbacks from the overview presenter: a context, the loaded inspection, a completed review with
 * its result, or a failure.
 */
package com.zaldara.ui.fragment;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.model.Inspection;
import com.zaldara.presenter.OverViewPresenter;

public interface OverViewView extends BaseView<OverViewPresenter> {
    Context gContext();

    void onGetInspectionDetail(Inspection inspection);

    void onCreateReviewInspectionSuccess(Integer data);

    void onGetDataFail();
}
