/*
 * Loads reports between two date Strings, refreshes them, and exposes the loaded report list.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;
import com.zaldara.model.Report;

import java.util.ArrayList;

public interface ReportTaskPresenter extends BasePresenter {
    void callApiGetListReport(String fromDate, String toDate);
    void refresh();
    ArrayList<Report> getListReport();
}
