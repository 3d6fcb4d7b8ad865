/*
 * Shows a refreshable list of tasks that ListTaskPresenter fetches according to the launching
 * intent's extras. initializeComponents builds the adapter over the presenter's task list, sets up
 * the row click and the swipe, and then calls load once. load reads the extras and picks one of
 * three presenter calls. The answer comes back through onGetListTask, which only redraws the
 * adapter and stops the spinner, or through onLoadDataFail. A tapped row's position is looked up
 * in the presenter's list again to get the task id handed to TaskDetailActivity.
 */
package com.zaldara.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldara.Key;
import com.zaldara.R;
import com.zaldara.base.BaseActivity;
import com.zaldara.presenter.ListTaskPresenter;
import com.zaldara.presenter.impl.ListTaskPresenterImpl;
import com.zaldara.ui.adapter.ProcessingTaskAdapter;
import com.zaldara.util.RecyclerViewEmptySupport;
import com.zaldara.util.Util;

/**
 * The tasks behind a figure of a dashboard report. Extra "stat" picks the list (2 by task type,
 * 3 by date, 4 by person) with "id" / "date" and the report's filter; a task opens its detail.
 */
public class ListTaskActivity extends BaseActivity<ListTaskPresenter> implements ListTaskView {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rcv)
    RecyclerViewEmptySupport rcv;
    @BindView(R.id.empty_state)
    LinearLayout emptyState;
    @BindView(R.id.sw)
    SwipeRefreshLayout sw;
    private ProcessingTaskAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_list_task;
    }

    @Override
    public void initializeComponents() {
        // Binding must run first, because every view field used below is null until it does.
        ButterKnife.bind(this);
        adapter = new ProcessingTaskAdapter(this, getPresenter().getListTask());
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setAdapter(adapter);
        rcv.setEmptyView(emptyState);
        adapter.setOnItemClickListener(new ProcessingTaskAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent iToTaskDetail = new Intent(ListTaskActivity.this, TaskDetailActivity.class);
                // The position is used as an index into getListTask(), so the adapter's rows must
                // be in that list's order.
                iToTaskDetail.putExtra("taskId", getPresenter().getListTask().get(position).getId());
                startActivity(iToTaskDetail);
            }
        });
        sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load();
            }
        });
        // First load on open; a swipe repeats the same call with the same extras.
        load();
    }

    /**
     * Arguments in the order the impl sends them to the endpoint's query; the last flag clears the
     * list first. is_inspection is 0 (all tasks).
     */
    private void load() {
        Intent i = getIntent();
        // Missing int extras fall back to 0, except status, which falls back to -1.
        int id = i.getIntExtra("id", 0);
        int quarterId = i.getIntExtra(Key.QUARTER_ID, 0);
        int regionId = i.getIntExtra(Key.REGION_ID, 0);
        int status = i.getIntExtra(Key.STATUS, -1);
        // Both dates stay null when their extras are absent.
        String start = i.getStringExtra(Key.START_DATE);
        String end = i.getStringExtra(Key.END_DATE);
        // Any other stat, including a missing one (0), calls nothing and leaves the list as it is.
        switch (i.getIntExtra("stat", 0)) {
            // Example: stat 2 with id 7 asks for the tasks of task type 7 in the given quarter,
            // region and date range.
            case 2:
                // quarter_id, task_type_id, region_id, start_date, end_date, is_inspection
                getPresenter().callApiGetListTaskType(quarterId, id, regionId, start, end, 0, true);
                break;
            case 3:
                // date, quarter_id, region_id, is_inspection
                getPresenter().callApiGetListTaskTime(i.getStringExtra("date"), quarterId, regionId, 0, true);
                break;
            case 4:
                // department_id (the person's id), region_id, status, start_date, end_date, is_inspection
                getPresenter().callApiGetListTask4(id, regionId, status, start, end, 0, true);
                break;
        }
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public ListTaskPresenter createPresenter() {
        return new ListTaskPresenterImpl(this);
    }

    @Override
    public Context gContext() {
        return this;
    }

    @Override
    public void onGetListTask() {
        // This only notifies the adapter; the rows come from the list the adapter was given at
        // start-up.
        adapter.notifyDataSetChanged();
        sw.setRefreshing(false);
    }

    @Override
    public void onLoadDataFail() {
        // The list is left as it was; only the spinner stops and a failure message shows.
        sw.setRefreshing(false);
        Util.showMessenger(getString(R.string.request_fail), this);
    }
}
