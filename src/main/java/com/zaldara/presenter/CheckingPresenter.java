package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;
import com.zaldara.model.InspectionMonth;

import java.util.ArrayList;

/**
 * Contract for inspections grouped by month, filtered by status, month and year.
 */
public interface CheckingPresenter extends BasePresenter {

    void callAPIGetListInspectionMonth(int status, int month, int year);

    ArrayList<InspectionMonth> getInspectionMonths();
}
