/*
 * Lets the user ask for more time on a task by picking a new date and time and typing a reason.
 * The picker starts from the deadline passed in the intent and stores the choice in time for
 * sending. createExtendRequest checks the inputs and passes the task id, time and reason to
 * ExtendRequestPresenter. The presenter answers through onRequestSuccess or onRequestFail, which
 * show a dialog and finish with a matching result code.
 */
package com.zaldara.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldara.R;
import com.zaldara.base.BaseActivity;
import com.zaldara.presenter.ExtendRequestPresenter;
import com.zaldara.presenter.impl.ExtendRequestPresenterImpl;
import com.zaldara.util.Toolbox;
import com.zaldara.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ExtendRequestActivity extends BaseActivity<ExtendRequestPresenter> implements ExtendRequestView {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.btn_time)
    LinearLayout btnTime;
    @BindView(R.id.edt_reason)
    EditText edtReason;
    @BindView(R.id.btn_save)
    TextView btnSave;

    /**
     * Empty until a date and a time are both picked; while it is empty, createExtendRequest will
     * not send.
     */
    private String time="";
    @Override
    public int getContentViewId() {
        return R.layout.activity_extend_request;
    }

    @Override
    public void initializeComponents() {
        // Binds the annotated fields and click handlers; the screen needs no other setup before
        // the first tap.
        ButterKnife.bind(this);

    }

    @Override
    public ExtendRequestPresenter createPresenter() {
        return new ExtendRequestPresenterImpl(this);
    }

    @OnClick({R.id.img_back, R.id.btn_time, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_time:
                try {
                    showDateTimePicker();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_save:
                createExtendRequest();
                break;
        }
    }

    private void createExtendRequest() {
        String reason = edtReason.getText().toString();
        // Both a reason and a picked time are required; if either is missing a message is shown
        // and nothing is sent.
        if(reason.isEmpty()|| time.isEmpty()){
            Util.showMessenger(getString(R.string.info_not_enough),this);
            return;
        }
        // A "taskId" extra that is absent is read as 0, and that value is still sent.
        int taskId = getIntent().getIntExtra("taskId", 0);
        getPresenter().requestExtend(taskId,time,reason);
    }

    private void showDateTimePicker() throws ParseException {
        String deadline = getIntent().getStringExtra("deadline");
        // The date picker opens on the current deadline from the "deadline" extra in "HH:mm
        // dd/MM/yyyy" form. A value that does not match throws ParseException, which onViewClicked
        // logs, and no picker opens.
        Toolbox.showDatePickerDialog(this, new SimpleDateFormat("HH:mm' 'dd/MM/yyyy").parse(deadline),
                null, new Toolbox.OnDateSetListener() {
            @Override
            public void onDateSet(int year, int month, int day, final Calendar calendar) {
                // The time step comes only after a date is chosen, and it fills the hour and
                // minute into the calendar from the date step.
                Toolbox.showTimePickerDialog(ExtendRequestActivity.this,new Toolbox.OnTimeSetListener(){
                    @Override
                    public void onTimeSet(int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY,hourOfDay);
                        calendar.set(Calendar.MINUTE,minute);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss");
                        // The same moment is kept in two forms: time in "yyyy-MM-dd HH:mm:ss" for
                        // the presenter, and the label in whatever formatDateHour produces for
                        // display.
                        time = format.format(calendar.getTime());
                        txtTime.setText(Toolbox.formatDateHour(ExtendRequestActivity.this,calendar.getTime()));
                    }
                });

            }
        });



    }

    @Override
    public void onRequestSuccess() {
        // On OK the screen finishes with RESULT_OK, so the caller can refresh after a request has
        // been sent.
        new AlertDialog.Builder(ExtendRequestActivity.this).setTitle(getString(R.string.notification)).setMessage(R.string.request_extend_success)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }).create().show();
    }

    @Override public void onRequestFail(String message) {
        // Shows the presenter's message, then finishes with RESULT_CANCELED on OK, so the caller
        // can tell this case from success.
        new AlertDialog.Builder(ExtendRequestActivity.this).setTitle(getString(R.string.notification)).setMessage(message)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                }).create().show();
    }

    @Override
    public Context gContext() {
        return this;
    }
}
