package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;
import com.zaldara.model.InspectionMonth;

import java.util.ArrayList;

/**
 * Loads inspections grouped by month, filtered by facility, floor and staff ids, and exposes the
 * months.
 */
public interface CompletedPresenter extends BasePresenter {

    void callAPIGetListInspectionMonth(int facilityId, int floorId, int staffId);

    ArrayList<InspectionMonth> getInspectionMonths();
}
