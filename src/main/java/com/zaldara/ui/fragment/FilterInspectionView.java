/*
 * Empty view contract that ties the filter-inspection screen to its presenter type.
 */
package com.zaldara.ui.fragment;

import com.zaldara.base.BaseView;
import com.zaldara.presenter.FilterInspectionPresenter;

public interface FilterInspectionView extends BaseView<FilterInspectionPresenter> {

}
