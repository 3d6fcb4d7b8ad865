/*
 * Loads the list of regions; the call takes no filter.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

public interface ListRegionPresenter extends BasePresenter {
    void callAPIGetListRegion();
}
