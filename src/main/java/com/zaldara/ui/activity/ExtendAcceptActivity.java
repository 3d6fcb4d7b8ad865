/*
 * Shows a request to extend a task's deadline and lets the user accept it with a deadline or
 * reject it with a reason, then sends the choice through ExtendAcceptPresenter.
 * initializeComponents reads the request and the current deadline from the intent, fills the
 * labels and sets newDealine to the requested extend time. Later, the accept/reject control and
 * the date-time picker overwrite newDealine. acceptExtend sends the checked status, the reason
 * text and newDealine. The presenter answers through onAcceptSuccess or onAcceptFail, and each
 * shows a dialog that sets the activity result and finishes.
 */
package com.zaldara.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldara.R;
import com.zaldara.base.BaseActivity;
import com.zaldara.model.RequestExtend;
import com.zaldara.presenter.ExtendAcceptPresenter;
import com.zaldara.presenter.impl.ExtendAcceptPresenterImpl;
import com.zaldara.util.Toolbox;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ExtendAcceptActivity extends BaseActivity<ExtendAcceptPresenter> implements ExtendAcceptView {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_time_extend)
    TextView txtTimeExtend;
    @BindView(R.id.txt_time_change)
    TextView txtTimeChange;
    @BindView(R.id.txt_reason)
    TextView txtReason;
    @BindView(R.id.rb_accept)
    RadioButton rbAccept;
    @BindView(R.id.rb_not_accpet)
    RadioButton rbNotAccpet;
    @BindView(R.id.segmented)
    SegmentedGroup segmented;
    @BindView(R.id.title_new_deadline)
    LinearLayout titleNewDeadline;
    @BindView(R.id.txt_new_deadline)
    TextView txtNewDeadline;
    @BindView(R.id.btn_new_deadline)
    LinearLayout btnNewDeadline;
    @BindView(R.id.title_not_accept)
    LinearLayout titleNotAccept;
    @BindView(R.id.edt_reason)
    EditText edtReason;
    @BindView(R.id.btn_save)
    TextView btnSave;

    /**
     * Passed in by the caller under the "request extend" extra; its id is sent on save.
     */
    private RequestExtend requestExtend;
    /**
     * Deadline to send, in "yyyy-MM-dd HH:mm:ss" form; set to an empty string when the request is
     * rejected.
     */
    private String newDealine;

    @Override
    public int getContentViewId() {
        return R.layout.activity_extend_accept;
    }

    @Override
    public void initializeComponents() {
        ButterKnife.bind(this);

        // The "deadline" extra is read as "HH:mm dd/MM/yyyy" and the request's extend time as
        // "dd/MM/yyyy HH:mm:ss". sendFormat is the form sent on save.
        SimpleDateFormat formatFrom = new SimpleDateFormat("dd/MM/yyyy' 'HH:mm:ss");
        SimpleDateFormat formatTo = new SimpleDateFormat("dd/MM/yyyy' 'HH:mm");
        SimpleDateFormat deadlineFormat = new SimpleDateFormat("HH:mm' 'dd/MM/yyyy");
        SimpleDateFormat sendFormat = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss");

        requestExtend = (RequestExtend) getIntent().getSerializableExtra("request extend");
        String deadline = getIntent().getStringExtra("deadline");

        // Without a request the labels stay empty and no accept/reject listener is registered.
        if (requestExtend == null) {
            return;
        }
        try {
            // If either date fails to parse, the three date labels and newDealine stay unset, but
            // the reason label below is still filled.
            Date deadlineDate = deadlineFormat.parse(deadline);
            Date extendDate = formatFrom.parse(requestExtend.getExtendTime());

            txtTimeExtend.setText(getString(R.string.extend_to) + " " + Toolbox.formatDateHour(this, extendDate));
            // getTimeAgo receives both the current deadline and the requested time as millisecond
            // values, and its text is shown after the "increase" string.
            txtTimeChange.setText(getString(R.string.increase) + " " + Toolbox.getTimeAgo(this, deadlineDate.getTime(), extendDate.getTime()));
            txtNewDeadline.setText(Toolbox.formatDateHour(this, extendDate));
            // Rewrites the requested time from its day-first form into the year-first form that
            // acceptExtend sends, so accepting without opening the picker sends the requested
            // time.
            newDealine = sendFormat.format(extendDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        txtReason.setText(getString(R.string.reason) + " " + requestExtend.getReason());

        // Accepting shows the new deadline picker, rejecting shows the reason field
        segmented.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Going back to accept resets newDealine from the label, so a deadline picked
                // earlier and still shown there is kept after switching to reject and back.
                if (id == R.id.rb_accept) {
                    titleNewDeadline.setVisibility(View.VISIBLE);
                    btnNewDeadline.setVisibility(View.VISIBLE);
                    titleNotAccept.setVisibility(View.GONE);
                    edtReason.setVisibility(View.GONE);
                    try {
                        // The deadline is re-read from the label, which shows it as
                        // "HH:mm dd/MM/yyyy", and kept in the form sent on save.
                        newDealine = sendFormat.format(deadlineFormat.parse(txtNewDeadline.getText().toString()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                } else {
                    titleNewDeadline.setVisibility(View.GONE);
                    btnNewDeadline.setVisibility(View.GONE);
                    titleNotAccept.setVisibility(View.VISIBLE);
                    edtReason.setVisibility(View.VISIBLE);
                    // This empty string is what reaches the presenter as the deadline for a
                    // rejection.
                    newDealine = "";
                }
            }
        });


    }

    @Override
    public ExtendAcceptPresenter createPresenter() {
        return new ExtendAcceptPresenterImpl(this);
    }

    @OnClick({R.id.img_back, R.id.btn_new_deadline, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_new_deadline:
                try {
                    showDateTimePicker();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_save:
                acceptExtend();
                break;
        }
    }

    private void acceptExtend() {
        // Status is 1 only when the accept button is checked. A checked reject button, or no
        // checked button at all (id -1), sends 0.
        int check = segmented.getCheckedRadioButtonId();
        int status = 0;
        if (check == R.id.rb_accept) {
            status = 1;
        }
        // The reason is sent as typed even when accepting, although that field is hidden then.
        String reason = edtReason.getText().toString();
        getPresenter().acceptExtend(requestExtend.getId(), status, reason, newDealine);
    }

    private void showDateTimePicker() throws ParseException {
        // The picker opens on the task's current deadline. A deadline extra that does not match
        // the pattern makes parse throw ParseException, which onViewClicked catches and logs, and
        // no picker opens.
        String deadline = getIntent().getStringExtra("deadline");
        Toolbox.showDatePickerDialog(this, new SimpleDateFormat("HH:mm' 'dd/MM/yyyy").parse(deadline), null, new Toolbox.OnDateSetListener() {
            @Override
            public void onDateSet(int year, int month, int day, final Calendar calendar) {
                // The time picker opens only after a date is chosen. It writes the hour and minute
                // into the calendar from the date step before that calendar is formatted.
                Toolbox.showTimePickerDialog(ExtendAcceptActivity.this, new Toolbox.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss");
                        SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy' 'HH:mm");

                        // Example: hour 9 and minute 5 appear as "09:05" in the sent string,
                        // because HH and mm pad to two digits.
                        newDealine = format.format(calendar.getTime());

                        txtNewDeadline.setText(Toolbox.formatDateHour(ExtendAcceptActivity.this, calendar.getTime()));
                    }
                });
            }
        });
    }

    @Override
    public void onAcceptSuccess() {
        // Finishing with RESULT_OK lets the caller tell a completed decision apart from a failure,
        // which returns RESULT_CANCELED.
        new AlertDialog.Builder(ExtendAcceptActivity.this).setTitle(getString(R.string.notification)).setMessage(R.string.accept_extend_success)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }).create().show();
    }

    @Override
    public void onAcceptFail(String message) {
        // The dialog shows the presenter's message, and OK ends the screen, so a retry means
        // opening it again.
        new AlertDialog.Builder(ExtendAcceptActivity.this).setTitle(getString(R.string.notification)).setMessage(message)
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
        // The presenter gets its Context from this, and the activity itself serves.
        return this;
    }

}
