/*
 * Callbacks the account report presenter uses: a context, report loaded, and request failed.
 */
package com.zaldara.ui.activity;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.presenter.AccountReportPresenter;

public interface AccountReportView extends BaseView<AccountReportPresenter> {
    Context gContext();

    void onGetReport();

    void onGetDataFail();
}
