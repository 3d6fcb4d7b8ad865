/*
 * Shows a task list in a RecyclerView with pull-to-refresh, endless paging and tap-to-open
 * TaskDetailActivity. The value 4 goes both to the TaskPresenterImpl constructor and to the first
 * fetch. The presenter fills its list and calls onGetListTask or onLoadDataFail, and each redraws
 * and stops the spinner. A RefreshEvent from EventBus triggers refreshNoLoading; registration
 * spans attach to detach.
 */
package com.zaldara.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldara.R;
import com.zaldara.base.BaseFragment;
import com.zaldara.eventbus.RefreshEvent;
import com.zaldara.presenter.TaskPresenter;
import com.zaldara.presenter.impl.TaskPresenterImpl;
import com.zaldara.ui.activity.TaskDetailActivity;
import com.zaldara.ui.adapter.EndlessRecyclerViewScrollListener;
import com.zaldara.ui.adapter.ExtendTaskAdapter;
import com.zaldara.util.RecyclerViewEmptySupport;
import com.zaldara.util.Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExtendTaskFragment extends BaseFragment<TaskPresenter> implements WorkView {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.empty_state)
    LinearLayout emptyState;
    @BindView(R.id.rcv)
    RecyclerViewEmptySupport rcv;
    @BindView(R.id.sw)
    SwipeRefreshLayout sw;
    private ExtendTaskAdapter adapter;
    private EndlessRecyclerViewScrollListener scrollListener;

    @Override
    public void initializeComponents(View v) {
        ButterKnife.bind(this,v);

        // The first fetch is requested with the same value the presenter was built with, before
        // the adapter exists.
        getPresenter().callApiGetListNewTask(4,true);

        // The adapter is given the presenter's list; the presenter's callbacks redraw it through
        // notifyDataSetChanged.
        adapter=new ExtendTaskAdapter(getContext(),getPresenter().getListNewTask());
        rcv.setAdapter(adapter);
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        rcv.setLayoutManager(manager);
        rcv.setEmptyView(emptyState);
        adapter.setOnItemClickListener(new ExtendTaskAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent=new Intent(getContext(), TaskDetailActivity.class);
                // The clicked position indexes the presenter's list directly, so the adapter and
                // that list must stay in step.
                intent.putExtra("taskId",getPresenter().getListNewTask().get(position).getId());
                startActivity(intent);
            }
        });

        // The refresh callback uses scrollListener, which is only assigned below; this works
        // because the callback runs on a later swipe, after setup has finished.
        sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().refresh();
                // Paging state is reset so endless loading restarts from the refreshed list.
                scrollListener.resetState();
            }
        });
        scrollListener = new EndlessRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                getPresenter().loadmore();
            }
        };

        rcv.addOnScrollListener(scrollListener);


    }

    @Override
    public TaskPresenter createPresenter() {
        // Presenter built with this view and the value 4, which matches the first fetch above.
        return new TaskPresenterImpl(this,4);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_task;
    }

    @Override
    public Context gContext() {
        return getContext();
    }

    @Override
    public void onGetListTask() {
        adapter.notifyDataSetChanged();
        sw.setRefreshing(false);
        // Also hides the loading indicator shown through Util.getIns(); onLoadDataFail does not do
        // this.
        Util.getIns().hideLoadding();
    }

    @Override
    public void onLoadDataFail() {
        // On failure the list is still redrawn and the swipe spinner stopped.
        adapter.notifyDataSetChanged();
        sw.setRefreshing(false);
    }
    private final String TAG = "ExtendTask";

    /**
     * Sticky, so a RefreshEvent posted before onAttach registers is still delivered; the reload
     * runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent refreshEvent) {
        Log.d(TAG, "onEvent: ");
        getPresenter().refreshNoLoading();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }
}
