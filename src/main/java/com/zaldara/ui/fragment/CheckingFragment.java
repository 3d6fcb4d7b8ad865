/*
 * Checking tab: fills the shared month list through CheckingPresenter.
 */
package com.zaldara.ui.fragment;

import com.zaldara.model.InspectionMonth;
import com.zaldara.presenter.CheckingPresenter;
import com.zaldara.presenter.impl.CheckingPresenterImpl;

import java.util.ArrayList;

/**
 * Inspections still being checked, by month.
 */
public class CheckingFragment extends InspectionListFragment<CheckingPresenter> implements CheckingView {
    @Override
    void load(int facilityId, int floorId, int staffId) {
        // The three ids come from the current filter, and 0 means any.
        getPresenter().callAPIGetListInspectionMonth(facilityId, floorId, staffId);
    }

    @Override
    ArrayList<InspectionMonth> getInspectionMonths() {
        // Must return the same list each time, since the adapter keeps the first one it gets.
        return getPresenter().getInspectionMonths();
    }

    @Override
    public CheckingPresenter createPresenter() {
        return new CheckingPresenterImpl(this);
    }
}
