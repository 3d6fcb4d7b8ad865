package com.zaldara.ui.fragment;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.presenter.CheckPresenter;

/**
 * Callbacks the check presenter uses to reach the screen and report the unread count.
 */
public interface CheckView extends BaseView<CheckPresenter> {
    Context gContext();

    /**
     * Null or zero hides the badge.
     */
    void onGetNumberUnread(Integer number);
}
