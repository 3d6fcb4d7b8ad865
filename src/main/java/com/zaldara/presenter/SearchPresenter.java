package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;
import com.zaldara.model.Staff;

import java.util.ArrayList;
import java.util.List;

/**
 * Same methods as ListStaffPresenter: staff of a region, leaving out ignoreIds.
 */
public interface SearchPresenter extends BasePresenter {
    void getListStaff(int regionId, ArrayList<Integer> ignoreIds);

    List<Staff> getListStaff();
}
