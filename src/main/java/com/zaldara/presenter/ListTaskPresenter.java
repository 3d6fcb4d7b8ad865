package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;
import com.zaldara.model.Task;

import java.util.ArrayList;

/**
 * Contract for several task list queries, each with page and staff filters.
 */
public interface ListTaskPresenter extends BasePresenter {
    void callApiGetListTaskTime(String type, int page, int staffId, int status , boolean isLoadMore);
    void callApiGetListTask4(int page, int taskType, int regionId, String fromDate, String toDate, int staffId , boolean isLoadMore);
    void callApiGetListTask5(int page, int taskType, int regionId, String fromDate, String toDate, int staffId , boolean isLoadMore);
    /**
     * This one takes refresh where the other three take isLoadMore.
     */
    void callApiGetListTaskType(int page, int taskType, int regionId, String fromDate, String toDate, int staffId, boolean refresh);
    ArrayList<Task> getListTask();
}
