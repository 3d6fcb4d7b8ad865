/*
 * Shows a report filter form and hands the chosen department, region, status, date range and month
 * back through a callback. A caller pre-fills the form through the arguments Bundle, and
 * initializeComponents hides the fields that the given report type does not use. onViewClicked
 * handles every tap. Pickers open as a dialog, as a list fragment added over the current screen,
 * or as a date dialog, and each writes its choice into a TextView and, for ids and status, into a
 * field. Save reads those values back, passes them to OnFilterClickListener and pops the back
 * stack. The listener must therefore be set before save is tapped.
 */
package com.zaldara.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldara.Key;
import com.zaldara.R;
import com.zaldara.base.BaseFragment;
import com.zaldara.model.QuarterDetail;
import com.zaldara.model.Region;
import com.zaldara.presenter.FilterReportPresenter;
import com.zaldara.presenter.impl.FilterReportPresenterImpl;
import com.zaldara.util.Toolbox;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

public class FilterReportFragment extends BaseFragment<FilterReportPresenter> implements FilterReportView {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_department)
    TextView txtDepartment;
    @BindView(R.id.btn_department)
    LinearLayout btnDepartment;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.btn_location)
    LinearLayout btnLocation;
    @BindView(R.id.txt_state)
    TextView txtState;
    @BindView(R.id.txt_start_date)
    TextView txtStartDate;
    @BindView(R.id.txt_end_date)
    TextView txtEndDate;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_title_department)
    TextView txtTitleDepartment;
    @BindView(R.id.txt_title_location)
    TextView txtTitleLocation;
    @BindView(R.id.txt_title_state)
    TextView txtTitleState;
    @BindView(R.id.txt_title_start_date)
    TextView txtTitleStartDate;
    @BindView(R.id.txt_title_end_date)
    TextView txtTitleEndDate;
    @BindView(R.id.txt_title_month)
    TextView txtTitleMonth;
    @BindView(R.id.txt_month)
    TextView txtMonth;
    /**
     * Department id sent on save; it comes from the arguments or a ListQuarterFragment pick, and
     * stays 0 if neither happened.
     */
    private int quarterId;
    /**
     * Region id sent on save; it comes from the arguments or a ListRegionFragment pick, and stays
     * 0 if neither happened.
     */
    private int regionId;
    /**
     * Status code in the range -1 to 3, where the label shown is listStatus[status + 1]; -1
     * selects the first label.
     */
    private int status = -1;
    /**
     * Label order matters: a label's position is always its status code plus one.
     */
    private String[] listStatus;
    /**
     * Receives the filter on save; it has no default, so it must be set by the caller first.
     */
    private OnFilterClickListener onFilterClickListener;
    private String month = "";

    /**
     * Layout whose views ButterKnife binds in initializeComponents.
     */
    @Override
    public int getContentViewId() {
        return R.layout.fragment_report_filter;
    }

    @Override
    public void initializeComponents(View rootView) {
        // Binding must come first, because every TextView used below is null until
        // ButterKnife.bind fills it.
        ButterKnife.bind(this, rootView);
        listStatus = new String[]{"Tất cả", "Mới", "Đang xử lý", "Đã xử lý xong", "Quá hạn"};
        // Without arguments, ids stay 0, status stays -1 and all fields stay visible with their
        // layout text.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so an absent quarterId or regionId reads
            // as 0.
            quarterId = bundle.getInt("quarterId");
            txtDepartment.setText(bundle.getString("quarterName"));
            regionId = bundle.getInt("regionId");
            txtLocation.setText(bundle.getString("regionName"));
            // A Bundle that has no "status" key gives 0 here, not -1. The value must stay within
            // -1 to 3, because save indexes listStatus with status + 1.
            status = bundle.getInt("status");
            txtState.setText(bundle.getString("status_name"));
            txtStartDate.setText(bundle.getString("startDate"));
            txtEndDate.setText(bundle.getString("endDate"));
            txtMonth.setText(bundle.getString("month"));
            // Hide the filter fields that do not apply to the selected report type
            switch (bundle.getInt("typeReport")) {
                // State reports hide only status and month, keeping department, region and both
                // dates.
                case Key.STATE_REPORT:
                    txtTitleState.setVisibility(View.GONE);
                    txtState.setVisibility(View.GONE);
                    txtTitleMonth.setVisibility(View.GONE);
                    txtMonth.setVisibility(View.GONE);
                    break;
                // Quarter reports keep status but hide department and month.
                case Key.QUARTER_REPORT:
                    txtTitleDepartment.setVisibility(View.GONE);
                    btnDepartment.setVisibility(View.GONE);
                    txtTitleMonth.setVisibility(View.GONE);
                    txtMonth.setVisibility(View.GONE);
                    break;
                case Key.TIME_REPORT:
                    txtTitleState.setVisibility(View.GONE);
                    txtState.setVisibility(View.GONE);
                    txtTitleMonth.setVisibility(View.GONE);
                    txtMonth.setVisibility(View.GONE);
                    break;
                case Key.TASK_TYPE_REPORT:
                    txtTitleState.setVisibility(View.GONE);
                    txtState.setVisibility(View.GONE);
                    txtTitleMonth.setVisibility(View.GONE);
                    txtMonth.setVisibility(View.GONE);
                    break;
                // The monthly report keeps only region and month; both dates and department are
                // hidden.
                case Key.QUARTER_TASK_MONTH_REPORT:
                    txtTitleState.setVisibility(View.GONE);
                    txtState.setVisibility(View.GONE);
                    txtTitleDepartment.setVisibility(View.GONE);
                    btnDepartment.setVisibility(View.GONE);
                    txtTitleStartDate.setVisibility(View.GONE);
                    txtStartDate.setVisibility(View.GONE);
                    txtTitleEndDate.setVisibility(View.GONE);
                    txtEndDate.setVisibility(View.GONE);
                    break;
                // The yearly report hides everything but region, so on save only regionId and its
                // name matter.
                case Key.QUARTER_TASK_YEAR_REPORT:
                    txtTitleState.setVisibility(View.GONE);
                    txtState.setVisibility(View.GONE);
                    txtTitleDepartment.setVisibility(View.GONE);
                    btnDepartment.setVisibility(View.GONE);
                    txtTitleStartDate.setVisibility(View.GONE);
                    txtStartDate.setVisibility(View.GONE);
                    txtTitleEndDate.setVisibility(View.GONE);
                    txtEndDate.setVisibility(View.GONE);
                    txtTitleMonth.setVisibility(View.GONE);
                    txtMonth.setVisibility(View.GONE);
                    break;
                // Account and weekly reports keep region and the date range only. A type that
                // matches no case leaves every field visible.
                case Key.ACCOUNT_REPORT:
                    txtTitleState.setVisibility(View.GONE);
                    txtState.setVisibility(View.GONE);
                    txtTitleDepartment.setVisibility(View.GONE);
                    btnDepartment.setVisibility(View.GONE);
                    txtTitleMonth.setVisibility(View.GONE);
                    txtMonth.setVisibility(View.GONE);
                    break;
                case Key.WEEKLY_REPORT:
                    txtTitleState.setVisibility(View.GONE);
                    txtState.setVisibility(View.GONE);
                    txtTitleDepartment.setVisibility(View.GONE);
                    btnDepartment.setVisibility(View.GONE);
                    txtTitleMonth.setVisibility(View.GONE);
                    txtMonth.setVisibility(View.GONE);
                    break;
            }
        }

    }

    @Override
    public FilterReportPresenter createPresenter() {
        return new FilterReportPresenterImpl(this);
    }

    /**
     * ButterKnife wires all eight listed ids to this single method, so each new clickable id needs
     * both an entry here and a case below.
     */
    @OnClick({R.id.btn_back, R.id.txt_state, R.id.txt_department, R.id.txt_location, R.id.txt_start_date, R.id.txt_end_date, R.id.btn_save, R.id.txt_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // requireNonNull fails at once with NullPointerException if the fragment is no
                // longer attached.
                Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
                break;
            case R.id.txt_state: {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.chon_trang_thai)
                        .setItems(listStatus, new DialogInterface.OnClickListener() {
                            // which is the zero-based row tapped, so with five labels it ranges
                            // from 0 to 4.
                            public void onClick(DialogInterface dialog, int which) {
                                // The first entry means "all", stored as status -1
                                status = which - 1;
                                // For example, tapping the third row gives which 2, so status
                                // becomes 1 and txtState shows listStatus[2].
                                txtState.setText(listStatus[which]);
                            }
                        });
                builder.create().show();
                break;
            }
            case R.id.txt_department: {
                ListQuarterFragment listQuarterFragment = new ListQuarterFragment();
                Bundle bundle = new Bundle();
                // These arguments configure ListQuarterFragment; only its onClick callback changes
                // this form.
                bundle.putInt("type_quarter", Key.TYPE_QUARTER_KHOA_PHONG);
                bundle.putInt("type", 1);
                listQuarterFragment.setArguments(bundle);
                listQuarterFragment.setOnItemClickListener(new ListQuarterFragment.OnItemClickListener() {
                    @Override
                    public void onClick(QuarterDetail quarter) {
                        // The id and the shown name are updated together so that save reports a
                        // matching pair.
                        quarterId = quarter.getId();
                        txtDepartment.setText(quarter.getName());
                    }

                    @Override
                    public void onDone(ArrayList<QuarterDetail> selects) {

                    }
                });
                // add, not replace, keeps this fragment and its current values underneath;
                // addToBackStack lets back return to the form.
                getActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, listQuarterFragment).addToBackStack(null).commit();
                break;
            }
            case R.id.txt_location: {
                ListRegionFragment listRegionFragment = new ListRegionFragment();
                listRegionFragment.setOnItemClickListener(new ListRegionFragment.OnItemClickListener() {
                    @Override
                    public void onClick(Region region) {
                        txtLocation.setText(region.getName());
                        // Region id and name are set together so that save sends a matching pair.
                        regionId = region.getId();
                    }
                });
                getActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, listRegionFragment).addToBackStack(null).commit();
                break;
            }
            case R.id.txt_start_date: {
                Toolbox.showDatePickerDialog(getContext(), null, null, new Toolbox.OnDateSetListener() {
                    @Override
                    public void onDateSet(int year, int month, int day, Calendar calendar) {
                        // Output is a two-digit day and month and a four-digit year separated by
                        // slashes. The TextView text is the only record of the date, since save
                        // reads it back from there.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                        txtStartDate.setText(simpleDateFormat.format(calendar.getTime()));
                    }
                });
                break;
            }
            case R.id.txt_end_date: {
                Toolbox.showDatePickerDialog(getContext(), null, null, new Toolbox.OnDateSetListener() {
                    @Override
                    public void onDateSet(int year, int month, int day, Calendar calendar) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                        txtEndDate.setText(simpleDateFormat.format(calendar.getTime()));
                    }
                });
                break;
            }
            case R.id.btn_save:
                // Every value except the three int fields is read from what the TextViews
                // currently show, so pre-filled text and picked text are treated the same.
                String start = txtStartDate.getText().toString();
                String end = txtEndDate.getText().toString();
                String nameQuarter = txtDepartment.getText().toString();
                String nameRegion = txtLocation.getText().toString();
                String month = txtMonth.getText().toString();
                // The label is looked up from status: status -1 gives index 0, the first label,
                // and status 3 gives index 4, the last. The listener runs before the pop below, so
                // it sees this fragment still on screen.
                onFilterClickListener.onFilter(quarterId, nameQuarter, regionId, nameRegion, status, listStatus[status + 1], start, end, month);
                // Pops this filter off the back stack after the result is delivered.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.txt_month:
                Toolbox.showDatePickerMonthYearDialog(getContext(), null, null, new Toolbox.OnDateSetListener() {
                    @Override
                    public void onDateSet(int year, int month, int day, Calendar calendar) {
                        // Output is a two-digit month, a slash and a four-digit year, and save
                        // sends it unchanged as month.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/yyyy");
                        txtMonth.setText(simpleDateFormat.format(calendar.getTime()));
                    }
                });
                break;
        }
    }

    /**
     * Must be called before the user can tap save, since the save path calls this listener without
     * a null check.
     */
    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    /**
     * Receives one complete filter: each id with its display name, status with its label, and
     * start, end and month as the shown text.
     */
    public interface OnFilterClickListener {
        void onFilter(int quarterId, String nameQuarter, int regionId, String nameRegion, int status, String statusStr, String start, String end, String month);
    }
}
