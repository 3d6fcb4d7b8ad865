/*
 * Loads a paged list of tasks for the user's project and one fixed type, filtered by values saved
 * in preferences. The results are kept in one list that the view reads through getListNewTask.
 * refresh and refreshNoLoading reset paging and replace the list, while loadmore appends the next
 * page until a short page arrives. Each request is built from the shared limit, offset and filter
 * fields, and each reply moves offset and isLoadmore forward.
 */
package com.zaldara.presenter.impl;

import android.util.Log;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Response;
import com.zaldara.model.Task;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.TaskPresenter;
import com.zaldara.ui.fragment.WorkView;
import com.zaldara.util.PrefUtil;
import com.zaldara.util.Util;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TaskPresenterImpl extends BasePresenterImpl<WorkView> implements TaskPresenter {
    private final String TAG = "NewTak";
    /**
     * getListNewTask returns this same object, which is cleared and refilled in place and never
     * replaced.
     */
    private ArrayList<Task> arrayList = new ArrayList<>();
    /**
     * offset counts the tasks received so far and is sent as the start of the next page. Missing
     * preference keys fall back to 0, or to -1 for priority.
     */
    private int limit = 10, offset = 0, quarterId = 0, regionId = 0, userTakeCare = 0, priority = -1, type;
    private String typeDeadline = "all", deadline = "";
    /**
     * Once this is false, loadmore does nothing until refresh or refreshNoLoading sets it back.
     */
    private boolean isLoadmore = true;


    public TaskPresenterImpl(WorkView view, int type) {
        super(view);
        this.type = type;
        quarterId = PrefUtil.getInt(getView().gContext(), "quarterId", 0);
        regionId = PrefUtil.getInt(getView().gContext(), "regionId", 0);
        userTakeCare = PrefUtil.getInt(getView().gContext(), "userTakeCare", 0);
        priority = PrefUtil.getInt(getView().gContext(), "priority", -1);
        typeDeadline = PrefUtil.getString(getView().gContext(), "typeDeadline", "all");
        deadline = PrefUtil.getString(getView().gContext(), "deadline", "");
    }

    @Override
    public void callApiGetListNewTask(int type, boolean isRefresh) {
        int projectId = PrefUtil.getDataUser(getView().gContext()).getUser().getProjectId();
        // offset is read when the query is built here, which is why both refresh methods reset it
        // before calling.
        NetworkModule.getService().getListTask(projectId, type, limit, offset, quarterId, regionId, priority, userTakeCare, typeDeadline, deadline)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<List<Task>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onError: " + e);
                        getView().onLoadDataFail();
                    }

                    @Override
                    public void onNext(Response<List<Task>> taskResponse) {
                        Log.d(TAG, "onNext: " + taskResponse.getStatus());
                        Log.d(TAG, "onNext:size " + (taskResponse.getData() == null ? 0 : taskResponse.getData().size()));
                        Log.d(TAG, "onNext:Messsssssssssssssssss  " + taskResponse.getMessage());
                        // A token failure opens login, but the code below still runs.
                        if ((taskResponse.getStatus() == 0 && taskResponse.getMessage().equals("token_expired")) || (taskResponse.getStatus() == 0 && taskResponse.getMessage().equals("token_invalid"))) {
                            Util.showLogin(getView().gContext());
                        }
                        // The list is cleared on the reply and before the status check, so old
                        // items stay until a reply arrives, and an error leaves them as they are.
                        if (isRefresh) {
                            arrayList.clear();
                        }
                        if (taskResponse.getStatus() == 1) {
                            arrayList.addAll(taskResponse.getData());
                            // With limit 10, a page of 10 moves offset from 0 to 10 and keeps
                            // paging on. A next page of 4 moves it to 14 and stops paging. An
                            // empty page leaves offset alone and also stops paging.
                            if (taskResponse.getData().size() > 0) {
                                offset += taskResponse.getData().size();
                            }
                            if (taskResponse.getData().size() < limit) {
                                isLoadmore = false;
                            }
                            getView().onGetListTask();
                        }
                    }
                });
    }

    @Override
    public void refresh() {
        offset = 0;
        isLoadmore = true;
        Util.getIns().showLoadding(getView().gContext());
        callApiGetListNewTask(type, true);
    }

    @Override
    public ArrayList<Task> getListNewTask() {
        return arrayList;
    }

    @Override
    public void loadmore() {
        if (isLoadmore) {
            Log.d(TAG, "loadmore: ");
            Util.getIns().showLoadding(getView().gContext());
            callApiGetListNewTask(type, false);
        }
    }

    @Override
    public void refreshNoLoading() {

        // Unlike refresh, this re-reads every filter from preferences, so saved filter changes
        // take effect, and it shows no loading indicator.
        quarterId = PrefUtil.getInt(getView().gContext(), "quarterId", 0);
        regionId = PrefUtil.getInt(getView().gContext(), "regionId", 0);
        userTakeCare = PrefUtil.getInt(getView().gContext(), "userTakeCare", 0);
        priority = PrefUtil.getInt(getView().gContext(), "priority", -1);
        typeDeadline = PrefUtil.getString(getView().gContext(), "typeDeadline", "all");
        deadline = PrefUtil.getString(getView().gContext(), "deadline", "");

        offset = 0;
        isLoadmore = true;
        callApiGetListNewTask(type, true);
    }
}
