/*
 * Loads new tasks by type. It offers refresh, paging and a refresh without a loading state, and
 * exposes the loaded list.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;
import com.zaldara.model.Task;

import java.util.ArrayList;

public interface TaskPresenter extends BasePresenter {
    void callApiGetListNewTask(int type, boolean isRefresh);

    ArrayList<Task> getListNewTask();

    void refresh();

    void loadmore();

    void refreshNoLoading();
}
