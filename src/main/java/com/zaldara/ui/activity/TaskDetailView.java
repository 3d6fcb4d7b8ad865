/*
 * Defines the callbacks a task detail presenter uses to report back to its screen: loaded task
 * details, staff lists (flagged by isGive), action-log timelines, and the success or failure of
 * delete, get, forward and give operations.
 */
package com.zaldara.ui.activity;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.model.Staff;
import com.zaldara.model.TaskDetail;
import com.zaldara.model.Timeline;
import com.zaldara.presenter.TaskDetailPresenter;

import java.util.List;

public interface TaskDetailView extends BaseView<TaskDetailPresenter> {
    Context gContext();

    void onDeleteSuccess();

    void onGetListStaff(List<Staff> list, boolean isGive);

    void onFail(String message);

    void onGetTaskDetail(TaskDetail taskDetail);

    void onGetDataFail();

    void onGetTaskSuccess();

    void onForwardTaskFail(String message);

    void onForwardTaskSuccess();

    void onGiveTaskSuccess();

    void onGetActionLog(List<Timeline> timelines);
}
