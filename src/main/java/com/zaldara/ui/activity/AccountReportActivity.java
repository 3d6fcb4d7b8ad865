/*
 * Shows three report lists (by date, by person, by task type) whose adapters are built over the
 * presenter's lists, and keeps the current filter in fields that go to both the report request and
 * every task list opened from a row. The filter button opens FilterReportFragment with those
 * fields in a Bundle. Its callback writes the chosen values back and calls load, which asks the
 * presenter again. onGetReport only notifies the three adapters, so the rows shown are whatever
 * the lists handed to the adapters hold at that moment.
 */
package com.zaldara.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldara.Key;
import com.zaldara.R;
import com.zaldara.base.BaseActivity;
import com.zaldara.presenter.AccountReportPresenter;
import com.zaldara.presenter.impl.AccountReportPresenterImpl;
import com.zaldara.ui.adapter.AccountDateReportAdapter;
import com.zaldara.ui.adapter.AccountPersonnelReportAdapter;
import com.zaldara.ui.adapter.AccountTaskTypeReportAdapter;
import com.zaldara.ui.fragment.FilterReportFragment;
import com.zaldara.util.Util;

/**
 * The account report: task counts by date, by person and by task type, filtered with
 * FilterReportFragment (report type Key.ACCOUNT_REPORT). A row opens its tasks in ListTaskActivity.
 */
public class AccountReportActivity extends BaseActivity<AccountReportPresenter> implements AccountReportView {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.btn_filter)
    TextView btnFilter;
    @BindView(R.id.rcv_date)
    RecyclerView rcvDate;
    @BindView(R.id.rcv_user)
    RecyclerView rcvUser;
    @BindView(R.id.rcv_task_type)
    RecyclerView rcvTaskType;
    private AccountDateReportAdapter dateAdapter;
    private AccountPersonnelReportAdapter userAdapter;
    private AccountTaskTypeReportAdapter taskTypeAdapter;
    /**
     * The ids start at 0 and status at -1; these values are sent to getReport and to
     * ListTaskActivity unchanged until a filter is applied.
     */
    private int quarterId;
    private int regionId;
    private int status = -1;
    /**
     * The three names are used only to prefill the filter fragment; neither load nor openTasks
     * sends them.
     */
    private String quarterName = "";
    private String regionName = "";
    private String statusName = "";
    /**
     * The dates start empty and are passed on as they are, empty or not.
     */
    private String startDate = "";
    private String endDate = "";

    @Override
    public int getContentViewId() {
        return R.layout.activity_account_report;
    }

    @Override
    public void initializeComponents() {
        // Binding has to come first, because show below uses rcvDate, rcvUser and rcvTaskType.
        ButterKnife.bind(this);
        // The click handler indexes the same presenter list, so a row's position must match its
        // index in getListDate().
        dateAdapter = new AccountDateReportAdapter(this, getPresenter().getListDate());
        dateAdapter.setOnItemClickListener(new AccountDateReportAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // A date row opens list 3 with id 0 and the row's date string.
                openTasks(3, 0, getPresenter().getListDate().get(pos).getDate());
            }
        });
        userAdapter = new AccountPersonnelReportAdapter(this, getPresenter().getListUser());
        userAdapter.setOnItemClickListener(new AccountPersonnelReportAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // A person row opens list 4 with the user's id and no date.
                openTasks(4, getPresenter().getListUser().get(pos).getId(), null);
            }
        });
        taskTypeAdapter = new AccountTaskTypeReportAdapter(this, getPresenter().getListTaskType());
        taskTypeAdapter.setOnItemClickListener(new AccountTaskTypeReportAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // A task type row opens list 2 with the type's id and no date.
                openTasks(2, getPresenter().getListTaskType().get(pos).getId(), null);
            }
        });
        show(rcvDate, dateAdapter);
        show(rcvUser, userAdapter);
        show(rcvTaskType, taskTypeAdapter);
        // The report is requested only after all three adapters exist, so onGetReport never
        // notifies an adapter that is still null.
        load();
    }

    private void show(RecyclerView rcv, RecyclerView.Adapter adapter) {
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setAdapter(adapter);
    }

    private void load() {
        // The arguments go in the order status, quarter, region, start, end, all taken from the
        // current filter fields.
        getPresenter().getReport(status, quarterId, regionId, startDate, endDate);
    }

    /**
     * stat is the dashboard list behind the row (2 task type, 3 date, 4 person); the current filter
     * goes along.
     */
    private void openTasks(int stat, int id, String date) {
        Intent intent = new Intent(this, ListTaskActivity.class);
        intent.putExtra("stat", stat);
        intent.putExtra("id", id);
        // The date is null for person and task type rows, so the extra is present but holds a null
        // String.
        intent.putExtra("date", date);
        // The same filter values as the report go along, so the opened list is narrowed the same
        // way.
        intent.putExtra(Key.QUARTER_ID, quarterId);
        intent.putExtra(Key.REGION_ID, regionId);
        intent.putExtra(Key.STATUS, status);
        intent.putExtra(Key.START_DATE, startDate);
        intent.putExtra(Key.END_DATE, endDate);
        startActivity(intent);
    }

    @OnClick({R.id.img_back, R.id.btn_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_filter:
                // A new fragment is made on each tap and starts from the values in the Bundle, not
                // from any earlier fragment.
                FilterReportFragment filterReportFragment = new FilterReportFragment();
                Bundle bundle = new Bundle();
                bundle.putInt(Key.QUARTER_ID, quarterId);
                bundle.putString(Key.QUARTER_NAME, quarterName);
                bundle.putInt(Key.REGION_ID, regionId);
                bundle.putString(Key.REGION_NAME, regionName);
                bundle.putInt(Key.STATUS, status);
                bundle.putString(Key.STATUS_NAME, statusName);
                bundle.putString(Key.START_DATE, startDate);
                bundle.putString(Key.END_DATE, endDate);
                // The report type tells the shared filter fragment which report is asking.
                bundle.putInt(Key.TYPE_REPORT, Key.ACCOUNT_REPORT);
                filterReportFragment.setArguments(bundle);
                filterReportFragment.setOnFilterClickListener(new FilterReportFragment.OnFilterClickListener() {
                    @Override
                    public void onFilter(int quarterId, String nameQuarter, int regionId, String nameRegion, int status, String statusStr, String start, String end, String month) {
                        // The qualified this is needed because the parameters shadow the fields of
                        // the same names.
                        AccountReportActivity.this.quarterId = quarterId;
                        quarterName = nameQuarter;
                        AccountReportActivity.this.regionId = regionId;
                        regionName = nameRegion;
                        AccountReportActivity.this.status = status;
                        statusName = statusStr;
                        startDate = start;
                        endDate = end;
                        // Reload runs after every field is updated, so the request uses the new
                        // filter as a whole.
                        load();
                    }
                });
                // The fragment is added over the whole content view and put on the back stack, so
                // Back removes it and leaves the report visible.
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, filterReportFragment).addToBackStack(null).commit();
                break;
        }
    }

    @Override
    public AccountReportPresenter createPresenter() {
        return new AccountReportPresenterImpl(this);
    }

    @Override
    public Context gContext() {
        return this;
    }

    @Override
    public void onGetReport() {
        // One response fills all three lists, so all three adapters are refreshed together.
        dateAdapter.notifyDataSetChanged();
        userAdapter.notifyDataSetChanged();
        taskTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetDataFail() {
        // On failure only a message is shown, and the lists keep their previous rows.
        Util.showMessenger(getString(R.string.request_fail), this);
    }
}
