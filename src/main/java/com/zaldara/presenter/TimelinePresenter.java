/*
 * Loads an inspection's checklist by inspection id.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

public interface TimelinePresenter extends BasePresenter {
    void callApiGetListChecklist(int inspectionId);
}
