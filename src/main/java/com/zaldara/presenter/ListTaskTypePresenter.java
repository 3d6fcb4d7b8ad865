/*
 * Loads task types for a quarter id, which is an Integer and may be null.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

public interface ListTaskTypePresenter extends BasePresenter {
    void callAPIGetListTaskTye(Integer quarterId);
}
