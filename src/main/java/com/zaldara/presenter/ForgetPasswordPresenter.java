/*
 * Asks for a password reset for the given email address.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

public interface ForgetPasswordPresenter extends BasePresenter {
    void resetPassword(String email);
}
