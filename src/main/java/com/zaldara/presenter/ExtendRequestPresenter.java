/*
 * Requests an extension for a task, giving the extension time and a reason.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

public interface ExtendRequestPresenter extends BasePresenter {
    void requestExtend(int taskId, String extendTime, String reason);
}
