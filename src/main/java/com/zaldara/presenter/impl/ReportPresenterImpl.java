/*
 * Binds a ReportView to BasePresenterImpl and declares nothing beyond its constructor.
 */
package com.zaldara.presenter.impl;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.presenter.ReportPresenter;
import com.zaldara.ui.activity.ReportView;

public class ReportPresenterImpl extends BasePresenterImpl<ReportView> implements ReportPresenter {
    public ReportPresenterImpl(ReportView reportView) {
        super(reportView);
    }
}
