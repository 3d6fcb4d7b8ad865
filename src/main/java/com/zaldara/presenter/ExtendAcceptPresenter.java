/*
 * Answers an extension request by id, with an int acceptance flag, a reason and a deadline.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

public interface ExtendAcceptPresenter extends BasePresenter {

    void acceptExtend(int id, int isAccept, String reason, String deadline);
}
