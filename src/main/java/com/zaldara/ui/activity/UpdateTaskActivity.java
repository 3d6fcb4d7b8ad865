/*
 * Loads one task's details, shows them for editing and sends the edited values back through a
 * presenter. initializeComponents binds the views, reads the task id from the launching intent and
 * asks the presenter to load the task; the presenter answers with onGetTaskDetail, which fills the
 * screen, or onGetDataFail, which shows an empty state. Tapping the quarter fields opens
 * ListQuarterFragment pickers over the screen, and they write into the quarterPerform and
 * quarterSupports fields. save reads the edit fields and those two fields and passes them to the
 * presenter. On onUpdateSuccess it posts a sticky refresh event, returns RESULT_OK and finishes.
 */
package com.zaldara.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaldara.Key;
import com.zaldara.R;
import com.zaldara.base.BaseActivity;
import com.zaldara.eventbus.RefreshEvent;
import com.zaldara.model.QuarterDetail;
import com.zaldara.model.TaskDetail;
import com.zaldara.model.UserSimple;
import com.zaldara.network.BuildConfig;
import com.zaldara.presenter.UpdateTaskPresenter;
import com.zaldara.presenter.impl.UpdateTaskPresenterImpl;
import com.zaldara.ui.adapter.ImageViewPagerAdapter;
import com.zaldara.ui.adapter.QuarterAutoCompleteAdapter;
import com.zaldara.ui.fragment.ListQuarterFragment;
import com.zaldara.util.Toolbox;
import com.zaldara.util.Util;
import com.zaldara.widget.SlideImageMessage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;

