/*
 * Hosts the reports page: it embeds a child ReportTaskFragment for task statistics and routes
 * clicks from nine buttons. The filter button calls that child's filter dialog, the account button
 * opens AccountReportActivity, and each other bound button opens ReportActivity with an integer
 * "type" parsed from the button's tag. The child is created in initializeComponents, which must
 * run before any click arrives because the filter branch calls the child directly.
 */
package com.zaldara.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldara.R;
import com.zaldara.base.BaseFragment;
import com.zaldara.presenter.TaskReportPresenter;
import com.zaldara.presenter.impl.TaskReportPresenterImpl;
import com.zaldara.ui.activity.AccountReportActivity;
import com.zaldara.ui.activity.ReportActivity;

/**
 * The reports page: task statistics (ReportTaskFragment, with its filter), the seven web reports
 * (each button's tag is the report type) and the account report.
 */
public class TaskReportFragment extends BaseFragment<TaskReportPresenter> implements TaskReportView {
    @BindView(R.id.btn_filter_report)
    TextView btnFilterReport;
    @BindView(R.id.btn_account_report)
    TextView btnAccountReport;
    /**
     * Kept so the filter button can reach the embedded child; it is set only in
     * initializeComponents.
     */
    private ReportTaskFragment reportTaskFragment;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_task_report;
    }

    @Override
    public void initializeComponents(View view) {
        ButterKnife.bind(this, view);
        reportTaskFragment = new ReportTaskFragment();
        // replace, not add, so that running setup again swaps the container's content instead of
        // stacking a second child.
        getChildFragmentManager().beginTransaction().replace(R.id.frame_report_task, reportTaskFragment).commit();
    }

    @Override
    public TaskReportPresenter createPresenter() {
        return new TaskReportPresenterImpl(this);
    }

    @OnClick({R.id.btn_filter_report, R.id.btn_account_report, R.id.btn_report_1, R.id.btn_report_2, R.id.btn_report_3,
            R.id.btn_report_4, R.id.btn_report_5, R.id.btn_report_6, R.id.btn_report_7})
    public void onViewClicked(View view) {
        // Only the filter and account ids have their own cases, so the seven report buttons all
        // fall to default.
        switch (view.getId()) {
            case R.id.btn_filter_report:
                reportTaskFragment.showDialogFilter();
                break;
            case R.id.btn_account_report:
                startActivity(new Intent(getContext(), AccountReportActivity.class));
                break;
            default:
                Intent intent = new Intent(getContext(), ReportActivity.class);
                // The tag must hold an integer string; tag "3" sends type 3. A missing tag throws
                // NullPointerException, and a non-numeric one throws NumberFormatException.
                intent.putExtra("type", Integer.parseInt(view.getTag().toString()));
                startActivity(intent);
                break;
        }
    }
}
