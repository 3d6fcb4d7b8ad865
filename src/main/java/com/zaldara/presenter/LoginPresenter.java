/*
 * Logs in with a username and a password.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

public interface LoginPresenter extends BasePresenter {
    void login(String username, String password);
}
