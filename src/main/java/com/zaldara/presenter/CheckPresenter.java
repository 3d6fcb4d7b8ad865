/*
 * Adds one action to BasePresenter: fetching the number of unread notifications.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

public interface CheckPresenter extends BasePresenter {

    void getNumberNofifyUnread();
}
