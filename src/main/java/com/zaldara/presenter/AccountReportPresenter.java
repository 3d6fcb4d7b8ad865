package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;
import com.zaldara.model.TaskDate;
import com.zaldara.model.TaskType2;
import com.zaldara.model.TaskUser;

import java.util.ArrayList;

/**
 * Contract for the account report (dashboard/stat-6): its rows by date, by person and by task type.
 */
public interface AccountReportPresenter extends BasePresenter {
    void getReport(int status, int quarterId, int regionId, String startDate, String endDate);

    ArrayList<TaskDate> getListDate();

    ArrayList<TaskUser> getListUser();

    ArrayList<TaskType2> getListTaskType();
}
