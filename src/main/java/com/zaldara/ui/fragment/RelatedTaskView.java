/*
 * Callbacks a RelatedTaskPresenter uses to report list loads, deletions and failures to its view,
 * plus the Context it needs.
 */
package com.zaldara.ui.fragment;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.presenter.RelatedTaskPresenter;

public interface RelatedTaskView extends BaseView<RelatedTaskPresenter> {
    void notifyData();

    void onDeleteSuccess();

    void onFail(String errorMessage);

    Context gContext();
}
