/*
 * Lists the tasks of one checklist in one inspection, using ids read from the intent, through a
 * presenter whose list backs the adapter. Opening, editing and deleting a row all look the task id
 * up in that list by position. A confirmed delete and a successful edit both reload the whole list
 * from the server instead of changing it locally. onGetData refreshes the adapter and resets the
 * activity result on every load.
 */
package com.zaldara.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldara.R;
import com.zaldara.base.BaseActivity;
import com.zaldara.presenter.ChecklistTaskPresenter;
import com.zaldara.presenter.impl.ChecklistTaskPresenterImpl;
import com.zaldara.ui.adapter.TaskAdapter;
import com.zaldara.util.RecyclerViewEmptySupport;
import com.zaldara.util.Util;

/**
 * The errors (tasks) recorded on one checklist of an inspection (extras "checklistId", 0 for those tied to no
 * checklist, and "inspectionId"), each with delete. Every load sets RESULT_OK with "numberTask", the number
 * of tasks left, for the checklist screen.
 */
public class ChecklistTaskActivity extends BaseActivity<ChecklistTaskPresenter> implements ChecklistTaskView {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rcv)
    RecyclerViewEmptySupport rcv;
    @BindView(R.id.empty_state)
    LinearLayout emptyState;

    /**
     * Lets onActivityResult spot the return from UpdateTaskActivity.
     */
    private static final int REQUEST_CODE_UPDATE = 1235;
    private int checklistId;
    private int inspectionId;
    private TaskAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_checklist_task;
    }

    @Override
    public void initializeComponents() {
        ButterKnife.bind(this);
        // Both ids default to 0 when an extra is missing, and they are sent unchanged on every
        // reload.
        checklistId = getIntent().getIntExtra("checklistId", 0);
        inspectionId = getIntent().getIntExtra("inspectionId", 0);
        // The adapter reads the presenter's list directly, so notifyDataSetChanged in onGetData is
        // enough to show a new load.
        adapter = new TaskAdapter(this, getPresenter().getListTask());
        rcv.setAdapter(adapter);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        // The empty view takes the list's place while it has no rows.
        rcv.setEmptyView(emptyState);
        adapter.setOnItemClickListener(new TaskAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent i = new Intent(ChecklistTaskActivity.this, TaskDetail2Activity.class);
                i.putExtra("taskId", getPresenter().getListTask().get(position).getId());
                startActivity(i);
            }

            @Override
            public void onDelete(final int position) {
                // Deletion needs confirmation. The id is read when the user confirms, so if the
                // list reloaded in between, the position may point at a different task.
                new AlertDialog.Builder(ChecklistTaskActivity.this)
                        .setTitle(getString(R.string.confirm))
                        .setMessage(R.string.ban_muon_xoa_cong_viec_nay)
                        .setPositiveButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                getPresenter().deleteTask(getPresenter().getListTask().get(position).getId());
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), null)
                        .create()
                        .show();
            }

            @Override
            public void onUpdate(int position) {
                Intent i = new Intent(ChecklistTaskActivity.this, UpdateTaskActivity.class);
                i.putExtra("taskId", getPresenter().getListTask().get(position).getId());
                // Started for a result so that a saved edit triggers a reload.
                startActivityForResult(i, REQUEST_CODE_UPDATE);
            }
        });
        // This is the first load; every later load uses the same two ids.
        getPresenter().callAPIGetListTask(checklistId, inspectionId);
    }

    @Override
    public ChecklistTaskPresenter createPresenter() {
        return new ChecklistTaskPresenterImpl(this);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        // This goes back the same way as the system Back, so the result last set by onGetData
        // reaches the caller.
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit leaves the list as it was.
        if (requestCode == REQUEST_CODE_UPDATE && resultCode == RESULT_OK) {
            getPresenter().callAPIGetListTask(checklistId, inspectionId);
        }
    }

    @Override
    public Context gContext() {
        return this;
    }

    @Override
    public void onGetData() {
        adapter.notifyDataSetChanged();
        // The result is reset on every successful load, including the one after a delete, so the
        // count matches the list; if no load ever succeeds, no result is set.
        setResult(RESULT_OK, new Intent().putExtra("numberTask", getPresenter().getListTask().size()));
    }

    @Override
    public void onGetDataFail() {
        // A failed load shows a generic error and leaves both the list and the last result
        // unchanged.
        Util.showMessenger(getString(R.string.error), this);
    }

    @Override
    public void onFail(String message) {
        // Shows the presenter's own failure text as given.
        Util.showMessenger(message, this);
    }

    @Override
    public void onDeleteSuccess() {
        // After a delete the list is fetched again rather than edited locally, and the count in
        // the result updates through onGetData.
        getPresenter().callAPIGetListTask(checklistId, inspectionId);
    }
}
