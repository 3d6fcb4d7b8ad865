/*
 * Shows reports for a date range, by default the two months up to today, with pull-to-refresh and
 * a filter dialog that changes the range. The range lives in startDate and endDate as yyyy-MM-dd
 * strings. The initial load, each refresh and the dialog's Filter button all use these fields. The
 * presenter fills the list given to the adapter and calls notifyData when it is ready.
 */
package com.zaldara.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldara.R;
import com.zaldara.base.BaseFragment;
import com.zaldara.presenter.ReportTaskPresenter;
import com.zaldara.presenter.impl.ReportTaskPresenterImpl;
import com.zaldara.ui.adapter.ReportAdapter;
import com.zaldara.util.RecyclerViewEmptySupport;
import com.zaldara.util.Toolbox;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ReportTaskFragment extends BaseFragment<ReportTaskPresenter> implements ReportTaskView {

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
    private ReportAdapter adapter;

    private final String TAG = "Report";
    /**
     * Empty until initializeComponents sets the default range; the dialog would show blanks if
     * opened earlier.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Formats with the default locale and time zone: four-digit year, two-digit month counted from
     * one, two-digit day.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    @Override
    public int getContentViewId() {
        return R.layout.fragment_report_task;
    }

    @Override
    public void initializeComponents(View view) {
        ButterKnife.bind(this, view);

        Calendar calendar = Calendar.getInstance();
        // The end date is taken from today before the calendar is moved back.
        endDate = dateFormat.format(calendar.getTime());
        // The default range is the two months up to today. add goes back across the year (February
        // gives December of the previous year) and keeps the day within the month (April 30 gives
        // the last day of February).
        calendar.add(Calendar.MONTH, -2);
        startDate = dateFormat.format(calendar.getTime());

        // Requests the reports before the adapter exists; the presenter fills the shared list and
        // calls notifyData.
        getPresenter().callApiGetListReport(startDate, endDate);
        adapter = new ReportAdapter(getContext(), getPresenter().getListReport());
        rcv.setAdapter(adapter);
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv.setEmptyView(emptyState);

        // Row clicks are accepted but do nothing.
        adapter.setOnItemClickListener(new ReportAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {

            }
        });


        sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reuses the current range, including dates picked in the filter dialog.
                getPresenter().callApiGetListReport(startDate, endDate);
            }
        });
    }

    @Override
    public ReportTaskPresenter createPresenter() {
        return new ReportTaskPresenterImpl(this);
    }

    @Override
    public Context gContext() {
        return getContext();
    }

    @Override
    public void notifyData() {
        adapter.notifyDataSetChanged();
        sw.setRefreshing(false);
    }

    /**
     * Opens a dialog showing the current range. Each date button opens a picker that writes its
     * choice to startDate or endDate at once. Filter reloads with the range and closes the dialog;
     * Cancel only closes it.
     */
    public void showDialogFilter(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Inflated without a parent, so the dialog decides the view's size.
        View view = getLayoutInflater().inflate(R.layout.dialog_filter_report, null);
        builder.setView(view);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        TextView txtDateFrom = view.findViewById(R.id.txt_date_from);
        TextView txtDateTo = view.findViewById(R.id.txt_date_to);
        LinearLayout btnDateFrom = view.findViewById(R.id.btn_date_from);
        LinearLayout btnDateTo = view.findViewById(R.id.btn_date_to);


        txtDateFrom.setText(startDate);
        txtDateTo.setText(endDate);
        btnDateFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toolbox.showDatePickerDialog(getContext(), null, null, new Toolbox.OnDateSetListener() {
                    @Override
                    public void onDateSet(int year, int month, int day, Calendar calendar) {
                        // Stored at once, so the new date stays in effect for later refreshes even
                        // if the dialog is cancelled.
                        startDate = dateFormat.format(calendar.getTime());
                        txtDateFrom.setText(startDate);
                    }
                });
            }
        });
        btnDateTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toolbox.showDatePickerDialog(getContext(), null, null, new Toolbox.OnDateSetListener() {
                    @Override
                    public void onDateSet(int year, int month, int day, Calendar calendar) {
                        endDate = dateFormat.format(calendar.getTime());
                        txtDateTo.setText(endDate);
                    }
                });
            }
        });

        view.findViewById(R.id.btn_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads with whatever range the two fields hold now, then closes the dialog.
                getPresenter().callApiGetListReport(startDate, endDate);
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing does not restore the range; dates already picked stay in the fields.
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
