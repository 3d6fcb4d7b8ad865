package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;
import com.zaldara.model.Staff;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract for staff of a region, leaving out the ids in ignoreIds.
 */
public interface ListStaffPresenter extends BasePresenter {
    void getListStaff(int regionId, ArrayList<Integer> ignoreIds);

    List<Staff> getListStaff();

}
