package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;
import com.zaldara.model.Notification;

import java.util.ArrayList;

/**
 * Declares a presenter for notifications. It covers loading with refresh and paging, the unread
 * count, marking one notification or all of them read, and access to the loaded list.
 */
public interface NotificationPresenter extends BasePresenter {
    void callApiGetListNotification();
    ArrayList<Notification> getListNoitification();
    void refresh();
    void loadmore();

    void getNumberNofifyUnread();

    void readNotifi(int notifiId);

    void readAllNotifi();
}
