package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;
import com.zaldara.model.Staff;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract for staff of a quarter, of the given types.
 */
public interface ListStaffPresenter extends BasePresenter {
    void getListStaff(int quarterId, ArrayList<Integer> types);

    List<Staff> getListStaff();

}
