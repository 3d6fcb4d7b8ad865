/*
 * Shows one task's details, fetched through a presenter, and lets the task's creator edit or
 * delete it. The presenter is built from the launching intent's task, project and notification ids
 * and reports back through the view callbacks. A successful load stores the task and fills every
 * section, hiding rows whose values are null. Update opens another screen whose OK result reloads
 * the task. Delete asks for confirmation, then shows a message that closes the screen and posts a
 * sticky refresh event.
 */
package com.zaldara.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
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
import com.zaldara.model.TaskDetail;
import com.zaldara.network.BuildConfig;
import com.zaldara.presenter.TaskDetail2Presenter;
import com.zaldara.presenter.impl.TaskDetail2PresenterImpl;
import com.zaldara.ui.adapter.ImageViewPagerAdapter;
import com.zaldara.util.PrefUtil;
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

/**
 * Screen that binds its views with ButterKnife and acts as the view half of a presenter pair; the
 * presenter it creates calls the on* methods below.
 */
public class TaskDetail2Activity extends BaseActivity<TaskDetail2Presenter> implements TaskDetail2View {
    private static final String TAG = "TaskDetail";
    /**
     * Request code for the update screen, checked in onActivityResult so that only a successful
     * update triggers a reload.
     */
    private static final int REQUEST_CODE_UPDATE = 356;
    @BindView(R.id.btn_more)
    ImageView btnMore;
    @BindView(R.id.empty_state)
    LinearLayout emptyState;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.view_all)
    ScrollView viewAll;
    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.txt_create_at)
    TextView txtCreateAt;
    @BindView(R.id.txt_deadline)
    TextView txtDeadline;
    @BindView(R.id.ln_create_at)
    LinearLayout lnCreateAt;
    @BindView(R.id.ln_deadline)
    LinearLayout lnDeadline;
    @BindView(R.id.ln_date_finish)
    LinearLayout lnDateFinish;
    @BindView(R.id.txt_date_finish)
    TextView txtDateFinish;
    @BindView(R.id.img_user_create)
    CircleImageView imgUserCreate;
    @BindView(R.id.btn_call_user_create)
    ImageView btnCallUserCreate;
    @BindView(R.id.txt_user_create_name)
    TextView txtUserCreateName;
    @BindView(R.id.txt_user_create_department)
    TextView txtUserCreateDepartment;
    @BindView(R.id.btn_user_create)
    RelativeLayout btnUserCreate;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.view_user_create)
    CardView viewUserCreate;
    @BindView(R.id.ln_note)
    LinearLayout lnNote;
    @BindView(R.id.txt_note)
    TextView txtNote;
    @BindView(R.id.txt_floor)
    TextView txtFloor;
    @BindView(R.id.ln_floor)
    LinearLayout lnFloor;
    @BindView(R.id.txt_facility)
    TextView txtFacility;
    @BindView(R.id.ln_facility)
    LinearLayout lnFacility;
    @BindView(R.id.txt_room)
    TextView txtRoom;
    @BindView(R.id.ln_room)
    LinearLayout lnRoom;
    @BindView(R.id.ln_department)
    LinearLayout lnDepartment;
    @BindView(R.id.txt_department)
    TextView txtDepartment;
    @BindView(R.id.ln_quarter_perform)
    LinearLayout lnQuarterPerform;
    @BindView(R.id.txt_quarter_perform)
    TextView txtQuarterPerform;
    @BindView(R.id.ln_quarter_support)
    LinearLayout lnQuarterSupport;
    @BindView(R.id.txt_quarter_support)
    TextView txtQuarterSupport;
    @BindView(R.id.ln_number_extend)
    LinearLayout lnNumberExtend;
    @BindView(R.id.txt_number_exetend)
    TextView txtNumberExetend;
    @BindView(R.id.ln_deadline_before)
    LinearLayout lnDeadlineBefore;
    @BindView(R.id.txt_deadline_before)
    TextView txtDeadlineBefore;
    @BindView(R.id.view_perform)
    CardView viewPerform;
    @BindView(R.id.view_extend)
    CardView viewExtend;
    @BindView(R.id.txt_checklist)
    TextView txtChecklist;
    @BindView(R.id.view_checklist)
    CardView viewChecklist;
    @BindView(R.id.ln_task_type)
    LinearLayout lnTaskType;
    @BindView(R.id.txt_task_type)
    TextView txtTaskType;
    @BindView(R.id.ln_deadline_item)
    LinearLayout lnDeadlineItem;
    @BindView(R.id.txt_deadline_item)
    TextView txtDeadlineItem;
    @BindView(R.id.vp_image_task)
    ViewPager vpImageTask;
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.indicator_task)
    CircleIndicator indicatorTask;
    @BindView(R.id.view_image_task)
    RelativeLayout viewImageTask;
    /**
     * Task being shown; null until onGetTaskDetail runs, and the click and menu handlers read it,
     * so they rely on a load having finished first.
     */
    private TaskDetail taskDetail;
    /**
     * Id from the launching intent, defaulting to 0 when the extra is absent; reused for delete
     * and reload calls.
     */
    private int taskId;
    private int projectId;
    /**
     * Id of the signed-in user from preferences, compared with the creator id to decide whether
     * the more button shows.
     */
    private int userId;
    /**
     * Every server timestamp is parsed with this pattern: hour and minute, a literal space, then
     * day/month/year.
     */
    private SimpleDateFormat formatFrom = new SimpleDateFormat("HH:mm' 'dd/MM/yyyy");
    private ImageViewPagerAdapter imageTaskAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_task_detail_2;
    }

    @Override
    public void initializeComponents() {
        // Views must be bound before any callback touches them; the user id is read here, so a
        // missing stored user would fail at this point.
        ButterKnife.bind(this);
        userId = PrefUtil.getDataUser(this).getUser().getId();
    }

    @Override
    public Context gContext() {
        return this;
    }

    @Override
    public TaskDetail2Presenter createPresenter() {
        // Runs while the presenter is created, so taskId and projectId are set before any
        // presenter call; a missing notification id is passed on as -1.
        taskId = getIntent().getIntExtra("taskId", 0);
        projectId = getIntent().getIntExtra("project_id", 0);
        int notificationId = getIntent().getIntExtra("notification_id", -1);
        return new TaskDetail2PresenterImpl(this, taskId, projectId, notificationId);
    }

    @Override
    public void onGetTaskDetail(TaskDetail taskDetail) {
        Util.getIns().hideLoadding();
        viewAll.setVisibility(View.VISIBLE);
        emptyState.setVisibility(View.GONE);
        this.taskDetail = taskDetail;
        try {
            setupTaskInfo();
            setupUserCreateAndUserTakeCare();
        } catch (ParseException e) {
            e.printStackTrace();
            Log.d(TAG, "onGetTaskDetail: " + e);
        }

    }

    private void setupTaskInfo() throws ParseException {
        // Only the task's creator gets the more button, which opens the update and delete menu. A
        // task without a creator has no one who gets it.
        if (taskDetail.getUserCreate() != null && userId == taskDetail.getUserCreate().getId()) {
            btnMore.setVisibility(View.VISIBLE);
        } else {
            btnMore.setVisibility(View.GONE);
        }
        // A null checklist hides its card; otherwise the card shows the checklist description.
        if (taskDetail.getChecklist() == null) {
            viewChecklist.setVisibility(View.GONE);
        } else {
            viewChecklist.setVisibility(View.VISIBLE);
            txtChecklist.setText(taskDetail.getChecklist().getDesc());
        }

        // An empty image list hides the pager. The list must not be null, and the casts below need
        // it to be an ArrayList at runtime.
        if (taskDetail.getImages().size() == 0) {
            viewImageTask.setVisibility(View.GONE);
        } else {
            imageTaskAdapter = new ImageViewPagerAdapter(this, (ArrayList<String>) taskDetail.getImages());
            imageTaskAdapter.setOnItemClickListener(new ImageViewPagerAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    // Tapping a page opens the full-screen image slider with the same list and the
                    // tapped index, so it starts on that image.
                    Intent intent1 = SlideImageMessage.getCallingIntent(TaskDetail2Activity.this);
                    intent1.putExtra("arrimg", (ArrayList<String>) taskDetail.getImages());
                    intent1.putExtra("position", position);
                    startActivity(intent1);
                }
            });
            vpImageTask.setAdapter(imageTaskAdapter);
            viewImageTask.setVisibility(View.VISIBLE);
            // The indicator is attached after the adapter is set so it takes its page count from
            // the pager.
            indicatorTask.setViewPager(vpImageTask);
        }
        txtContent.setText(taskDetail.getName());
        // From here on each optional field follows one rule: null hides its row, otherwise the row
        // shows and the value gets a ": " prefix. The note gets a single space instead.
        if (taskDetail.getNote() == null) {
            lnNote.setVisibility(View.GONE);
        } else {
            lnNote.setVisibility(View.VISIBLE);
            txtNote.setText(" " + taskDetail.getNote());
        }
        if (taskDetail.getFloor() == null) {
            lnFloor.setVisibility(View.GONE);
        } else {
            lnFloor.setVisibility(View.VISIBLE);
            txtFloor.setText(": " + taskDetail.getFloor());
        }
        if (taskDetail.getFaculty() == null) {
            lnFacility.setVisibility(View.GONE);
        } else {
            lnFacility.setVisibility(View.VISIBLE);
            txtFacility.setText(": " + taskDetail.getFaculty());
        }
        if (taskDetail.getRoom() == null) {
            lnRoom.setVisibility(View.GONE);
        } else {
            lnRoom.setVisibility(View.VISIBLE);
            txtRoom.setText(": " + taskDetail.getRoom());
        }

        // The created time has no row to hide; if parsing fails the field keeps whatever text it
        // had, and the error is only printed.
        try {
            Date date = formatFrom.parse(taskDetail.getCreatedAt());
            txtCreateAt.setText(": " + Toolbox.formatDate(TaskDetail2Activity.this, date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (taskDetail.getDeadline() == null) {
            lnDeadline.setVisibility(View.GONE);
        } else {
            lnDeadline.setVisibility(View.VISIBLE);
            try {
                Date date = formatFrom.parse(taskDetail.getDeadline());
                txtDeadline.setText(": " + Toolbox.formatDate(TaskDetail2Activity.this, date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (taskDetail.getDateFinish() == null) {
            lnDateFinish.setVisibility(View.GONE);
        } else {
            lnDateFinish.setVisibility(View.VISIBLE);
            // The raw string goes in first, so a value that fails to parse is still shown
            // unformatted instead of being left blank.
            txtDateFinish.setText(": " + taskDetail.getDateFinish());
            try {
                Date date = formatFrom.parse(taskDetail.getDateFinish());
                txtDateFinish.setText(": " + Toolbox.formatDate(TaskDetail2Activity.this, date));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        if (taskDetail.getTaskType() == null) {
            lnTaskType.setVisibility(View.GONE);
        } else {
            lnTaskType.setVisibility(View.VISIBLE);
            txtTaskType.setText(": " + taskDetail.getTaskType().getName());
        }
        if (taskDetail.getDeadlineItem() == null) {
            lnDeadlineItem.setVisibility(View.GONE);
        } else {
            lnDeadlineItem.setVisibility(View.VISIBLE);
            // Shown as it comes from the server, with no prefix and no date parsing.
            txtDeadlineItem.setText(taskDetail.getDeadlineItem());
        }
        // Maps the status code to a label. New, doing and done are all green; status 2 and any
        // unlisted value leave the text and colour untouched.
        switch (taskDetail.getStatus()) {
            case Key.NEW:
                txtStatus.setText(R.string.new_task);
                txtStatus.setTextColor(getResources().getColor(R.color.green_500));
                break;
            case Key.DOING:
                txtStatus.setText(R.string.processing_task);
                txtStatus.setTextColor(getResources().getColor(R.color.green_500));
                break;
            case 2:
                break;
            case Key.DONE:
                txtStatus.setText(R.string.finished_task);
                txtStatus.setTextColor(getResources().getColor(R.color.green_500));
                break;
        }
    }

    /**
     * One handler for the four bound buttons. The profile and call buttons read the creator from
     * taskDetail, so they need a loaded task with a non-null creator.
     */
    @OnClick({R.id.btn_more, R.id.btn_user_create, R.id.img_back, R.id.btn_call_user_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_more:
                showMenu();
                break;
            case R.id.btn_user_create:
                Intent intent = new Intent(TaskDetail2Activity.this, ProfileActivity.class);
                intent.putExtra("id", taskDetail.getUserCreate().getId());
                startActivity(intent);
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_call_user_create:
                Util.dialPhoneNumber(TaskDetail2Activity.this, taskDetail.getUserCreate().getPhone());
                break;
        }
    }

    /**
     * Popup anchored to the more button. That button is only visible to the creator, so only the
     * creator reaches update and delete.
     */
    private void showMenu() {
        PopupMenu popupMenu = new PopupMenu(this, btnMore);
        popupMenu.inflate(R.menu.task_detail_menu);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.update:
                        Intent intent = new Intent(TaskDetail2Activity.this, UpdateTaskActivity.class);
                        // The update screen gets the id from the loaded task, while delete and
                        // reload use the id from the intent.
                        intent.putExtra("taskId", taskDetail.getId());
                        // Started for a result so that onActivityResult can reload the task after
                        // a successful edit.
                        startActivityForResult(intent, REQUEST_CODE_UPDATE);
                        break;
                    case R.id.delete:
                        // Delete runs only after the user confirms; cancel just closes the dialog.
                        new AlertDialog.Builder(TaskDetail2Activity.this)
                                .setTitle(getString(R.string.confirm))
                                .setMessage(R.string.ban_muon_xoa_cong_viec_nay)
                                .setPositiveButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The presenter does the deletion and answers through the
                                        // view callbacks, such as onDeleteSuccess.
                                        getPresenter().deleteTask(taskId);
                                    }
                                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create().show();
                        break;
                }
                // Reports the menu click as not handled, whichever item was chosen.
                return false;
            }
        });
        popupMenu.show();
    }


    /**
     * Fills the creator card and the assignment rows: department, performing and supporting units,
     * extension count and previous deadline.
     */
    private void setupUserCreateAndUserTakeCare() throws NullPointerException {
        if (taskDetail.getUserCreate() != null) {
            viewUserCreate.setVisibility(View.VISIBLE);
            // Avatar URL is the configured base URL plus the creator's image path, with a default
            // avatar shown while loading or when loading fails.
            Glide.with(this)
                    .load(BuildConfig.BASEURL + taskDetail.getUserCreate().getImage())
                    .apply(new RequestOptions().placeholder(R.drawable.icon_default_avatar)).into(imgUserCreate);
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
            // The final line is the creator's title, or empty when it is null, then " - " and the
            // department name when both exist. Title "Manager" with department "Sales" shows
            // "Manager - Sales"; with no department it shows just "Manager".
            txtUserCreateDepartment.setText(taskDetail.getUserCreate().getTitle() == null ? "" : taskDetail.getUserCreate().getTitle());
            if (taskDetail.getUserCreate().getDepartment() != null && taskDetail.getUserCreate().getDepartment().getName() != null) {
                txtUserCreateDepartment.append(" - " + taskDetail.getUserCreate().getDepartment().getName());
            }

        } else {
            viewUserCreate.setVisibility(View.GONE);
        }
        if (taskDetail.getDepartment() == null) {
            lnDepartment.setVisibility(View.GONE);
        } else {
            lnDepartment.setVisibility(View.VISIBLE);
            txtDepartment.setText(": " + taskDetail.getDepartment().getName());
        }
        if (taskDetail.getQuarterPerform() == null) {
            lnQuarterPerform.setVisibility(View.GONE);
        } else {
            lnQuarterPerform.setVisibility(View.VISIBLE);
            txtQuarterPerform.setText(": " + taskDetail.getQuarterPerform().getName());
        }
        // Supporting units are joined with ", " after the ": " prefix, with no separator after the
        // last name. Names A, B, C give ": A, B, C", and an empty non-null list shows only ": ".
        if (taskDetail.getQuarterSupports() == null) {
            lnQuarterSupport.setVisibility(View.GONE);
        } else {
            lnQuarterSupport.setVisibility(View.VISIBLE);
            txtQuarterSupport.setText(": ");
            for (int i = 0; i < taskDetail.getQuarterSupports().size(); i++) {
                txtQuarterSupport.append(taskDetail.getQuarterSupports().get(i).getName());
                if (i != taskDetail.getQuarterSupports().size() - 1) {
                    txtQuarterSupport.append(", ");
                }
            }

        }
        // Number of extensions, shown as is after the prefix when present.
        if (taskDetail.getCntExtend() == null) {
            lnNumberExtend.setVisibility(View.GONE);
        } else {
            lnNumberExtend.setVisibility(View.VISIBLE);
            txtNumberExetend.setText(": " + taskDetail.getCntExtend());
        }
        if (taskDetail.getDeadlineBefore() == null) {
            lnDeadlineBefore.setVisibility(View.GONE);
        } else {
            lnDeadlineBefore.setVisibility(View.VISIBLE);
            txtDeadlineBefore.setText(": " + taskDetail.getDeadlineBefore());
        }
    }

    @Override
    public void onFail(String error) {
    }

    /**
     * A failed load swaps the content for the empty state, the reverse of what a successful load
     * does.
     */
    @Override
    public void onGetDataFail() {
        viewAll.setVisibility(View.GONE);
        emptyState.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDeleteSuccess() {
        // The screen closes only when the user presses OK on the message.
        Util.showMessenger(getString(R.string.da_xoa_cong_viec), this, new Util.OnButtonClickListener() {
            @Override
            public void onOK() {
                finish();
            }
        });
        // Posted as sticky so a subscriber that registers after this screen closes still gets the
        // refresh.
        EventBus.getDefault().postSticky(new RefreshEvent("refresh"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_UPDATE && resultCode == Activity.RESULT_OK) {
            getPresenter().callAPIGetTaskDetail(taskId);
        }
    }
}
