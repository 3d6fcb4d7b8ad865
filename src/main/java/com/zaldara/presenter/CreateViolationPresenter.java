package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

/**
 * Latitude and longitude are Strings here, while CreateInspectionPresenter takes doubles.
 */
public interface CreateViolationPresenter extends BasePresenter {

    void callAPIGetListQuarter();

    void createViolation(String title, String note, int regionId, String latitude, String longitude, String images);
}
