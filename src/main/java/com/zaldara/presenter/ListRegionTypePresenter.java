/*
 * Loads regions for an int type, or facilities for a facility id.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

public interface ListRegionTypePresenter extends BasePresenter {
    void callAPIGetListRegion(int type);
    void callAPIGetListFacility(int facilityId);

}
