/*
 * Shows one task's full details and lets the signed-in user act on it, based on their account type
 * and their relation to the task. The presenter is built from the launching intent's task, project
 * and notification ids. It calls back into onGetTaskDetail, which fills the task info, the creator
 * and assignee cards, the result and timing statistics and then the floating action buttons, and
 * into onGetActionLog for the timeline list. Actions either open another screen for a result or
 * call the presenter directly. Each success path asks the presenter to refresh, which redraws
 * everything from the new data, and most also post a sticky RefreshEvent. The fields taskId,
 * typeAccount, userId, user and quarterId are set once at startup, while taskDetail is replaced on
 * every load.
 */
package com.zaldara.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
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
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.zaldara.Key;
import com.zaldara.R;
import com.zaldara.base.BaseActivity;
import com.zaldara.eventbus.RefreshEvent;
import com.zaldara.model.Staff;
import com.zaldara.model.TaskDetail;
import com.zaldara.model.Timeline;
import com.zaldara.model.User;
import com.zaldara.network.BuildConfig;
import com.zaldara.presenter.TaskDetailPresenter;
import com.zaldara.presenter.impl.TaskDetailPresenterImpl;
import com.zaldara.ui.adapter.ImageViewPagerAdapter;
import com.zaldara.ui.adapter.TimelineAdapter;
import com.zaldara.util.PrefUtil;
import com.zaldara.util.Toolbox;
import com.zaldara.util.Util;
import com.zaldara.widget.SlideImage;
import com.zaldara.widget.SlideImageMessage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for TaskDetailPresenter: the presenter drives loading and every change to the
 * task, and each callback here only redraws views, shows messages or opens screens.
 */
public class TaskDetailActivity extends BaseActivity<TaskDetailPresenter> implements TaskDetailView {

