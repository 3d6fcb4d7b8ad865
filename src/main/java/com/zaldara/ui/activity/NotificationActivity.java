/*
 * Shows a list of notifications that the presenter fetches and holds, with pull-to-refresh, paging
 * on scroll, and a confirmed "mark all read" action. The adapter is built on the list returned by
 * getListNoitification. After each fetch the presenter calls back onGetListNotification, which
 * redraws that adapter and stops both loading indicators. A swipe, a return from the task detail
 * screen and a "notify" broadcast each refresh the presenter and reset the scroll listener's
 * paging state. The receiver registered in initializeComponents is unregistered in onDestroy, so
 * the two calls must stay paired.
 */
package com.zaldara.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaldara.R;
import com.zaldara.base.BaseActivity;
import com.zaldara.presenter.NotificationPresenter;
import com.zaldara.presenter.impl.NotificationPresenterImpl;
import com.zaldara.ui.adapter.EndlessRecyclerViewScrollListener;
import com.zaldara.ui.adapter.NotificationAdapter;
import com.zaldara.util.RecyclerViewEmptySupport;
import com.zaldara.util.Util;

public class NotificationActivity extends BaseActivity<NotificationPresenter> implements NotificationView {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_read_all)
    ImageView btnReadAll;
    @BindView(R.id.rcv)
    RecyclerViewEmptySupport rcv;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.empty_state)
    LinearLayout emptyState;
    @BindView(R.id.sw)
    SwipeRefreshLayout sw;
    Unbinder unbinder;
    private NotificationAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Kept as a field so onDestroy unregisters the same instance that was registered.
     */
    private BroadcastReceiver receiver;

    /**
     * Lets onActivityResult recognise a return from the task detail screen and reload the list.
     */
    private final static int REQUEST_CODE_TASK_DETAIL = 523;

    @Override
    public void initializeComponents() {
        // Binding must come first; every view field used below is null until it runs.
        ButterKnife.bind(this);
        getPresenter().callApiGetListNotification();
        getPresenter().getNumberNofifyUnread();
        // The adapter is given the presenter's list, and onGetListNotification later calls
        // notifyDataSetChanged so the list is redrawn after the presenter changes it.
        adapter = new NotificationAdapter(this, getPresenter().getListNoitification());
        adapter.setOnItemClickListener(new NotificationAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Ignores a position at or past the adapter's current count, so the get(position)
                // calls below are only reached for rows the adapter reports.
                if (position < adapter.getItemCount()) {
                    // Marks the tapped notification read, then opens task detail with the
                    // payload's id under "taskId". Starting it for a result makes the list reload
                    // when the user comes back.
                    getPresenter().readNotifi(getPresenter().getListNoitification().get(position).getId());
                    Intent intent = new Intent(NotificationActivity.this, TaskDetail2Activity.class);
                    intent.putExtra("taskId", getPresenter().getListNoitification().get(position).getPayload().getId());
                    startActivityForResult(intent, REQUEST_CODE_TASK_DETAIL);
                }
            }
        });
        rcv.setAdapter(adapter);
        linearLayoutManager = new LinearLayoutManager(this);
        rcv.setLayoutManager(linearLayoutManager);
        rcv.setEmptyView(emptyState);
        sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Fires when the scroll listener decides more rows are needed. page and totalItemsCount
        // are unused, because loadmore takes no arguments.
        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                getPresenter().loadmore();
            }
        };
        rcv.addOnScrollListener(scrollListener);
        // Does inline what refresh() does: reloads through the presenter and resets paging, on any
        // broadcast matching the filter below.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getPresenter().refresh();
                scrollListener.resetState();
            }
        };
        // Only broadcasts with the action "notify" reach the receiver; onDestroy must undo this
        // registration.
        registerReceiver(receiver, new IntentFilter("notify"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code reloads the list, including a detail screen closed with back.
        if(requestCode == REQUEST_CODE_TASK_DETAIL) {
            refresh();
        }
    }

    @Override
    public NotificationPresenter createPresenter() {
        return new NotificationPresenterImpl(this);
    }

    /**
     * Presenter callback after each fetch: it redraws the rows, hides the shared loading dialog
     * and stops the swipe spinner, which would otherwise keep spinning.
     */
    @Override
    public void onGetListNotification() {
        adapter.notifyDataSetChanged();
        Util.getIns().hideLoadding();
        sw.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass teardown so the receiver is not left attached to a
        // destroyed activity.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Each presenter refresh is paired with resetState, so the scroll listener counts pages again
     * from the reloaded list.
     */
    @Override
    public void refresh() {
        getPresenter().refresh();
        scrollListener.resetState();
    }

    @Override
    public void onGetNumberUnread(Integer number) {

    }

    /**
     * Asks for confirmation first. Only the positive button calls readAllNotifi; both buttons
     * dismiss the dialog.
     */
    @OnClick(R.id.btn_read_all)
    public void readdAll() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.notification))
                .setMessage("Đánh dấu tất cả các thông báo đã đọc?")
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPresenter().readAllNotifi();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }
    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_notification;
    }

    /**
     * Gives the presenter this activity as its Context.
     */
    @Override
    public Context gContext() {
        return this;
    }

}
