/*
 * Adds one action of its own to BasePresenter: refresh.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

public interface ListUserSeenPresenter extends BasePresenter {
    void refresh();

}
