/*
 * Declares a presenter that changes the password from an old one to a new one.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

public interface ChangePasswordPresenter extends BasePresenter {
    void resetPassword(String oldPassword, String newPassword);
}
