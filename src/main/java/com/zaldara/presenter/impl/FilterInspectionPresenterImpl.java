/*
 * Presenter for the inspection filter view that adds nothing beyond its constructor, which hands
 * the view to BasePresenterImpl, and a log tag.
 */
package com.zaldara.presenter.impl;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.presenter.FilterInspectionPresenter;
import com.zaldara.ui.fragment.FilterInspectionView;

public class FilterInspectionPresenterImpl extends BasePresenterImpl<FilterInspectionView> implements FilterInspectionPresenter {
    private static final String TAG = "FilterInspection";
    public FilterInspectionPresenterImpl(FilterInspectionView view) {
        super(view);
    }
}
