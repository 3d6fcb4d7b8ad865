package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

/**
 * quarterId and typeId are Integer and may be null; regionId is a plain int and always given.
 */
public interface CreateInspectionPresenter extends BasePresenter {
    void createInspection(int regionId, double latitude, double longitude, String note, String photoBase64, Integer quarterId, Integer typeId);
}
