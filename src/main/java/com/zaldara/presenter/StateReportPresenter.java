/*
 * Loads one page of tasks by status, a from–to date range and a staff id.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

public interface StateReportPresenter extends BasePresenter {
    void callApiGetListTask(int status,int page,String fromDate , String toDate, int staffId);
}
