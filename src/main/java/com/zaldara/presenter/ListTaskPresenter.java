/*
 * Declares a presenter that loads tasks through four filtered queries and exposes the loaded
 * tasks. Each query ends with an int isInspection and a refresh flag. callApiGetListTaskTime takes
 * a single date; the other three take a start and end date, filtering by department, status or
 * task type together with region.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;
import com.zaldara.model.Task;

import java.util.ArrayList;

public interface ListTaskPresenter extends BasePresenter {
    void callApiGetListTaskTime(String date, int quarterId, int regionId, int isInspection, boolean refresh);
    void callApiGetListTask4(int departmentId, int regionId, int status, String startDate, String endDate, int isInspection, boolean refresh);
    void callApiGetListTask5(int status, int quarterId, int regionId, String startDate, String endDate, int isInspection, boolean refresh);
    void callApiGetListTaskType(int quarterId, int taskTypeId, int regionId, String startDate, String endDate, int isInspection, boolean refresh);
    ArrayList<Task> getListTask();
}
