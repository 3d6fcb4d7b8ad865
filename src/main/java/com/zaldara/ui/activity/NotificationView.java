/*
 * Callbacks the notification presenter uses to update the screen and obtain a Context.
 */
package com.zaldara.ui.activity;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.presenter.NotificationPresenter;

public interface NotificationView extends BaseView<NotificationPresenter> {
    void onGetListNotification();

    void refresh();

    void onGetNumberUnread(Integer number);

    Context gContext();
}
