/*
 * Loads a user's detail by user id.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

public interface ProfilePresenter extends BasePresenter {
    void callApiGetUserDetail(int userId);
}
