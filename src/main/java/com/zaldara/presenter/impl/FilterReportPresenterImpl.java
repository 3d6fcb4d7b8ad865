/*
 * Presenter for the report filter view that only passes the view to BasePresenterImpl and declares
 * a log tag.
 */
package com.zaldara.presenter.impl;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.presenter.FilterReportPresenter;
import com.zaldara.ui.fragment.FilterReportView;

public class FilterReportPresenterImpl extends BasePresenterImpl<FilterReportView> implements FilterReportPresenter {
    private static final String TAG = "Filter";
    public FilterReportPresenterImpl(FilterReportView view) {
        super(view);
    }
}
