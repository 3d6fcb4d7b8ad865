/*
 * Lets the user pick task filter criteria (quarter, region, assigned staff, priority level, and a
 * deadline before or after a chosen day) and stores them in preferences under fixed keys.
 * initializeComponents restores every saved value into the widgets. Each onGetList* callback adds
 * an all-items entry with id 0 and attaches a dropdown whose picks update the matching id field.
 * save() resets the ids of cleared fields, writes all values and finishes with RESULT_OK. The id
 * fields and the two deadline strings carry state between those steps.
 */
package com.zaldara.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldara.Key;
import com.zaldara.R;
import com.zaldara.base.BaseActivity;
import com.zaldara.model.QuarterDetail;
import com.zaldara.model.Region;
import com.zaldara.model.Staff;
import com.zaldara.presenter.TaskFilterPresenter;
import com.zaldara.presenter.impl.TaskFilterPresenterImpl;
import com.zaldara.ui.adapter.QuarterAutoCompleteAdapter;
import com.zaldara.ui.adapter.RegionAutoCompleteAdapter2;
import com.zaldara.ui.adapter.StaffAutoCompleteAdapter;
import com.zaldara.util.PrefUtil;
import com.zaldara.util.Toolbox;
import com.zaldara.util.Util;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The bound widgets below are filled by TaskFilterActivity_ViewBinding when ButterKnife.bind runs
 * in initializeComponents.
 */
