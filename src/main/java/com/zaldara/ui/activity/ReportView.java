/*
 * View contract for the report screen, typed to ReportPresenter, that adds nothing to BaseView.
 */
package com.zaldara.ui.activity;

import com.zaldara.base.BaseView;
import com.zaldara.presenter.ReportPresenter;

public interface ReportView extends BaseView<ReportPresenter> {
}
