package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

/**
 * facilityId and floorId are Integer and may be null; templateId is a plain int and always given.
 */
public interface CreateInspectionPresenter extends BasePresenter {
    void createInspection(int templateId, double latitude, double longitude, String location, String name, Integer facilityId, Integer floorId);
}