public class TaskFilterActivity extends BaseActivity<TaskFilterPresenter> implements TaskFilterView {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_quarter)
    AppCompatAutoCompleteTextView txtQuarter;
    @BindView(R.id.txt_staff)
    AppCompatAutoCompleteTextView txtStaff;
    @BindView(R.id.txt_region)
    AppCompatAutoCompleteTextView txtRegion;
    @BindView(R.id.btn_filter)
    TextView btnFilter;
    @BindView(R.id.title_staff)
    TextView titleStaff;
    @BindView(R.id.title_region)
    TextView titleRegion;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_level_3)
    RadioButton rbLevel3;
    @BindView(R.id.rb_level_2)
    RadioButton rbLevel2;
    @BindView(R.id.rb_level_1)
    RadioButton rbLevel1;
    @BindView(R.id.segmented)
    SegmentedGroup segmented;
    @BindView(R.id.rb_deadline_all)
    RadioButton rbDeadlineAll;
    @BindView(R.id.rb_before)
    RadioButton rbBefore;
    @BindView(R.id.rb_after)
    RadioButton rbAfter;
    @BindView(R.id.segmented_deadline)
    SegmentedGroup segmentedDeadline;
    @BindView(R.id.txt_deadline)
    TextView txtDeadline;
    @BindView(R.id.btn_deadline)
    LinearLayout btnDeadline;
    @BindView(R.id.title_quarter)
    TextView titleQuarter;

    /**
     * 0 means no quarter filter. A pick from the quarter dropdown sets another id; the saved one is
     * restored from preferences with its name.
     */
    private int quarterId = 0;
    /**
     * 0 means no region filter; it is set by a region dropdown pick, restored from the regionId
     * preference and reset to 0 by save() when the region field is blank.
     */
    private int regionId = 0;
    /**
     * Id of the staff filter, with the same 0 meaning and life cycle as regionId, saved under the
     * userTakeCare key.
     */
    private int userTakeCare = 0;
    /**
     * Priority filter: -1 for all, and 0, 1 and 2 for the level-3, level-2 and level-1 buttons, so
     * a lower level number maps to a higher value.
     */
    private int priority = -1;
    /**
     * One of all, before or after; kept in step with the deadline segmented group by its listener.
     */
    private String typeDeadline = "all";
    /**
     * Chosen day as dd/MM/yyyy text; empty means no day has been picked or restored.
     */
    private String deadline = "";

    @Override
    public void initializeComponents() {
        ButterKnife.bind(this);

        // Leaders lose the quarter picker, and staff users lose both the quarter and staff
        // pickers; any other type sees all three. Hidden fields are still restored here and saved
        // by save().
        int type = PrefUtil.getDataUser(this).getUser().getType();
        if (type == Key.LEADER) {
            titleQuarter.setVisibility(View.GONE);
            txtQuarter.setVisibility(View.GONE);
        }
        if (type == Key.STAFF) {
            titleQuarter.setVisibility(View.GONE);
            txtQuarter.setVisibility(View.GONE);
            titleStaff.setVisibility(View.GONE);
            txtStaff.setVisibility(View.GONE);
        }
        String quarterName = PrefUtil.getString(TaskFilterActivity.this, "quarterName", "");
        String regionName = PrefUtil.getString(TaskFilterActivity.this, "regionName", "");
        String userTakeCareName = PrefUtil.getString(TaskFilterActivity.this, "userTakeCareName", "");
        // The defaults match the no-filter values, so a first run shows empty fields, the All
        // priority and ids of 0.
        priority = PrefUtil.getInt(TaskFilterActivity.this, "priority", -1);
        quarterId = PrefUtil.getInt(TaskFilterActivity.this, "quarterId", 0);
        regionId = PrefUtil.getInt(TaskFilterActivity.this, "regionId", 0);
        userTakeCare = PrefUtil.getInt(TaskFilterActivity.this, "userTakeCare", 0);
        txtQuarter.setText(quarterName);
        txtRegion.setText(regionName);
        txtStaff.setText(userTakeCareName);
        // Mirrors the mapping in save(): for example, a stored 2 checks rbLevel1. A stored value
        // outside -1..2 checks no button.
        switch (priority) {
            case -1:
                rbAll.setChecked(true);
                break;
            case 0:
                rbLevel3.setChecked(true);
                break;
            case 1:
                rbLevel2.setChecked(true);
                break;
            case 2:
                rbLevel1.setChecked(true);
                break;
        }
        // Registered before the saved type is restored below, so that checking a button there runs
        // this listener and shows or hides the date row.
        segmentedDeadline.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_deadline_all:
                        typeDeadline = "all";
                        btnDeadline.setVisibility(View.GONE);
                        break;
                    case R.id.rb_before:
                        typeDeadline = "before";
                        btnDeadline.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_after:
                        typeDeadline = "after";
                        btnDeadline.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // Reassigned from preferences after the listener is set; the listener writes the same
        // value when the matching check fires it. An unknown stored string checks no button and
        // leaves the field as read.
        typeDeadline = PrefUtil.getString(TaskFilterActivity.this, "typeDeadline", "all");
        switch (typeDeadline) {
            case "all":
                rbDeadlineAll.setChecked(true);
                break;
            case "before":
                rbBefore.setChecked(true);
                break;
            case "after":
                rbAfter.setChecked(true);
                break;
        }
        deadline = PrefUtil.getString(TaskFilterActivity.this, "deadline", "");

        // Shows the stored dd/MM/yyyy text as it is, whereas a fresh pick is shown through
        // Toolbox.formatDate.
        txtDeadline.setText(deadline);

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_task_filter;
    }

    @Override
    public TaskFilterPresenter createPresenter() {
        return new TaskFilterPresenterImpl(this);
    }

    @Override
    public void onGetDataFail() {
        // Only shows the generic error message; the dropdowns keep whatever adapter they already
        // had.
        Util.showMessenger(getString(R.string.error), this);
    }

    @Override
    public void onGetListRegion(final List<Region> data) {
        // Appends an all-regions entry with id 0 to the end of the passed list, so picking it
        // clears the filter. The list must be mutable and an ArrayList at runtime, or add or the
        // cast below throws.
        Region region = new Region();
        region.setId(0);
        region.setName(getString(R.string.tat_ca));
        data.add(region);
        RegionAutoCompleteAdapter2 regionAutoCompleteAdapter = new RegionAutoCompleteAdapter2(TaskFilterActivity.this
                , R.layout.item_region_auto_complete, (ArrayList<Region>) data);
        txtRegion.setThreshold(1); //will start working from first character
        txtRegion.setAdapter(regionAutoCompleteAdapter);//setting the adapter data into the AutoCompleteTextView
        txtRegion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's filtered list, so the item comes from there.
                regionId = ((Region) parent.getItemAtPosition(position)).getId();
            }
        });
    }

    @Override
    public void onGetListQuarter(final List<QuarterDetail> data) {
        // Same pattern as the region list: the appended id-0 entry lets the user choose no quarter
        // filter.
        QuarterDetail quarterDetail = new QuarterDetail();
        quarterDetail.setId(0);
        quarterDetail.setName(getString(R.string.tat_ca));
        data.add(quarterDetail);
        QuarterAutoCompleteAdapter quarterAutoCompleteAdapter = new QuarterAutoCompleteAdapter(TaskFilterActivity.this
                , R.layout.item_region_auto_complete, (ArrayList<QuarterDetail>) data);
        txtQuarter.setThreshold(1); //will start working from first character
        txtQuarter.setAdapter(quarterAutoCompleteAdapter);//setting the adapter data into the AutoCompleteTextView
        txtQuarter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the adapter's filtered list by position, like the region listener.
                quarterId = ((QuarterDetail) parent.getItemAtPosition(position)).getId();
            }
        });
    }

    @Override
    public void onGetListStaff(final List<Staff> data) {

        // Appends the id-0 all-staff entry; picking it sets userTakeCare back to no filter.
        Staff staff = new Staff();
        staff.setId(0);
        staff.setName(getString(R.string.tat_ca));
        data.add(staff);
        StaffAutoCompleteAdapter staffAutoCompleteAdapter = new StaffAutoCompleteAdapter(TaskFilterActivity.this
                , R.layout.item_region_auto_complete, (ArrayList<Staff>) data);
        txtStaff.setAdapter(staffAutoCompleteAdapter);//setting the adapter data into the AutoCompleteTextView
        txtStaff.setThreshold(1); //will start working from first character
        txtStaff.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                userTakeCare = ((Staff) parent.getItemAtPosition(position)).getId();
            }
        });

    }


    @OnClick({R.id.img_back, R.id.btn_filter, R.id.btn_deadline})
    public void onViewClicked(View view) {
        // Routes the three clicks bound by @OnClick. Back leaves through onBackPressed and does
        // not call save() here; filter saves and finishes; the deadline row opens the date picker.
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_filter:
                save();
                break;
            case R.id.btn_deadline:
                showDateTimePicker();
                break;
        }
    }

    @Override
    public Context gContext() {
        return this;
    }

    private void showDateTimePicker() {
        Toolbox.showDatePickerDialog(TaskFilterActivity.this, null, null, new Toolbox.OnDateSetListener() {
            @Override
            public void onDateSet(int year, int month, int day, Calendar newDate) {
                // The stored value uses the fixed pattern of two-digit day, two-digit month and
                // four-digit year, while the label uses Toolbox.formatDate, so the two texts can
                // differ.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                deadline = simpleDateFormat.format(newDate.getTime());
                txtDeadline.setText(Toolbox.formatDate(TaskFilterActivity.this, newDate.getTime()));
            }
        });
    }

    private void save() {
        // getCheckedRadioButtonId gives -1 when no button is checked; that matches no case, so
        // priority keeps its restored value.
        int selectedId = segmented.getCheckedRadioButtonId();

        switch (selectedId) {
            case R.id.rb_all:
                priority = -1;
                break;
            case R.id.rb_level_1:
                priority = 2;
                break;
            case R.id.rb_level_2:
                priority = 1;
                break;
            case R.id.rb_level_3:
                priority = 0;
                break;
        }

        // A cleared text field resets its id to 0; otherwise the id stays the one last picked from
        // the dropdown or restored.
        if (txtQuarter.getText().toString().isEmpty()) {
            quarterId = 0;
        }
        if (txtRegion.getText().toString().isEmpty()) {
            regionId = 0;
        }
        if (txtStaff.getText().toString().isEmpty()) {
            userTakeCare = 0;
        }

        // Each id is saved next to its display name; initializeComponents restores both.
        PrefUtil.saveInt(TaskFilterActivity.this, "quarterId", quarterId);
        PrefUtil.saveString(TaskFilterActivity.this, "quarterName", txtQuarter.getText().toString());
        PrefUtil.saveInt(TaskFilterActivity.this, "regionId", regionId);
        PrefUtil.saveString(TaskFilterActivity.this, "regionName", txtRegion.getText().toString());
        PrefUtil.saveInt(TaskFilterActivity.this, "userTakeCare", userTakeCare);
        PrefUtil.saveString(TaskFilterActivity.this, "userTakeCareName", txtStaff.getText().toString());
        PrefUtil.saveInt(TaskFilterActivity.this, "priority", priority);
        // Type and day are saved separately, so switching to all still keeps the last picked day
        // in preferences.
        PrefUtil.saveString(TaskFilterActivity.this, "typeDeadline", typeDeadline);
        PrefUtil.saveString(TaskFilterActivity.this, "deadline", deadline);

        // Signals the launching activity that new filter values are stored, then closes the
        // screen.
        setResult(Activity.RESULT_OK);
        finish();

    }
}
