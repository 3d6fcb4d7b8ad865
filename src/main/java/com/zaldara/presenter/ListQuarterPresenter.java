/*
 * Loads the list of quarters for a given int type.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

public interface ListQuarterPresenter extends BasePresenter {
    void callAPIGetListQuarter(int type);
}
