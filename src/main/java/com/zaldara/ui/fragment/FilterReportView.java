/*
 * Empty view contract that ties the report filter screen to FilterReportPresenter.
 */
package com.zaldara.ui.fragment;

import com.zaldara.base.BaseView;
import com.zaldara.presenter.FilterReportPresenter;

public interface FilterReportView extends BaseView<FilterReportPresenter> {

}