public class UpdateTaskActivity extends BaseActivity<UpdateTaskPresenter> implements UpdateTaskView {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.btn_call_created_staff)
    ImageView btnCallCreatedStaff;
    @BindView(R.id.btn_user_create)
    RelativeLayout btnUserCreate;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.txt_checklist)
    TextView txtChecklist;
    @BindView(R.id.view_checklist)
    CardView viewChecklist;
    @BindView(R.id.vp_image_task)
    ViewPager vpImageTask;
    @BindView(R.id.indicator_task)
    CircleIndicator indicatorTask;
    @BindView(R.id.view_image_task)
    RelativeLayout viewImageTask;
    @BindView(R.id.img_user_create)
    CircleImageView imgUserCreate;
    @BindView(R.id.txt_user_create_name)
    TextView txtUserCreateName;
    @BindView(R.id.txt_user_create_department)
    TextView txtUserCreateDepartment;
    @BindView(R.id.view_user_create)
    CardView viewUserCreate;
    @BindView(R.id.txt_department)
    TextView txtDepartment;
    @BindView(R.id.txt_quarter_perform)
    TextView txtQuarterPerform;
    @BindView(R.id.txt_quarter_support)
    TextView txtQuarterSupport;
    @BindView(R.id.txt_number_exetend)
    TextView txtNumberExetend;
    @BindView(R.id.view_received_staff)
    CardView viewReceivedStaff;
    @BindView(R.id.view_result)
    CardView viewResult;
    @BindView(R.id.view_all)
    ScrollView viewAll;
    @BindView(R.id.empty_state)
    LinearLayout emptyState;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.txt_deadline)
    TextView txtDeadline;
    @BindView(R.id.txt_date_finish)
    TextView txtDateFinish;
    @BindView(R.id.txt_date_create)
    TextView txtDateCreate;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.txt_floor)
    TextView txtFloor;
    @BindView(R.id.txt_facility)
    TextView txtFacility;
    @BindView(R.id.edt_room)
    EditText edtRoom;
    @BindView(R.id.txt_task_type)
    TextView txtTaskType;
    @BindView(R.id.edt_note)
    TextView edtNote;
    @BindView(R.id.txt_deadline_item)
    TextView txtDeadlineItem;
    @BindView(R.id.txt_deadline_before)
    TextView txtDeadlineBefore;

    /**
     * Read from the "taskId" intent extra, and 0 when the extra is absent. The same id is used
     * both to load the task and to update it.
     */
    private int taskId;
    /**
     * Set only in onGetTaskDetail. The creator profile and call buttons dereference it, so they
     * depend on a successful load.
     */
    private TaskDetail taskDetail;
    private Dialog dialog;
    private ImageViewPagerAdapter imageTaskAdapter;
    private ArrayList<QuarterDetail> quarterDetails;
    private QuarterAutoCompleteAdapter quarterPerformAdapter;
    private QuarterAutoCompleteAdapter quarterSupportAdapter;
    /**
     * Parses server timestamps of the form hours:minutes, a literal space, then day/month/year.
     * The quoted space in the pattern matches exactly one space character.
     */
    private SimpleDateFormat formatFrom = new SimpleDateFormat("HH:mm' 'dd/MM/yyyy");

    @Override
    public void initializeComponents() {
        // Must run before anything touches a bound view, including the load callback that fills
        // them.
        ButterKnife.bind(this);
        taskId = getIntent().getIntExtra("taskId", 0);
        // The answer comes back as onGetTaskDetail or onGetDataFail, and onGetTaskDetail hides the
        // loading indicator.
        getPresenter().callAPIGetTaskDetail(taskId);
        // setupUserCreateAndUserTakeCare appends to this list and save iterates it, so it has to
        // exist before either of them runs.
        quarterSupports = new ArrayList<>();
    }

    @Override
    public UpdateTaskPresenter createPresenter() {
        return new UpdateTaskPresenterImpl(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_update_task;
    }

    @Override
    public void onGetTaskDetail(TaskDetail taskDetail) {
        Util.getIns().hideLoadding();
        viewAll.setVisibility(View.VISIBLE);
        emptyState.setVisibility(View.GONE);
        this.taskDetail = taskDetail;
        // setupTaskInfo runs before the creator and assignment section, and each date parse inside
        // it catches its own ParseException.
        try {
            setupTaskInfo();
            setupUserCreateAndUserTakeCare();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdateFail(String message) {
        // The screen stays open after a failed update, so the user can edit and press save again.
        Util.showMessenger(message, this);
    }

    @Override
    public void onUpdateSuccess() {
        // The listener runs only after the user confirms the message. The event is posted sticky,
        // so a subscriber that registers later still receives it. setResult comes before finish so
        // the caller gets RESULT_OK.
        Util.showMessenger(getString(R.string.cap_nhat_thanh_cong), this, new Util.OnButtonClickListener() {
            @Override
            public void onOK() {
                EventBus.getDefault().postSticky(new RefreshEvent("refresh"));
                UpdateTaskActivity.this.setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Hides the checklist card when there is no checklist. Builds the image pager only when there
     * are images, and calls size() on getImages() directly, so that list must not be null.
     */
    private void setupTaskInfo() throws ParseException {
        if (taskDetail.getChecklist() == null) {
            viewChecklist.setVisibility(View.GONE);
        } else {
            txtChecklist.setText(taskDetail.getChecklist().getDesc());
        }
        if (taskDetail.getImages().size() == 0) {
            viewImageTask.setVisibility(View.GONE);
        } else {
            // The same image list goes to SlideImageMessage together with the tapped index, so the
            // full-screen viewer opens on the image that was tapped.
            imageTaskAdapter = new ImageViewPagerAdapter(this, (ArrayList) taskDetail.getImages());
            imageTaskAdapter.setOnItemClickListener(new ImageViewPagerAdapter.OnItemClickListener() {
                @Override
                public void onClick(int i) {
                    Intent intent = SlideImageMessage.getCallingIntent(UpdateTaskActivity.this);
                    intent.putExtra("arrimg", (ArrayList) taskDetail.getImages());
                    intent.putExtra("position", i);
                    startActivity(intent);
                }
            });
            vpImageTask.setAdapter(imageTaskAdapter);
            viewImageTask.setVisibility(View.VISIBLE);
            // Attached after the adapter is set, so the indicator can read the page count from the
            // pager.
            indicatorTask.setViewPager(vpImageTask);
        }
        edtName.setText(taskDetail.getName());
        edtNote.setText(taskDetail.getNote());
        // The null checks leave the layout's default text in place for fields the server left out.
        if (taskDetail.getFloor() != null) {
            txtFloor.setText(taskDetail.getFloor());
        }
        if (taskDetail.getFaculty() != null) {
            txtFacility.setText(taskDetail.getFaculty());
        }
        if (taskDetail.getRoom() != null) {
            edtRoom.setText(taskDetail.getRoom());
        }
        // Each timestamp is parsed in its own try, so one malformed value does not stop the others
        // from being shown. On failure the view keeps its previous text.
        try {
            Date date = formatFrom.parse(taskDetail.getCreatedAt());
            txtDateCreate.setText(Toolbox.formatDate(this, date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (taskDetail.getDeadline() != null) {
            try {
                Date date = formatFrom.parse(taskDetail.getDeadline());
                txtDeadline.setText(Toolbox.formatDate(this, date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (taskDetail.getDateFinish() != null) {
            // The raw server string is shown first. If parsing fails, the unformatted value stays
            // visible instead of an empty field.
            txtDateFinish.setText(taskDetail.getDateFinish());
            try {
                Date date = formatFrom.parse(taskDetail.getDateFinish());
                txtDateFinish.setText(Toolbox.formatDate(this, date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (taskDetail.getTaskType() != null) {
            txtTaskType.setText(taskDetail.getTaskType().getName());
        }
        if (taskDetail.getDeadlineItem() != null) {
            txtDeadlineItem.setText(taskDetail.getDeadlineItem());
        }

        // Only three status values are mapped to a label and colour. Any other status leaves
        // txtStatus as the layout defines it.
        switch (taskDetail.getStatus()) {
            case Key.NEW:
                txtStatus.setText(R.string.new_task);
                txtStatus.setTextColor(getResources().getColor(R.color.green_500));
                break;
            case Key.DOING:
                txtStatus.setText(R.string.processing_task);
                txtStatus.setTextColor(getResources().getColor(R.color.green_500));
                break;
            case Key.DONE:
                txtStatus.setText(R.string.finished_task);
                txtStatus.setTextColor(getResources().getColor(R.color.green_500));
                break;
        }
    }

    /**
     * Shows the creator card only when the task has a creator. The avatar URL is
     * BuildConfig.BASEURL followed by the image path, and the default avatar is shown while it
     * loads or when loading fails.
     */
    private void setupUserCreateAndUserTakeCare() throws NullPointerException {
        if (taskDetail.getUserCreate() != null) {
            viewUserCreate.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(BuildConfig.BASEURL + taskDetail.getUserCreate().getImage())
                    .apply(new RequestOptions().placeholder(R.drawable.icon_default_avatar))
                    .into(imgUserCreate);
            txtUserCreateName.setText(taskDetail.getUserCreate().getName());
            switch (taskDetail.getUserCreate().getType()) {
                case Key.ADMIN:
                    txtUserCreateDepartment.setText("Admin");
                    break;
                case Key.SUPERVISOR:
                    txtUserCreateDepartment.setText("Kiểm soát chất lượng");
                    break;
                case Key.DIRECTOR:
                    txtUserCreateDepartment.setText("Giám đốc");
                    break;
                case Key.LEADER:
                    txtUserCreateDepartment.setText("Trưởng bộ phận");
                    break;
                case Key.STAFF:
                    txtUserCreateDepartment.setText("Nhân viên");
                    break;
                case Key.HOTLINE:
                    txtUserCreateDepartment.setText("Nhân viên hotline");
                    break;

            }
            // The final text is the creator's title, or empty when the title is null. The
            // department name is then appended after " - " when both the department and its name
            // exist. For example, title "X" and department "Y" give "X - Y".
            txtUserCreateDepartment.setText(taskDetail.getUserCreate().getTitle() == null ? ""
                    : taskDetail.getUserCreate().getTitle());
            if (taskDetail.getUserCreate().getDepartment() != null) {
                if (taskDetail.getUserCreate().getDepartment().getName() != null) {
                    txtUserCreateDepartment.append(" - " + taskDetail.getUserCreate().getDepartment().getName());
                }
            }
        } else {
            viewUserCreate.setVisibility(View.GONE);
        }
        if (taskDetail.getDepartment() != null) {
            txtDepartment.setText(taskDetail.getDepartment().getName());
        }
        if (taskDetail.getQuarterPerform() != null) {
            // Seeds the selection with the task's current performer, so save sends the same id
            // back if the picker is never used. The field stays 0 when the task has none.
            quarterPerform = taskDetail.getQuarterPerform().getId();
            txtQuarterPerform.setText(taskDetail.getQuarterPerform().getName());
        }
        if (taskDetail.getQuarterSupports() != null) {
            for (int i = 0; i < taskDetail.getQuarterSupports().size(); i++) {
                QuarterDetail quarterDetail = new QuarterDetail();
                // Each support entry is copied into a QuarterDetail, so
                // save() can send its id even if the picker is never opened. Names are joined with
                // ", " and have no trailing separator, e.g. "A, B, C".
                quarterDetail.setId(taskDetail.getQuarterSupports().get(i).getId());
                quarterDetail.setName(taskDetail.getQuarterSupports().get(i).getName());
                quarterSupports.add(quarterDetail);
                txtQuarterSupport.append(taskDetail.getQuarterSupports().get(i).getName());
                if (i != taskDetail.getQuarterSupports().size() - 1) {
                    txtQuarterSupport.append(", ");
                }
            }
        }
        if (taskDetail.getCntExtend() != null) {
            // Concatenating with "" turns the count into text. TextView.setText(int) would treat a
            // number as a string resource id.
            txtNumberExetend.setText(taskDetail.getCntExtend() + "");
        }

        if (taskDetail.getDeadlineBefore() != null) {
            txtDeadlineBefore.setText(taskDetail.getDeadlineBefore());
        }
    }

    @Override
    public void onGetDataFail() {
        // Swaps the content for the empty-state layout when the task could not be loaded.
        viewAll.setVisibility(View.GONE);
        emptyState.setVisibility(View.VISIBLE);
    }

    /**
     * Id of the selected performing quarter. It is written by setupUserCreateAndUserTakeCare and
     * by the perform picker, and read by save.
     */
    private int quarterPerform;

    /**
     * One handler serves every clickable view. The two creator actions dereference
     * taskDetail.getUserCreate(), so they assume the task loaded with a creator.
     */
    @OnClick({R.id.btn_user_create, R.id.btn_call_created_staff, R.id.txt_quarter_perform, R.id.txt_quarter_support,
            R.id.txt_deadline, R.id.img_back, R.id.btn_save, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_user_create:
                Intent intent = new Intent(this, ProfileActivity.class);
                intent.putExtra("id", taskDetail.getUserCreate().getId());
                startActivity(intent);
                break;
            case R.id.btn_call_created_staff:
                Util.dialPhoneNumber(this, taskDetail.getUserCreate().getPhone());
                break;
            case R.id.txt_quarter_perform:
                selectQuarterPerform();
                break;
            case R.id.txt_quarter_support:
                selectQuarterSupports();
                break;
            case R.id.txt_deadline:
                // The picked date is written into txtDeadline as text, and save later sends that
                // text as the deadline.
                Toolbox.selectDate(this, null, null, txtDeadline);
                break;
            // Back and cancel both go through onBackPressed, so an open picker is closed before
            // the screen itself.
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_cancel:
                onBackPressed();
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    /**
     * Selected support quarters in display order. Their names fill txtQuarterSupport and their ids
     * are sent by save.
     */
    private ArrayList<QuarterDetail> quarterSupports;

    /**
     * Opens the picker with "type" 0. The result arrives only through onDone, and per-item clicks
     * are ignored.
     */
    private void selectQuarterSupports() {
        ListQuarterFragment listQuarterFragment = new ListQuarterFragment();
        Bundle bdl = new Bundle();
        bdl.putInt("type_quarter", Key.TYPE_QUARTER_KHOA_PHONG);
        bdl.putInt("type", 0);
        listQuarterFragment.setArguments(bdl);
        listQuarterFragment.setOnItemClickListener(new ListQuarterFragment.OnItemClickListener() {
            @Override
            public void onClick(QuarterDetail quarterDetail) {

            }

            @Override
            public void onDone(ArrayList<QuarterDetail> data) {
                // The picker's result replaces the list instead of being merged into it, and the
                // text is rebuilt from scratch. For example, data [A, B] gives "A, B", and empty
                // data clears both the list and the text.
                quarterSupports.clear();
                quarterSupports.addAll(data);
                txtQuarterSupport.setText("");
                for (int i = 0; i < quarterSupports.size(); i++) {
                    txtQuarterSupport.append(quarterSupports.get(i).getName());
                    if (i != quarterSupports.size() - 1) {
                        txtQuarterSupport.append(", ");
                    }
                }
            }
        });
        // Adds the picker on top of android.R.id.content and puts it on the back stack, so
        // onBackPressed pops it instead of leaving the activity.
        getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, listQuarterFragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Opens the picker with "type" 1. Each item click immediately updates the shown name and
     * quarterPerform, and onDone is ignored.
     */
    private void selectQuarterPerform() {
        ListQuarterFragment listQuarterFragment = new ListQuarterFragment();
        Bundle bdl = new Bundle();
        bdl.putInt("type_quarter", Key.TYPE_QUARTER_KHOA_PHONG);
        bdl.putInt("type", 1);
        listQuarterFragment.setArguments(bdl);
        listQuarterFragment.setOnItemClickListener(new ListQuarterFragment.OnItemClickListener() {
            @Override
            public void onClick(QuarterDetail quarterDetail) {
                txtQuarterPerform.setText(quarterDetail.getName());
                quarterPerform = quarterDetail.getId();
            }

            @Override
            public void onDone(ArrayList<QuarterDetail> data) {

            }
        });
        getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, listQuarterFragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Collects the current field texts and selections without validating them. The support ids
     * keep the order of quarterSupports, and the deadline is whatever text txtDeadline shows.
     */
    private void save() {
        String name = edtName.getText().toString();
        String room = edtRoom.getText().toString();
        String deadline = txtDeadline.getText().toString();
        ArrayList<Integer> quarterSupportIds = new ArrayList<>();
        for (QuarterDetail q : quarterSupports) {
            quarterSupportIds.add(q.getId());
        }
        getPresenter().updateTask(taskId, name, room, deadline, quarterPerform, quarterSupportIds);
    }

    @Override
    public void onBackPressed() {
        // Closes the top overlaid picker when one is open, and otherwise falls through to the
        // normal activity back behaviour.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Gives the presenter the activity itself as its Context.
     */
    @Override
    public Context gContext() {
        return this;
    }
}
