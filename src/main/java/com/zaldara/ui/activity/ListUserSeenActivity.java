/*
 * Shows who has opened a task, in a refreshable list kept by the activity. The task id is given to
 * the presenter when the presenter is created. initializeComponents sets up the adapter over the
 * activity's own list, the empty view and the swipe, and a swipe calls the presenter's refresh.
 * Results come back through onGetData, which replaces the list's contents, or through
 * onGetDataFail, which empties it; both stop the spinner.
 */
package com.zaldara.ui.activity;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldara.R;
import com.zaldara.base.BaseActivity;
import com.zaldara.model.UserSeen;
import com.zaldara.presenter.ListUserSeenPresenter;
import com.zaldara.presenter.impl.ListUserSeenPresenterImpl;
import com.zaldara.ui.adapter.UserSeenAdapter;
import com.zaldara.util.RecyclerViewEmptySupport;

import java.util.ArrayList;
import java.util.List;

/**
 * Who has opened a task (extra "taskId"), pull to refresh; an empty view when nobody has or the
 * list cannot be loaded.
 */
public class ListUserSeenActivity extends BaseActivity<ListUserSeenPresenter> implements ListUerSeenView {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.sw)
    SwipeRefreshLayout sw;
    @BindView(R.id.rcv)
    RecyclerViewEmptySupport rcv;
    @BindView(R.id.empty_state)
    LinearLayout emptyState;

    /**
     * Final and only ever cleared and refilled, so the list object passed to the adapter stays the
     * one that gets updated.
     */
    private final ArrayList<UserSeen> list = new ArrayList<>();
    private UserSeenAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_list_user_seen;
    }

    @Override
    public ListUserSeenPresenter createPresenter() {
        // A missing taskId extra gives 0.
        return new ListUserSeenPresenterImpl(this, getIntent().getIntExtra("taskId", 0));
    }

    @Override
    public void initializeComponents() {
        ButterKnife.bind(this);
        adapter = new UserSeenAdapter(this, list);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setAdapter(adapter);
        rcv.setEmptyView(emptyState);
        sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().refresh();
            }
        });
    }

    @Override
    public Context gContext() {
        return this;
    }

    @Override
    public void onGetData(List<UserSeen> data) {
        sw.setRefreshing(false);
        // Clearing first means the new data replaces the rows instead of being appended to them.
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetDataFail() {
        sw.setRefreshing(false);
        // On failure the old rows are dropped too, so stale viewers are not left on screen.
        list.clear();
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        finish();
    }
}
