/*
 * Lists the tasks linked to the inspection id of the enclosing CheckDetailActivity, with open,
 * delete and update actions on each row and pull-to-refresh. The adapter is given the presenter's
 * task list. The presenter fills that list and answers through notifyData, onDeleteSuccess or
 * onFail. A confirmed delete, an update that returns RESULT_OK and a RefreshEvent each reload the
 * list for the same inspectionId. The host has to be CheckDetailActivity, since
 * initializeComponents casts the activity to it.
 */
package com.zaldara.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.zaldara.presenter.RelatedTaskPresenter;
import com.zaldara.presenter.impl.RelatedTaskPresenterImpl;
import com.zaldara.ui.activity.CheckDetailActivity;
import com.zaldara.ui.activity.TaskDetail2Activity;
import com.zaldara.ui.activity.UpdateTaskActivity;
import com.zaldara.ui.adapter.TaskAdapter;
import com.zaldara.util.RecyclerViewEmptySupport;
import com.zaldara.util.Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RelatedTaskFragment extends BaseFragment<RelatedTaskPresenter> implements RelatedTaskView {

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
    private TaskAdapter adapter;
    private static final String TAG = "RelatedTask";
    /**
     * Matched in onActivityResult so that only the update screen's result triggers a reload.
     */
    private static final int REQUEST_CODE_UPDATE = 1235;
    /**
     * Read once from the host in initializeComponents and reused by every reload; until then it is
     * 0.
     */
    private int inspectionId;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_related_task;
    }

    @Override
    public void initializeComponents(View view) {
        ButterKnife.bind(this, view);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        inspectionId = ((CheckDetailActivity) getActivity()).getInspectionId();
        getPresenter().callAPIGetListTask(inspectionId);
        // The adapter shows the presenter's list; loads started above are redrawn through
        // notifyData.
        adapter = new TaskAdapter(getContext(), getPresenter().getListTask());
        rcv.setAdapter(adapter);
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv.setEmptyView(emptyState);

        adapter.setOnItemClickListener(new TaskAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent i = new Intent(getContext(), TaskDetail2Activity.class);
                // The position is looked up in the presenter's list as currently shown.
                i.putExtra("taskId", getPresenter().getListTask().get(position).getId());
                startActivity(i);
            }

            @Override
            public void onDelete(final int position) {
                // Deletion runs only from the positive button; the negative one just cancels the
                // dialog. The task is the one shown when the dialog opens, even if the list
                // reloads meanwhile.
                final int taskId = getPresenter().getListTask().get(position).getId();
                AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                        .setTitle(getString(R.string.confirm))
                        .setMessage(R.string.ban_muon_xoa_cong_viec_nay)
                        .setPositiveButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The outcome returns through onDeleteSuccess, or through onFail
                                // if the delete does not succeed.
                                getPresenter().deleteTask(taskId);
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                            }
                        })
                        .create();
                alertDialog.show();
            }

            @Override
            public void onUpdate(int position) {
                Intent i = new Intent(getContext(), UpdateTaskActivity.class);
                i.putExtra("taskId", getPresenter().getListTask().get(position).getId());
                // Started for a result, so onActivityResult can reload only when the update screen
                // reports success.
                startActivityForResult(i, REQUEST_CODE_UPDATE);
            }
        });

        sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Unlike the other lists, a swipe here also shows the global loading indicator.
                Util.getIns().showLoadding(getContext());
                getPresenter().callAPIGetListTask(inspectionId);
            }
        });
    }

    @Override
    public RelatedTaskPresenter createPresenter() {
        return new RelatedTaskPresenterImpl(this);
    }

    @Override
    public Context gContext() {
        return getContext();
    }

    @Override
    public void notifyData() {
        adapter.notifyDataSetChanged();
        // Stops the swipe spinner after either a swipe or a programmatic reload.
        sw.setRefreshing(false);
    }

    @Override
    public void onDeleteSuccess() {
        // Reloads from the server instead of removing the row locally, so the list matches the
        // stored tasks.
        getPresenter().callAPIGetListTask(inspectionId);
    }

    @Override
    public void onFail(String errorMessage) {
        sw.setRefreshing(false);
        // The spinner is stopped first so a failed swipe does not leave it running.
        Util.showMessenger(errorMessage, getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes leave the list as it is.
        if (requestCode == REQUEST_CODE_UPDATE && resultCode == Activity.RESULT_OK) {
            getPresenter().callAPIGetListTask(inspectionId);
        }
    }

    /**
     * Sticky: the last posted RefreshEvent is delivered when register runs in onAttach, before
     * this fragment's view is bound and its inspection id is read; initializeComponents loads
     * the list then, so that early delivery loads nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent refreshEvent) {
        Log.d(TAG, "onEvent: ");
        if (adapter != null) getPresenter().callAPIGetListTask(inspectionId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering here is what triggers the early sticky delivery described on onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }
}
