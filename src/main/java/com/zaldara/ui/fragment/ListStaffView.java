/*
 * Callbacks from the staff presenter: a context, the loaded staff of the requested department, or
 * a failure.
 */
package com.zaldara.ui.fragment;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.model.Staff;
import com.zaldara.presenter.ListStaffPresenter;

import java.util.List;

public interface ListStaffView extends BaseView<ListStaffPresenter> {
    Context gContext();

    void onGetData(List<Staff> list);

    void onGetDataFail();
}
