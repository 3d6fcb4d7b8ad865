/*
 * Loads regions, quarters and staff; none of the three calls takes arguments.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

public interface TaskFilterPresenter extends BasePresenter {
    void callAPIGetListRegion();

    void callAPIGetListQuarter();

    void getListStaff();

}
