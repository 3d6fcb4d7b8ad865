/*
 * Adds one action to BasePresenter: deleting an inspection by its id.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

public interface CheckDetailPresenter extends BasePresenter {

    void deleteInspection(int inspectionId);
}
