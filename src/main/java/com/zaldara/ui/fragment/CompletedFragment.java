/*
 * Completed tab: like the checking tab, but fed by CompletedPresenter.
 */
package com.zaldara.ui.fragment;

import com.zaldara.model.InspectionMonth;
import com.zaldara.presenter.CompletedPresenter;
import com.zaldara.presenter.impl.CompletedPresenterImpl;

import java.util.ArrayList;

/**
 * Finished inspections, by month.
 */
public class CompletedFragment extends InspectionListFragment<CompletedPresenter> implements CompletedView {
    @Override
    void load(int facilityId, int floorId, int staffId) {
        // Passes the current ward, floor and inspector filter ids straight to the presenter, with
        // 0 meaning any.
        getPresenter().callAPIGetListInspectionMonth(facilityId, floorId, staffId);
    }

    @Override
    ArrayList<InspectionMonth> getInspectionMonths() {
        // The adapter keeps this list, so the presenter must refill it in place.
        return getPresenter().getInspectionMonths();
    }

    @Override
    public CompletedPresenter createPresenter() {
        return new CompletedPresenterImpl(this);
    }
}
