/*
 * Contract the search presenter calls back: it delivers the loaded staff list and obtains a
 * Context.
 */
package com.zaldara.ui.activity;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.model.Staff;
import com.zaldara.presenter.SearchPresenter;

import java.util.List;

public interface SearchView extends BaseView<SearchPresenter> {
    void onGetData(List<Staff> staffs);
    Context gContext();
}
