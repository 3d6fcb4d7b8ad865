/*
 * Shows a paged list of tasks from a TaskPresenterImpl built with the value 1, with
 * pull-to-refresh, endless scrolling and an empty-state view. initializeComponents starts the
 * first load and gives the adapter the list the presenter returns. The presenter reports back
 * through onGetListTask or onLoadDataFail; both redraw the adapter from that list and stop the
 * refresh spinner. A sticky RefreshEvent from EventBus asks the presenter to reload without its
 * loading indicator. The fragment is registered on the bus from onAttach to onDetach.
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
import com.zaldara.ui.adapter.ProcessingTaskAdapter;
import com.zaldara.util.RecyclerViewEmptySupport;
import com.zaldara.util.Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProcessingTaskFragment extends BaseFragment<TaskPresenter> implements WorkView {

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
    private ProcessingTaskAdapter adapter;
    private EndlessRecyclerViewScrollListener scrollListener;

    private final String TAG = "ProcessingTask";

    @Override
    public int getContentViewId() {
        return R.layout.fragment_task;
    }


    @Override
    public void initializeComponents(View view) {
        ButterKnife.bind(this, view);

        // Requests the first page before the adapter exists; the result is shown once the
        // presenter calls onGetListTask.
        getPresenter().callApiGetListNewTask(1, true);
        adapter = new ProcessingTaskAdapter(getContext(), getPresenter().getListNewTask());
        rcv.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rcv.setLayoutManager(linearLayoutManager);
        rcv.setEmptyView(emptyState);

        adapter.setOnItemClickListener(new ProcessingTaskAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent iToTaskDetail = new Intent(getContext(), TaskDetailActivity.class);
                // position indexes the presenter's list as currently shown.
                iToTaskDetail.putExtra("taskId", getPresenter().getListNewTask().get(position).getId());
                startActivity(iToTaskDetail);
            }
        });


        sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().refresh();
                // scrollListener is assigned later in this method, before any swipe can fire.
                // Resetting it lets endless paging start over on the reloaded list.
                scrollListener.resetState();
            }
        });

        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The page and count arguments are ignored; the presenter keeps track of which
                // page to fetch next.
                getPresenter().loadmore();
            }
        };

        rcv.addOnScrollListener(scrollListener);
    }

    @Override
    public TaskPresenter createPresenter() {
        return new TaskPresenterImpl(this, 1);
    }

    @Override
    public Context gContext() {
        return getContext();
    }

    @Override
    public void onGetListTask() {
        adapter.notifyDataSetChanged();
        sw.setRefreshing(false);
        // The success path also hides the loading indicator shown through Util.
        Util.getIns().hideLoadding();
    }

    @Override
    public void onLoadDataFail() {
        adapter.notifyDataSetChanged();
        sw.setRefreshing(false);
    }

    /**
     * Sticky, so the last posted RefreshEvent is also delivered at registration in onAttach, which
     * runs before initializeComponents.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent refreshEvent) {
        Log.d(TAG, "onEvent: ");
        getPresenter().refreshNoLoading();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration is paired with the unregister in onDetach so the bus holds no reference
        // after detach.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }
}
