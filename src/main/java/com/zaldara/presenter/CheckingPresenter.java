package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;
import com.zaldara.model.InspectionMonth;

import java.util.ArrayList;

/**
 * Contract for inspections grouped by month, filtered by facility, floor and staff.
 */
public interface CheckingPresenter extends BasePresenter {

    void callAPIGetListInspectionMonth(int facilityId, int floorId, int staffId);

    ArrayList<InspectionMonth> getInspectionMonths();
}
