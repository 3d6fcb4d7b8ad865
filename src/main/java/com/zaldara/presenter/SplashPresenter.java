/*
 * Adds one action of its own to BasePresenter: refreshing the token.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

public interface SplashPresenter extends BasePresenter {
    void reFreshToken();
}
