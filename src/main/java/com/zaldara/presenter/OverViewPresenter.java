/*
 * Loads an inspection's detail and submits a review of an inspection, both by id.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

public interface OverViewPresenter extends BasePresenter {
    void callAPIGetInspectionDetail(int id);
    void reviewInspection(int id);
}