    @BindView(R.id.btn_more)
    ImageView btnMore;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.view_checklist)
    CardView viewChecklist;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.img_created_staff)
    CircleImageView imgCreatedStaff;
    @BindView(R.id.txt_created_staff_name)
    TextView txtCreatedStaffName;
    @BindView(R.id.txt_created_staff_department)
    TextView txtCreatedStaffDepartment;
    @BindView(R.id.btn_call_created_staff)
    ImageView btnCallCreatedStaff;
    @BindView(R.id.view_created_staff)
    CardView viewCreatedStaff;
    @BindView(R.id.img_received_staff)
    CircleImageView imgReceivedStaff;
    @BindView(R.id.txt_received_staff_name)
    TextView txtReceivedStaffName;
    @BindView(R.id.txt_received_staff_department)
    TextView txtReceivedStaffDepartment;
    @BindView(R.id.btn_call_received_staff)
    ImageView btnCallReceivedStaff;
    @BindView(R.id.view_received_staff)
    CardView viewReceivedStaff;
    @BindView(R.id.txt_get_task_at)
    TextView txtGetTaskAt;
    @BindView(R.id.view_all)
    ScrollView viewAll;
    @BindView(R.id.btn_finish)
    FloatingActionButton btnFinish;
    @BindView(R.id.btn_extend)
    FloatingActionButton btnExtend;
    @BindView(R.id.menu_action)
    FloatingActionMenu menuAction;
    @BindView(R.id.btn_confirm_extend)
    FloatingActionButton btnConfirmExtend;
    @BindView(R.id.btn_next)
    FloatingActionButton btnNext;
    @BindView(R.id.btn_give_task)
    FloatingActionButton btnGiveTask;
    @BindView(R.id.btn_seen)
    TextView btnSeen;
    @BindView(R.id.txt_checklist)
    TextView txtChecklist;
    @BindView(R.id.vp_image_task)
    ViewPager vpImageTask;
    @BindView(R.id.indicator_task)
    CircleIndicator indicatorTask;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.txt_create_at)
    TextView txtCreateAt;
    @BindView(R.id.ln_deadline)
    LinearLayout lnDeadline;
    @BindView(R.id.txt_deadline)
    TextView txtDeadline;
    @BindView(R.id.txt_department)
    TextView txtDepartment;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.ln_receive_at)
    LinearLayout lnReceiveAt;
    @BindView(R.id.ln_finish_at)
    LinearLayout lnFinishAt;
    @BindView(R.id.txt_finished_at)
    TextView txtFinishedAt;
    @BindView(R.id.txt_priority)
    TextView txtPriority;
    @BindView(R.id.ln_time_create_receive)
    LinearLayout lnTimeCreateReceive;
    @BindView(R.id.txt_time_create_receive)
    TextView txtTimeCreateReceive;
    @BindView(R.id.ln_time_receive_finish)
    LinearLayout lnTimeReceiveFinish;
    @BindView(R.id.txt_time_receive_finish)
    TextView txtTimeReceiveFinish;
    @BindView(R.id.ln_time_create_finish)
    LinearLayout lnTimeCreateFinish;
    @BindView(R.id.txt_time_create_finish)
    TextView txtTimeCreateFinish;
    @BindView(R.id.rcv_timeline)
    RecyclerView rcvTimeline;
    @BindView(R.id.btn_received_staff)
    RelativeLayout btnReceivedStaff;
    @BindView(R.id.empty_state)
    LinearLayout emptyState;
    @BindView(R.id.ln_department)
    LinearLayout lnDepartment;
    @BindView(R.id.ln_location)
    LinearLayout lnLocation;
    @BindView(R.id.txt_seen)
    TextView txtSeen;
    @BindView(R.id.view_statistical)
    CardView viewStatistical;
    @BindView(R.id.vp_image_result)
    ViewPager vpImageResult;
    @BindView(R.id.indicator_result)
    CircleIndicator indicatorResult;
    @BindView(R.id.txt_statistical)
    TextView txtStatistical;
    @BindView(R.id.btn_created_staff)
    RelativeLayout btnCreatedStaff;
    @BindView(R.id.ln_conclude)
    LinearLayout lnConclude;
    @BindView(R.id.txt_conclude)
    TextView txtConclude;
    @BindView(R.id.view_result)
    CardView viewResult;
    @BindView(R.id.view_result_content)
    LinearLayout viewResultContent;
    @BindView(R.id.txt_result_finished_at)
    TextView txtResultFinishedAt;
    @BindView(R.id.txt_result_content)
    TextView txtResultContent;
    @BindView(R.id.view_image_result)
    RelativeLayout viewImageResult;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.view_image_task)
    RelativeLayout viewImageTask;
    @BindView(R.id.txt_staff_get_task_at)
    TextView txtStaffGetTaskAt;
    @BindView(R.id.btn_get_task)
    FloatingActionButton btnGetTask;

    /**
     * Bound to timelineArrayList once at startup; onGetActionLog edits that same list in place, so
     * the list instance must never be reassigned or the adapter would keep drawing the old one.
     */
    private TimelineAdapter adapter;
    /**
     * Id of the task shown, read from the intent in createPresenter; 0 when the extra is absent.
     * It is sent with every presenter call that changes the task.
     */
    private int taskId;
    private int projectId;
    /**
     * Account type of the signed-in user, compared with Key constants to choose which action
     * buttons appear and how forwarding filters staff.
     */
    private int typeAccount;

    /**
     * Quarter id of the stored user, or 0 when that value is null; used only as the filter id when
     * a LEADER forwards the task.
     */
    private int quarterId;
    /**
     * Latest detail delivered by the presenter; null until the first successful load, and read by
     * the click handlers, the popup menu and the staff pickers.
     */
    private TaskDetail taskDetail;
    private ArrayList<Timeline> timelineArrayList;
    private User user;
    private ImageViewPagerAdapter imageTaskAdapter;
    private ImageViewPagerAdapter imageResultAdapter;
    /**
     * Id of the staff member picked in the most recent assign or forward dialog.
     */
    private int staffId;
    private final String TAG = "TaskDetail";
    /**
     * Request codes that onActivityResult uses to tell apart the four screens started for a
     * result; they must stay distinct from each other.
     */
    private static final int REQUEST_CODE_EXTEND = 145;
    private static final int REQUEST_CODE_EXTEND_ACCEPT = 146;
    private static final int REQUEST_CODE_FINISH_TASK = 156;
    private static final int REQUEST_CODE_UPDATE = 356;
    private int userId;
    /**
     * Parses the server timestamps, which must have hour and minute, a space, then day, month and
     * year in that order; a string in any other shape throws ParseException.
     */
    private SimpleDateFormat formatFrom = new SimpleDateFormat("HH:mm' 'dd/MM/yyyy");


    /**
     * Binds the views first, since every later line touches a bound field. It then reads the
     * stored user's type, id and quarter id into fields and attaches the timeline adapter with a
     * vertical linear layout manager.
     */
    @Override
    public void initializeComponents() {
        ButterKnife.bind(this);
        typeAccount = PrefUtil.getDataUser(this).getUser().getType();
        userId = PrefUtil.getDataUser(this).getUser().getId();
        user = PrefUtil.getDataUser(this).getUser();
        // getQuarterId returns a boxed value. The null check avoids an unboxing
        // NullPointerException and maps a missing quarter to 0.
        quarterId = PrefUtil.getDataUser(this).getUser().getQuarterId() == null ? 0 : PrefUtil.getDataUser(this).getUser().getQuarterId();
        timelineArrayList = new ArrayList<>();
        adapter = new TimelineAdapter(this, timelineArrayList);
        rcvTimeline.setAdapter(adapter);
        rcvTimeline.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Besides building the presenter, this stores taskId and projectId as a side effect. The click
     * handlers, giveTask and the dialogs rely on the taskId set here. Missing extras give 0 for
     * both ids and -1 for the notification id.
     */
    @Override
    public TaskDetailPresenter createPresenter() {
        taskId = getIntent().getIntExtra("taskId", 0);
        projectId = getIntent().getIntExtra("project_id", 0);
        int notify = getIntent().getIntExtra("notification_id", -1);
        return new TaskDetailPresenterImpl(this, taskId, projectId, notify);
    }

    @Override
    public Context gContext() {
        return this;
    }

    /**
     * Runs for each successful load, including every refresh. It hides the loading indicator and
     * the empty state, stores the new detail, then runs the four setup steps in order. A
     * ParseException from the status check in setupTaskInfo or from the statistics in setupResult
     * is only logged, and every step after it is skipped. For example, an unreadable deadline
     * leaves the action buttons as they were before this load.
     */
    @Override
    public void onGetTaskDetail(TaskDetail taskDetail) {
        Util.getIns().hideLoadding();
        viewAll.setVisibility(View.VISIBLE);
        emptyState.setVisibility(View.GONE);
        this.taskDetail = taskDetail;
        try {
            setupTaskInfo();
            setupUserCreateAndUserTakeCare();
            setupResult();
            setupButtonAction();

        } catch (ParseException e) {
            e.printStackTrace();
            Log.d(TAG, "onGetTaskDetail: " + e);
        }
    }

    /**
     * Fills the task header card. Each date field catches its own ParseException and keeps its
     * previous text. The status block at the end parses the deadline outside any try, so a failure
     * there leaves this method.
     */
    private void setupTaskInfo() throws ParseException {
        // Only the task creator gets the update/delete menu; a task without a creator shows it to
        // no one.
        if (taskDetail.getUserCreate() != null && userId == taskDetail.getUserCreate().getId()) {
            btnMore.setVisibility(View.VISIBLE);
        } else {
            btnMore.setVisibility(View.GONE);
        }
        //setup checklist
        if (taskDetail.getChecklist() == null) {
            viewChecklist.setVisibility(View.GONE);
        } else {
            viewChecklist.setVisibility(View.VISIBLE);
            txtChecklist.setText(taskDetail.getChecklist().getDesc());
        }
        //setup image
        if (taskDetail.getImages().size() == 0) {
            viewImageTask.setVisibility(View.GONE);
        } else {
            // The raw cast requires getImages to return an ArrayList at runtime; any other List
            // type throws ClassCastException here.
            imageTaskAdapter = new ImageViewPagerAdapter(this, (ArrayList) taskDetail.getImages());
            imageTaskAdapter.setOnItemClickListener(new ImageViewPagerAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    // Tapping a page opens the full-screen slider with the whole image list and
                    // the tapped index, so it starts on the same image.
                    Intent intent = SlideImageMessage.getCallingIntent(TaskDetailActivity.this);
                    intent.putExtra("arrimg", (ArrayList) taskDetail.getImages());
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
            vpImageTask.setAdapter(imageTaskAdapter);
            viewImageTask.setVisibility(View.VISIBLE);
            indicatorTask.setViewPager(vpImageTask);
        }
        //name
        txtContent.setText(taskDetail.getName());
        //time create
        try {
            // If parsing fails, the creation time keeps whatever text the view already had.
            Date date = formatFrom.parse(taskDetail.getCreatedAt());
            txtCreateAt.setText(Toolbox.formatDateHour(this, date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //deadline
        if (taskDetail.getDeadline() == null) {
            lnDeadline.setVisibility(View.GONE);
        } else {
            lnDeadline.setVisibility(View.VISIBLE);
            try {
                Date date = formatFrom.parse(taskDetail.getDeadline());
                txtDeadline.setText(Toolbox.formatDateHour(this, date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        //department
        if (taskDetail.getDepartment() == null) {
            lnDepartment.setVisibility(View.GONE);
        } else {
            lnDepartment.setVisibility(View.VISIBLE);
            txtDepartment.setText(taskDetail.getDepartment().getName());
        }

        //location
        if (taskDetail.getRegion() == null) {
            lnLocation.setVisibility(View.GONE);
        } else {
            lnLocation.setVisibility(View.VISIBLE);
            txtLocation.setText(taskDetail.getRegion().getName());
        }

        //number seen this task

        if (taskDetail.getNumberSeen() == 0) {
            txtSeen.setText(R.string.nobody_seen_this_task);
        } else {
            txtSeen.setText(taskDetail.getNumberSeen() + " " + getString(R.string.seen_this_task));
        }

        //received at
        if (taskDetail.getDateAction() == null) {
            lnReceiveAt.setVisibility(View.GONE);
        } else {
            lnReceiveAt.setVisibility(View.VISIBLE);
            try {
                Date date = formatFrom.parse(taskDetail.getDateAction());
                txtGetTaskAt.setText(Toolbox.formatDateHour(this, date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        //finished at
        if (taskDetail.getDateFinish() == null) {
            lnFinishAt.setVisibility(View.GONE);
        } else {
            lnFinishAt.setVisibility(View.VISIBLE);
            // The raw server string is set first. If parsing below fails, the view still shows
            // that value rather than stale text.
            txtFinishedAt.setText(taskDetail.getDateFinish());
            try {
                Date date = formatFrom.parse(taskDetail.getDateFinish());
                txtFinishedAt.setText(Toolbox.formatDateHour(this, date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        //priority
        switch (taskDetail.getPriority()) {
            case 0:
                txtPriority.setText(R.string.level3);
                txtPriority.setTextColor(getResources().getColor(R.color.green_500));
                break;
            case 1:
                txtPriority.setText(R.string.level2);
                txtPriority.setTextColor(getResources().getColor(R.color.yellow_500));
                break;
            case 2:
                txtPriority.setText(R.string.level1);
                txtPriority.setTextColor(getResources().getColor(R.color.red_500));
                break;
        }

        //status
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm' 'dd/MM/yyyy");
        if (taskDetail.getDateFinish() != null) {
            txtStatus.setText(R.string.finished_task);
            txtStatus.setTextColor(getResources().getColor(R.color.green_500));
        } else if (taskDetail.getUserTakeCare() != null && taskDetail.getUserTakeCare().getId() != 0) {
            if (taskDetail.getDeadline() != null) {
                if (simpleDateFormat.parse(taskDetail.getDeadline()).before(new Date())) {
                    txtStatus.setText(R.string.processing_task_out_of_date);
                    txtStatus.setTextColor(getResources().getColor(R.color.red_500));
                } else {
                    txtStatus.setText(R.string.processing_task);
                    txtStatus.setTextColor(getResources().getColor(R.color.green_500));
                }
            } else {
                txtStatus.setText(R.string.processing_task);
                txtStatus.setTextColor(getResources().getColor(R.color.green_500));
            }
        } else {
            if (taskDetail.getDeadline() != null) {
                if (simpleDateFormat.parse(taskDetail.getDeadline()).before(new Date())) {
                    txtStatus.setText(R.string.new_task_out_of_date);
                    txtStatus.setTextColor(getResources().getColor(R.color.red_500));
                } else {
                    txtStatus.setText(R.string.new_task);
                    txtStatus.setTextColor(getResources().getColor(R.color.green_500));
                }
            } else {
                txtStatus.setText(R.string.new_task);
                txtStatus.setTextColor(getResources().getColor(R.color.green_500));
            }
        }
    }

    /**
     * Fills the creator and assignee cards; each card is hidden when its user is null. Avatars
     * load from BuildConfig.BASEURL followed by the user's image path, with the default avatar as
     * the placeholder while loading.
     */
    private void setupUserCreateAndUserTakeCare() throws NullPointerException {
        if (taskDetail.getUserCreate() != null) {
            viewCreatedStaff.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(BuildConfig.BASEURL + taskDetail.getUserCreate().getImage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.icon_default_avatar))
                    .into(imgCreatedStaff);
            txtCreatedStaffName.setText(taskDetail.getUserCreate().getName());
            // The subtitle is the title, or empty text, followed by " - " and the department name
            // when there is one. Title Manager with department Sales reads "Manager - Sales", and
            // no title gives " - Sales".
            txtCreatedStaffDepartment.setText(taskDetail.getUserCreate().getTitle() == null ? "" : taskDetail.getUserCreate().getTitle());
            if (taskDetail.getUserCreate().getDepartment() != null && taskDetail.getUserCreate().getDepartment().getName() != null)
                txtCreatedStaffDepartment.append(" - " + taskDetail.getUserCreate().getDepartment().getName());
        } else {
            viewCreatedStaff.setVisibility(View.GONE);
        }


        if (taskDetail.getUserTakeCare() == null) {
            viewReceivedStaff.setVisibility(View.GONE);
        } else {
            viewReceivedStaff.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(BuildConfig.BASEURL + taskDetail.getUserTakeCare().getImage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.icon_default_avatar))
                    .into(imgReceivedStaff);
            txtReceivedStaffName.setText(taskDetail.getUserTakeCare().getName());
            // Same subtitle rule as the creator card.
            txtReceivedStaffDepartment.setText(taskDetail.getUserTakeCare().getTitle() == null ? "" : taskDetail.getUserTakeCare().getTitle());
            if (taskDetail.getUserTakeCare().getDepartment() != null && taskDetail.getUserTakeCare().getDepartment().getName() != null)
                txtReceivedStaffDepartment.append(" - " + taskDetail.getUserTakeCare().getDepartment().getName());
            // The "got task at" time uses the task's action date, when there is one.
            try {
                if (taskDetail.getDateAction() != null) {
                    Date date = formatFrom.parse(taskDetail.getDateAction());
                    txtStaffGetTaskAt.setText(Toolbox.formatDateHour(this, date));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the result card and the timing statistics. The result card appears only for finished
     * tasks. The statistics card appears only once the task has an action date, and measures the
     * spans between creation, action, finish and deadline, all parsed with a local formatter of
     * the same pattern. Unlike the result card's finish time, parse failures in the statistics
     * leave this method.
     */
    private void setupResult() throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm' 'dd/MM/yyyy");

        if (taskDetail.getDateFinish() == null) {
            viewResult.setVisibility(View.GONE);
        } else {
            viewResult.setVisibility(View.VISIBLE);
            //result images
            if (taskDetail.getResultImages().size() == 0) {
                viewImageResult.setVisibility(View.GONE);
            } else {
                viewImageResult.setVisibility(View.VISIBLE);
                imageResultAdapter = new ImageViewPagerAdapter(this, (ArrayList) taskDetail.getResultImages());
                imageResultAdapter.setOnItemClickListener(new ImageViewPagerAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        // Result images open in SlideImage, while task images open in
                        // SlideImageMessage.
                        Intent intent = SlideImage.getCallingIntent(TaskDetailActivity.this);
                        intent.putExtra("arrimg", (ArrayList) taskDetail.getResultImages());
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                });
                vpImageResult.setAdapter(imageResultAdapter);
                indicatorResult.setViewPager(vpImageResult);
            }

            //result finished at
            try {
                Date date = formatFrom.parse(taskDetail.getDateFinish());
                txtResultFinishedAt.setText(Toolbox.formatDateHour(this, date));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            //result content
            if (taskDetail.getResult() == null || taskDetail.getResult().isEmpty()) {
                viewResultContent.setVisibility(View.GONE);
            } else {
                viewResultContent.setVisibility(View.VISIBLE);
                txtResultContent.setText(taskDetail.getResult());
            }
        }
        if (taskDetail.getDateAction() == null) {
            viewStatistical.setVisibility(View.GONE);
        } else {
            viewStatistical.setVisibility(View.VISIBLE);
            // Millisecond timestamps. createdAt must parse here too, or the exception skips the
            // rest of this method and setupButtonAction.
            Long timeCreate = simpleDateFormat.parse(taskDetail.getCreatedAt()).getTime();
            Long timeReceive = simpleDateFormat.parse(taskDetail.getDateAction()).getTime();
            txtTimeCreateReceive.setText(Toolbox.getTimeAgo(TaskDetailActivity.this, timeCreate, timeReceive));
            // Without a finish date only the creation-to-action span is shown.
            if (taskDetail.getDateFinish() == null) {
                lnTimeCreateFinish.setVisibility(View.GONE);
                lnTimeReceiveFinish.setVisibility(View.GONE);
            } else {
                lnTimeCreateFinish.setVisibility(View.VISIBLE);
                lnTimeReceiveFinish.setVisibility(View.VISIBLE);
                Long timeFinish = simpleDateFormat.parse(taskDetail.getDateFinish()).getTime();
                // Each getTimeAgo call here passes the earlier time first and the later one
                // second.
                txtTimeReceiveFinish.setText(Toolbox.getTimeAgo(TaskDetailActivity.this, timeReceive, timeFinish));
                txtTimeCreateFinish.setText(Toolbox.getTimeAgo(TaskDetailActivity.this, timeCreate, timeFinish));
            }

            // The conclusion line compares against the deadline, and it is hidden when there is no
            // deadline.
            if (taskDetail.getDeadline() != null) {
                Long timeDeadline = simpleDateFormat.parse(taskDetail.getDeadline()).getTime();
                lnConclude.setVisibility(View.VISIBLE);
                if (taskDetail.getDateFinish() != null) {
                    Long timeFinish = simpleDateFormat.parse(taskDetail.getDateFinish()).getTime();
                    // A finish exactly at the deadline counts as early. With a 17:00 deadline, a
                    // finish at 18:30 gives the later_deadline text with the 17:00 to 18:30 span
                    // in red. A finish at 16:00 gives earlier_deadline with the 16:00 to 17:00
                    // span in green.
                    if (timeFinish > timeDeadline) {
                        txtConclude.setText(getString(R.string.later_deadline) + " " + Toolbox.getTimeAgo(TaskDetailActivity.this, timeDeadline, timeFinish));
                        txtConclude.setTextColor(getResources().getColor(R.color.red_500));
                    } else {
                        txtConclude.setText(getString(R.string.earlier_deadline) + " " + Toolbox.getTimeAgo(TaskDetailActivity.this, timeFinish, timeDeadline));
                        txtConclude.setTextColor(getResources().getColor(R.color.green_500));
                    }
                } else {
                    // An unfinished task shows a conclusion only once its deadline has passed,
                    // measured from the deadline to now. Before that the line is hidden,
                    // overriding the VISIBLE set above.
                    if (new Date().getTime() < timeDeadline) {
                        lnConclude.setVisibility(View.GONE);
                    } else {
                        lnConclude.setVisibility(View.VISIBLE);
                        txtConclude.setText(getString(R.string.later_deadline) + " " + Toolbox.getTimeAgo(TaskDetailActivity.this, timeDeadline, new Date().getTime()));
                        txtConclude.setTextColor(getResources().getColor(R.color.red_500));
                    }
                }
            } else {
                lnConclude.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Decides which floating actions appear. All six buttons are hidden first so that a refresh
     * never leaves a button from an earlier state visible. The branches below only ever turn
     * buttons on.
     */
    private void setupButtonAction() {
        btnGetTask.setVisibility(View.GONE);
        btnGiveTask.setVisibility(View.GONE);
        btnNext.setVisibility(View.GONE);
        btnFinish.setVisibility(View.GONE);
        btnExtend.setVisibility(View.GONE);
        btnConfirmExtend.setVisibility(View.GONE);
        if (taskDetail == null) {
            menuAction.setVisibility(View.GONE);
        } else {
            // A finished task hides the whole action menu.
            if (taskDetail.getDateFinish() != null) {
                menuAction.setVisibility(View.GONE);
            } else {
                menuAction.setVisibility(View.VISIBLE);
                // Unassigned task: every account may take it, and any type other than STAFF may
                // also give it to someone.
                if (taskDetail.getUserTakeCare() == null || taskDetail.getUserTakeCare().getId() == 0) {
                    if (typeAccount == Key.STAFF) {
                        btnGetTask.setVisibility(View.VISIBLE);
                    } else {
                        btnGetTask.setVisibility(View.VISIBLE);
                        btnGiveTask.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Only the assignee may finish. They may also ask for an extension when they
                    // are not the creator and the task has a non-empty deadline.
                    if (userId == taskDetail.getUserTakeCare().getId()) {
                        btnFinish.setVisibility(View.VISIBLE);
                        if ((taskDetail.getUserCreate() == null || userId != taskDetail.getUserCreate().getId()) && taskDetail.getDeadline() != null && !taskDetail.getDeadline().isEmpty()) {
                            btnExtend.setVisibility(View.VISIBLE);
                        }
                    }
                    // A pending extension request is one whose id is above 0. The creator may
                    // answer it only when their priority is higher than the assignee's.
                    if (taskDetail.getRequestExtend() != null && taskDetail.getRequestExtend().getId() > 0) {
                        if (taskDetail.getUserCreate() != null && taskDetail.getUserCreate().getId() == userId && taskDetail.getUserCreate().getPriority() > taskDetail.getUserTakeCare().getPriority()) {
                            btnConfirmExtend.setVisibility(View.VISIBLE);
                        }
                        // && binds tighter than ||, so the department check applies only to type
                        // 4; a task without a department is in no head's department.
                        if ((taskDetail.getUserCreate() == null || taskDetail.getUserCreate().getId() != userId) && user.getPriority() > taskDetail.getUserTakeCare().getPriority() && (user.getType() == Key.LEADER && taskDetail.getDepartment() != null && user.getDepartment().getId().equals(taskDetail.getDepartment().getId())
                                || user.getType() == Key.DIRECTOR || user.getType() == Key.SUPERVISOR || user.getType() == Key.GENERAL_MANAGER)) {

                            btnConfirmExtend.setVisibility(View.VISIBLE);
                        }
                    }

                    // Any non-STAFF account sees the forward button on an assigned, unfinished
                    // task, whether or not it is the assignee.
                    if (typeAccount != Key.STAFF) {
                        btnNext.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Replaces the timeline contents in place and redraws the whole list.
     */
    @Override
    public void onGetActionLog(List<Timeline> response) {
        timelineArrayList.clear();
        timelineArrayList.addAll(response);
        adapter.notifyDataSetChanged();
    }

    /**
     * On a load failure the content is swapped for the empty state. Unlike onGetTaskDetail, this
     * does not call hideLoadding.
     */
    @Override
    public void onGetDataFail() {
        viewAll.setVisibility(View.GONE);
        emptyState.setVisibility(View.VISIBLE);
    }

    /**
     * After taking the task: show a message, reload this screen through the presenter, and post a
     * sticky RefreshEvent, which EventBus keeps and also delivers to subscribers that register
     * later.
     */
    @Override
    public void onGetTaskSuccess() {
        Util.showMessenger(getString(R.string.get_task_success), this);
        getPresenter().refresh();
        EventBus.getDefault().postSticky(new RefreshEvent("refresh"));
    }

    /**
     * Shows the staff returned for getListStaff as a dialog list. Null names become empty strings,
     * so the array holds one entry per staff member and the clicked index maps straight back to
     * data. isAssign true sends the pick to assingTask, false to forwardTask, and both outcomes
     * return through the success callbacks below.
     */
    @Override
    public void onGetListStaff(final List<Staff> data, boolean isAssign) {
        String[] nameStaff = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            if(data.get(i).getName() != null){
                nameStaff[i] = data.get(i).getName();
            } else {
                nameStaff[i] = "";
            }
        }
        if (isAssign) {
            new AlertDialog.Builder(this).setTitle(getString(R.string.assign_for)).setItems(nameStaff, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    staffId = data.get(which).getId();
                    getPresenter().assingTask(taskId, staffId);
                }
            }).create().show();
        } else {
            new AlertDialog.Builder(this).setTitle(R.string.forward_to).setItems(nameStaff, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    staffId = data.get(which).getId();
                    getPresenter().forwardTask(taskId, staffId);
                }
            }).create().show();
        }
    }


    @Override
    public void onFail(String message) {
    }

    /**
     * Same message, refresh and event sequence as onGetTaskSuccess, after an assignment.
     */
    @Override
    public void onGiveTaskSuccess() {
        Util.showMessenger(getString(R.string.assign_success), this);
        getPresenter().refresh();
        EventBus.getDefault().postSticky(new RefreshEvent("refresh"));
    }

    /**
     * Same sequence after a forward succeeds.
     */
    @Override
    public void onForwardTaskSuccess() {
        Util.showMessenger(getString(R.string.chuyen_tiep_thanh_cong), this);
        getPresenter().refresh();
        EventBus.getDefault().postSticky(new RefreshEvent("refresh"));
    }

    /**
     * A failed forward shows the message supplied by the presenter.
     */
    @Override
    public void onForwardTaskFail(String message) {
        Util.showMessenger(message, this);
    }

    /**
     * The screen closes only when the user presses OK on the message, while the refresh event is
     * posted at once.
     */
    @Override
    public void onDeleteSuccess() {
        Util.showMessenger(getString(R.string.da_xoa_cong_viec), this, new Util.OnButtonClickListener() {
            @Override
            public void onOK() {
                TaskDetailActivity.this.finish();
            }
        });
        EventBus.getDefault().postSticky(new RefreshEvent("refresh"));
    }

    /**
     * One handler for every listed click, dispatched on view id. The branches that read taskDetail
     * assume a load has already succeeded.
     */
    @OnClick({R.id.img_back, R.id.btn_get_task, R.id.btn_give_task, R.id.btn_finish, R.id.btn_extend, R.id.btn_confirm_extend, R.id.btn_next, R.id.btn_seen, R.id.btn_created_staff, R.id.btn_received_staff, R.id.btn_more, R.id.btn_call_created_staff,R.id.btn_call_received_staff})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_call_created_staff:
                Util.dialPhoneNumber(this, taskDetail.getUserCreate().getPhone());
                break;

            case R.id.btn_call_received_staff:
                Util.dialPhoneNumber(this, taskDetail.getUserTakeCare().getPhone());
                break;
            case R.id.btn_get_task:
                // The floating menu is closed with animation before each action so it does not
                // stay open behind the dialog or the next screen.
                menuAction.close(true);
                showDialogConfirmGetTask();
                break;
            case R.id.btn_give_task:
                menuAction.close(true);
                giveTask();

                break;
            case R.id.btn_finish:
                menuAction.close(true);
                // The finish, extend and confirm-extend screens are started for a result.
                // onActivityResult reloads the task when they return RESULT_OK.
                Intent intent1 = new Intent(this, FinishTaskActivity.class);
                intent1.putExtra("taskId", taskId);
                startActivityForResult(intent1, REQUEST_CODE_FINISH_TASK);
                break;
            case R.id.btn_extend:
                menuAction.close(true);
                Intent intentExtend = new Intent(this, ExtendRequestActivity.class);
                intentExtend.putExtra("taskId", taskId);
                // The current deadline travels with both extension screens, and confirming also
                // passes the pending request object.
                intentExtend.putExtra("deadline", taskDetail.getDeadline());
                startActivityForResult(intentExtend, REQUEST_CODE_EXTEND);
                break;
            case R.id.btn_confirm_extend:
                menuAction.close(true);
                Intent intentExtendAccept = new Intent(this, ExtendAcceptActivity.class);
                intentExtendAccept.putExtra("request extend", taskDetail.getRequestExtend());
                intentExtendAccept.putExtra("deadline", taskDetail.getDeadline());
                startActivityForResult(intentExtendAccept, REQUEST_CODE_EXTEND_ACCEPT);
                break;
            case R.id.btn_next:
                menuAction.close(true);
                forwardTask();
                break;
            case R.id.btn_seen:
                // The seen list and the profile screens are plain starts, so nothing reloads when
                // they return.
                Intent intent = new Intent(this, ListUserSeenActivity.class);
                intent.putExtra("taskId", taskId);
                startActivity(intent);
                break;
            case R.id.btn_received_staff:
                Intent intentStaffReceived = new Intent(TaskDetailActivity.this, ProfileActivity.class);
                intentStaffReceived.putExtra("id", taskDetail.getUserTakeCare().getId());
                startActivity(intentStaffReceived);
                break;
            case R.id.btn_created_staff:
                Intent intentStaffCreated = new Intent(TaskDetailActivity.this, ProfileActivity.class);
                intentStaffCreated.putExtra("id", taskDetail.getUserCreate().getId());
                startActivity(intentStaffCreated);
                break;

            case R.id.btn_more:
                showMenu();
                break;
        }
    }

    /**
     * Update opens CreateTaskActivity with the task id for a result. Delete asks for confirmation,
     * and only the positive button calls deleteTask, with the outcome reported through
     * onDeleteSuccess.
     */
    private void showMenu() {
        PopupMenu popup = new PopupMenu(this, btnMore);
        popup.inflate(R.menu.task_detail_menu);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.update:
                        Intent intent = new Intent(TaskDetailActivity.this, CreateTaskActivity.class);
                        intent.putExtra("taskId", taskDetail.getId());
                        startActivityForResult(intent, REQUEST_CODE_UPDATE);
                        break;
                    case R.id.delete:
                        new android.app.AlertDialog.Builder(TaskDetailActivity.this)
                                .setTitle(getString(R.string.confirm))
                                .setMessage(R.string.ban_muon_xoa_cong_viec_nay)
                                .setPositiveButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        getPresenter().deleteTask(taskId);
                                    }
                                })
                                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.cancel();
                                    }
                                })
                                .create().show();
                        break;
                }
                return false;
            }
        });
        popup.show();
    }

    /**
     * Each known request code with RESULT_OK reloads the task. Only finishing shows a message, and
     * an update reloads this screen without posting a RefreshEvent. Any other result code, such as
     * a cancel, changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FINISH_TASK && resultCode == RESULT_OK) {
            Util.showMessenger(getString(R.string.notify_finish_task_success), this);
            getPresenter().refresh();
            EventBus.getDefault().postSticky(new RefreshEvent("refresh"));
        }
        if (requestCode == REQUEST_CODE_EXTEND && resultCode == RESULT_OK) {
            getPresenter().refresh();
            EventBus.getDefault().postSticky(new RefreshEvent("refresh"));
        }
        if (requestCode == REQUEST_CODE_EXTEND_ACCEPT && resultCode == RESULT_OK) {
            getPresenter().refresh();
            EventBus.getDefault().postSticky(new RefreshEvent("refresh"));
        }
        if (requestCode == REQUEST_CODE_UPDATE && resultCode == RESULT_OK) {
            getPresenter().refresh();
        }
    }

    /**
     * Builds the account types that may receive the task, based on the signed-in user's type. It
     * asks the presenter for matching staff in the task's department, or department 0 when the
     * task has none, and the list returns in onGetListStaff with isAssign true. A type with no
     * case here sends an empty type list.
     */
    private void giveTask() {
        ArrayList<Integer> arrType = new ArrayList<>();
        // Reads the type again from stored preferences; it comes from the same stored user as
        // typeAccount.
        switch (PrefUtil.getDataUser(this).getUser().getType()) {
            case Key.ADMIN:
                arrType.add(Key.ADMIN);
                arrType.add(Key.DIRECTOR);
                arrType.add(Key.SUPERVISOR);
                arrType.add(Key.LEADER);
                arrType.add(Key.STAFF);
                arrType.add(Key.HOTLINE);
                arrType.add(Key.GENERAL_MANAGER);

                break;
            case Key.SUPERVISOR:
            case Key.GENERAL_MANAGER:
                arrType.add(Key.LEADER);
                arrType.add(Key.STAFF);
                arrType.add(Key.SUPERVISOR);
                arrType.add(Key.HOTLINE);

                break;
            case Key.DIRECTOR:
                arrType.add(Key.DIRECTOR);
                arrType.add(Key.SUPERVISOR);
                arrType.add(Key.LEADER);
                arrType.add(Key.STAFF);
                arrType.add(Key.HOTLINE);
                arrType.add(Key.GENERAL_MANAGER);

                break;
            case Key.LEADER:
                arrType.add(Key.SUPERVISOR);
                arrType.add(Key.STAFF);
                arrType.add(Key.LEADER);
                break;
            case Key.STAFF:
                arrType.add(Key.STAFF);
                break;
            case Key.HOTLINE:
                arrType.add(Key.SUPERVISOR);
                arrType.add(Key.LEADER);
                arrType.add(Key.STAFF);
                arrType.add(Key.HOTLINE);
                break;
        }
        getPresenter().getListStaff(true, taskDetail.getDepartment() == null ? 0 : taskDetail.getDepartment().getId(), arrType);
    }

    /**
     * Requests forwarding candidates with isAssign false. ADMIN and DIRECTOR send department 0 and
     * an empty type list. HOTLINE and SUPERVISOR restrict to LEADER and STAFF, and LEADER sends
     * quarterId. For any other type no request is made, so tapping forward does nothing.
     */
    private void forwardTask() {
        switch (typeAccount) {
            case Key.ADMIN:
            case Key.DIRECTOR:
                getPresenter().getListStaff(false, 0, new ArrayList<Integer>());
                break;

            case Key.HOTLINE:
            case Key.SUPERVISOR:
                ArrayList<Integer> arrType = new ArrayList<>();
                arrType.add(Key.LEADER);
                arrType.add(Key.STAFF);
                getPresenter().getListStaff(false, 0, arrType);

                break;
            case Key.LEADER:
                // The argument 5 is only the initial capacity, so this list is empty, just as in
                // the ADMIN case.
                getPresenter().getListStaff(false, quarterId, new ArrayList<Integer>(5));
                break;
        }
    }

    /**
     * Takes the task only after the user confirms, and success arrives in onGetTaskSuccess. Both
     * buttons dismiss the dialog.
     */
    private void showDialogConfirmGetTask() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.confirm_get_task)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        getPresenter().getTask(taskId);
                        dialog.dismiss();

                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                    }
                });
        builder.create().show();
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_task_detail;
    }

    /**
     * When this activity is the root of its task, back opens MainActivity before finishing, so
     * leaving the detail screen lands on the main screen instead of closing the app.
     */
    @Override
    public void onBackPressed() {
        if (isTaskRoot()) {
            startActivity(new Intent(this,MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
