/*
 * Collects a staff violation report from staff name, staff id, department, description, date-time
 * and result, and sends it through the presenter's createViolation. Department choices arrive
 * through onGetListQuarter, which fills the quarters list and the names array kept in the same
 * order. The department dialog then maps a picked index back to an id. The date is picked with a
 * date dialog and then a time dialog, and is stored as a formatted string. save() rejects the form
 * while any field is empty or no department is chosen.
 */
package com.zaldara.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldara.R;
import com.zaldara.base.BaseActivity;
import com.zaldara.model.QuarterDetail;
import com.zaldara.presenter.CreateViolationPresenter;
import com.zaldara.presenter.impl.CreateViolationPresenterImpl;
import com.zaldara.util.Toolbox;
import com.zaldara.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CreateViolationActivity extends BaseActivity<CreateViolationPresenter>implements CreateViolationView{
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edt_staff_name)
    EditText edtStaffName;
    @BindView(R.id.edt_staff_id)
    EditText edtStaffId;
    @BindView(R.id.txt_department)
    TextView txtDepartment;
    @BindView(R.id.btn_department)
    LinearLayout btnDepartment;
    @BindView(R.id.edt_describe)
    EditText edtDescribe;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.btn_time)
    LinearLayout btnTime;
    @BindView(R.id.edt_result)
    EditText edtResult;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.btn_save)
    TextView btnSave;

    private ArrayList<QuarterDetail> quarters;
    private String date = "";
    /**
     * 0 means no department picked, which save() treats as missing.
     */
    private int departmentId;
    /**
     * Parallel to quarters: the dialog's index "which" selects both the shown name and the id.
     */
    private String[] quarterNames;

    @Override
    public int getContentViewId() {
        return R.layout.activity_create_violation;
    }

    @Override
    public void initializeComponents() {
        ButterKnife.bind(this);
        quarters = new ArrayList<>();
    }

    @Override
    public CreateViolationPresenter createPresenter() {
        return new CreateViolationPresenterImpl(this);
    }

    @OnClick({R.id.img_back, R.id.btn_department, R.id.btn_time, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_department:
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.select_quarter))
                        .setItems(quarterNames, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                txtDepartment.setText(quarterNames[which]);
                                departmentId = quarters.get(which).getId();
                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.btn_time:
                showDateTimePicker();
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    private void save() {
        String staffName = edtStaffName.getText().toString();
        String staffId = edtStaffId.getText().toString();
        String describe = edtDescribe.getText().toString();
        String result = edtResult.getText().toString();

        // One combined check with a single generic message, unlike a field-by-field check.
        if (staffId.isEmpty() || staffName.isEmpty() || departmentId == 0 || describe.isEmpty() || date.isEmpty() || result.isEmpty()) {
            Util.showMessenger(getString(R.string.info_not_enough), this);
            return;
        }

        getPresenter().createViolation(staffId, staffName, departmentId, describe, date, result);
    }

    private void showDateTimePicker() {
        Toolbox.showDatePickerDialog(this, null, null, new Toolbox.OnDateSetListener() {
            @Override
            public void onDateSet(int year, int month, int dayOfMonth, final Calendar calendar) {
                // The time dialog opens only after a date is set, and it edits the same Calendar
                // the date dialog returned.
                Toolbox.showTimePickerDialog(CreateViolationActivity.this, new Toolbox.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(int hour, int min) {
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, min);
                        // Locale.US keeps the digits ASCII whatever the device locale is. For hour
                        // 14 and minute 5 the time part becomes "14:05" after the date and a
                        // space.
                        SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm", Locale.US);
                        date = fm.format(calendar.getTime());

                        // The label uses a display format from Toolbox, while date keeps the fixed
                        // format that is sent on save.
                        txtTime.setText(Toolbox.formatDateHour(CreateViolationActivity.this, calendar.getTime()));
                    }
                });
            }
        });
    }

    @Override
    public void onGetListQuarter(List<QuarterDetail> quarterDetails) {
        // quarters is appended to, while quarterNames is rebuilt from this call's list alone.
        quarters.addAll(quarterDetails);
        quarterNames = new String[quarterDetails.size()];
        for (int i = 0 ; i < quarterDetails.size() ; i++) {
            quarterNames[i] = quarterDetails.get(i).getName();
        }
    }

    @Override
    public void onCreateSuccess() {
        // The result is set before finish so the calling screen receives RESULT_OK.
        setResult(RESULT_OK);
        Toast.makeText(this, getString(R.string.create_violation_success), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onCreateFail() {
        Util.showMessenger(getString(R.string.error), this);
    }

    @Override
    public Context gContext() {
        return this;
    }
}
