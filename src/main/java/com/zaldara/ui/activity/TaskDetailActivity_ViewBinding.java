/*
 * Wires the task detail screen's layout into its activity. The constructor looks up each view by
 * id, casts it to the expected widget type and stores it in the activity's fields. It attaches a
 * debounced click listener to thirteen of those views, and every one of those listeners calls the
 * activity's single onViewClicked handler. The listener-bearing views are also kept in this
 * object's own fields so that unbind can detach their listeners later. Build the binding once,
 * after the layout exists, and call unbind once when the views are no longer needed.
 */
package com.zaldara.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.zaldara.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.relex.circleindicator.CircleIndicator;

public class TaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to the activity while views are bound and cleared by unbind. A null value here is what
   * makes a second unbind fail.
   */
  private TaskDetailActivity target;

  /**
   * Each *ClickView field holds the same view that was given a listener. unbind uses these fields
   * to remove the listeners after it has already nulled the activity's own fields.
   */
  private View imgBackClickView;

  private View btnSeenClickView;

  private View btnCallCreatedStaffClickView;

  private View btnCreatedStaffClickView;

  private View btnCallReceivedStaffClickView;

  private View btnReceivedStaffClickView;

  private View btnGetTaskClickView;

  private View btnGiveTaskClickView;

  private View btnNextClickView;

  private View btnFinishClickView;

  private View btnExtendClickView;

  private View btnConfirmExtendClickView;

  private View btnMoreClickView;

  /**
   * Searches the window's decor view, so the activity's layout must already be inflated into the
   * window before this runs. Otherwise the first required lookup fails.
   */
  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id throws right away, naming the field and handler in the description string. A view
   * of the wrong class fails on its cast. Either way the constructor stops at the first bad view,
   * and every later field stays unset.
   */
  @UiThread
  public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
    this.target = target;

    // A scratch variable reused for each view that needs both a typed field and a click listener.
    View view;
    // Finds the view first as a plain View, then casts it separately. The untyped reference is
    // what gets the listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click from any
    // bound view is still pending. Two fast taps therefore reach the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view here shares this one handler. The activity has to tell them apart
        // by the clicked view's id, e.g. R.id.img_back against R.id.btn_seen.
        target.onViewClicked(v);
      }
    });
    // Views that need no listener are found and cast in a single call. They are stored only on the
    // activity, so unbind only nulls them.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    target.txtChecklist = Utils.findRequiredViewAsType(source, R.id.txt_checklist, "field 'txtChecklist'", TextView.class);
    target.viewChecklist = Utils.findRequiredViewAsType(source, R.id.view_checklist, "field 'viewChecklist'", CardView.class);
    target.vpImageTask = Utils.findRequiredViewAsType(source, R.id.vp_image_task, "field 'vpImageTask'", ViewPager.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.txtCreateAt = Utils.findRequiredViewAsType(source, R.id.txt_create_at, "field 'txtCreateAt'", TextView.class);
    target.txtDeadline = Utils.findRequiredViewAsType(source, R.id.txt_deadline, "field 'txtDeadline'", TextView.class);
    target.lnDeadline = Utils.findRequiredViewAsType(source, R.id.ln_deadline, "field 'lnDeadline'", LinearLayout.class);
    target.txtDepartment = Utils.findRequiredViewAsType(source, R.id.txt_department, "field 'txtDepartment'", TextView.class);
    target.lnDepartment = Utils.findRequiredViewAsType(source, R.id.ln_department, "field 'lnDepartment'", LinearLayout.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.lnLocation = Utils.findRequiredViewAsType(source, R.id.ln_location, "field 'lnLocation'", LinearLayout.class);
    target.txtSeen = Utils.findRequiredViewAsType(source, R.id.txt_seen, "field 'txtSeen'", TextView.class);
    // A TextView is bound as a clickable view here. This works because click listeners exist on
    // every View, not only on buttons.
    view = Utils.findRequiredView(source, R.id.btn_seen, "field 'btnSeen' and method 'onViewClicked'");
    target.btnSeen = Utils.castView(view, R.id.btn_seen, "field 'btnSeen'", TextView.class);
    btnSeenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtGetTaskAt = Utils.findRequiredViewAsType(source, R.id.txt_get_task_at, "field 'txtGetTaskAt'", TextView.class);
    target.lnReceiveAt = Utils.findRequiredViewAsType(source, R.id.ln_receive_at, "field 'lnReceiveAt'", LinearLayout.class);
    target.txtFinishedAt = Utils.findRequiredViewAsType(source, R.id.txt_finished_at, "field 'txtFinishedAt'", TextView.class);
    target.lnFinishAt = Utils.findRequiredViewAsType(source, R.id.ln_finish_at, "field 'lnFinishAt'", LinearLayout.class);
    target.txtPriority = Utils.findRequiredViewAsType(source, R.id.txt_priority, "field 'txtPriority'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.imgCreatedStaff = Utils.findRequiredViewAsType(source, R.id.img_created_staff, "field 'imgCreatedStaff'", CircleImageView.class);
    target.txtCreatedStaffName = Utils.findRequiredViewAsType(source, R.id.txt_created_staff_name, "field 'txtCreatedStaffName'", TextView.class);
    target.txtCreatedStaffDepartment = Utils.findRequiredViewAsType(source, R.id.txt_created_staff_department, "field 'txtCreatedStaffDepartment'", TextView.class);
    // The call button and the enclosing row bound just below each get their own listener. A tap on
    // one reaches onViewClicked with that view's own id.
    view = Utils.findRequiredView(source, R.id.btn_call_created_staff, "field 'btnCallCreatedStaff' and method 'onViewClicked'");
    target.btnCallCreatedStaff = Utils.castView(view, R.id.btn_call_created_staff, "field 'btnCallCreatedStaff'", ImageView.class);
    btnCallCreatedStaffClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The whole RelativeLayout row is registered as clickable and cast to RelativeLayout rather
    // than to a button type.
    view = Utils.findRequiredView(source, R.id.btn_created_staff, "field 'btnCreatedStaff' and method 'onViewClicked'");
    target.btnCreatedStaff = Utils.castView(view, R.id.btn_created_staff, "field 'btnCreatedStaff'", RelativeLayout.class);
    btnCreatedStaffClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The CardView around the creator details is kept so the activity can show or hide that block
    // as a unit.
    target.viewCreatedStaff = Utils.findRequiredViewAsType(source, R.id.view_created_staff, "field 'viewCreatedStaff'", CardView.class);
    target.imgReceivedStaff = Utils.findRequiredViewAsType(source, R.id.img_received_staff, "field 'imgReceivedStaff'", CircleImageView.class);
    target.txtReceivedStaffName = Utils.findRequiredViewAsType(source, R.id.txt_received_staff_name, "field 'txtReceivedStaffName'", TextView.class);
    target.txtReceivedStaffDepartment = Utils.findRequiredViewAsType(source, R.id.txt_received_staff_department, "field 'txtReceivedStaffDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_call_received_staff, "field 'btnCallReceivedStaff' and method 'onViewClicked'");
    target.btnCallReceivedStaff = Utils.castView(view, R.id.btn_call_received_staff, "field 'btnCallReceivedStaff'", ImageView.class);
    btnCallReceivedStaffClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_received_staff, "field 'btnReceivedStaff' and method 'onViewClicked'");
    target.btnReceivedStaff = Utils.castView(view, R.id.btn_received_staff, "field 'btnReceivedStaff'", RelativeLayout.class);
    btnReceivedStaffClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtStaffGetTaskAt = Utils.findRequiredViewAsType(source, R.id.txt_staff_get_task_at, "field 'txtStaffGetTaskAt'", TextView.class);
    target.viewReceivedStaff = Utils.findRequiredViewAsType(source, R.id.view_received_staff, "field 'viewReceivedStaff'", CardView.class);
    target.vpImageResult = Utils.findRequiredViewAsType(source, R.id.vp_image_result, "field 'vpImageResult'", ViewPager.class);
    target.txtResultFinishedAt = Utils.findRequiredViewAsType(source, R.id.txt_result_finished_at, "field 'txtResultFinishedAt'", TextView.class);
    target.viewResult = Utils.findRequiredViewAsType(source, R.id.view_result, "field 'viewResult'", CardView.class);
    target.txtStatistical = Utils.findRequiredViewAsType(source, R.id.txt_statistical, "field 'txtStatistical'", TextView.class);
    target.txtTimeCreateReceive = Utils.findRequiredViewAsType(source, R.id.txt_time_create_receive, "field 'txtTimeCreateReceive'", TextView.class);
    target.lnTimeCreateReceive = Utils.findRequiredViewAsType(source, R.id.ln_time_create_receive, "field 'lnTimeCreateReceive'", LinearLayout.class);
    target.txtTimeReceiveFinish = Utils.findRequiredViewAsType(source, R.id.txt_time_receive_finish, "field 'txtTimeReceiveFinish'", TextView.class);
    target.lnTimeReceiveFinish = Utils.findRequiredViewAsType(source, R.id.ln_time_receive_finish, "field 'lnTimeReceiveFinish'", LinearLayout.class);
    target.txtTimeCreateFinish = Utils.findRequiredViewAsType(source, R.id.txt_time_create_finish, "field 'txtTimeCreateFinish'", TextView.class);
    target.lnTimeCreateFinish = Utils.findRequiredViewAsType(source, R.id.ln_time_create_finish, "field 'lnTimeCreateFinish'", LinearLayout.class);
    target.txtConclude = Utils.findRequiredViewAsType(source, R.id.txt_conclude, "field 'txtConclude'", TextView.class);
    target.lnConclude = Utils.findRequiredViewAsType(source, R.id.ln_conclude, "field 'lnConclude'", LinearLayout.class);
    target.viewStatistical = Utils.findRequiredViewAsType(source, R.id.view_statistical, "field 'viewStatistical'", CardView.class);
    // The timeline RecyclerView is bound like any other view. It gets no adapter or layout manager
    // here.
    target.rcvTimeline = Utils.findRequiredViewAsType(source, R.id.rcv_timeline, "field 'rcvTimeline'", RecyclerView.class);
    target.viewAll = Utils.findRequiredViewAsType(source, R.id.view_all, "field 'viewAll'", ScrollView.class);
    // The six floating action buttons from here through btnConfirmExtend each get their own
    // listener. The menu that holds them, bound after them, gets none.
    view = Utils.findRequiredView(source, R.id.btn_get_task, "field 'btnGetTask' and method 'onViewClicked'");
    target.btnGetTask = Utils.castView(view, R.id.btn_get_task, "field 'btnGetTask'", FloatingActionButton.class);
    btnGetTaskClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_give_task, "field 'btnGiveTask' and method 'onViewClicked'");
    target.btnGiveTask = Utils.castView(view, R.id.btn_give_task, "field 'btnGiveTask'", FloatingActionButton.class);
    btnGiveTaskClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", FloatingActionButton.class);
    btnNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", FloatingActionButton.class);
    btnFinishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_extend, "field 'btnExtend' and method 'onViewClicked'");
    target.btnExtend = Utils.castView(view, R.id.btn_extend, "field 'btnExtend'", FloatingActionButton.class);
    btnExtendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_extend, "field 'btnConfirmExtend' and method 'onViewClicked'");
    target.btnConfirmExtend = Utils.castView(view, R.id.btn_confirm_extend, "field 'btnConfirmExtend'", FloatingActionButton.class);
    btnConfirmExtendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The FloatingActionMenu is bound without a click listener, so any opening or closing
    // behaviour comes from the menu widget or the activity.
    target.menuAction = Utils.findRequiredViewAsType(source, R.id.menu_action, "field 'menuAction'", FloatingActionMenu.class);
    // Bound under the bare id names img and txt, exactly as the layout declares them.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    target.txtResultContent = Utils.findRequiredViewAsType(source, R.id.txt_result_content, "field 'txtResultContent'", TextView.class);
    target.viewResultContent = Utils.findRequiredViewAsType(source, R.id.view_result_content, "field 'viewResultContent'", LinearLayout.class);
    target.emptyState = Utils.findRequiredViewAsType(source, R.id.empty_state, "field 'emptyState'", LinearLayout.class);
    target.indicatorTask = Utils.findRequiredViewAsType(source, R.id.indicator_task, "field 'indicatorTask'", CircleIndicator.class);
    target.indicatorResult = Utils.findRequiredViewAsType(source, R.id.indicator_result, "field 'indicatorResult'", CircleIndicator.class);
    target.viewImageTask = Utils.findRequiredViewAsType(source, R.id.view_image_task, "field 'viewImageTask'", RelativeLayout.class);
    target.viewImageResult = Utils.findRequiredViewAsType(source, R.id.view_image_result, "field 'viewImageResult'", RelativeLayout.class);
    // btnMore is the last listener-bearing view. It gets its listener only if every lookup above
    // succeeded.
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onViewClicked'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", ImageView.class);
    btnMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local variable so the field can be cleared first while the fields
    // below are still reachable through the copy.
    TaskDetailActivity target = this.target;
    // Guards against a double unbind. The second call finds target already null and throws instead
    // of calling setOnClickListener on the nulled click-view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor filled, so the activity stops holding references to its
    // view tree after unbind.
    target.imgBack = null;
    target.txtTitle = null;
    target.titleView = null;
    target.txtChecklist = null;
    target.viewChecklist = null;
    target.vpImageTask = null;
    target.txtContent = null;
    target.txtCreateAt = null;
    target.txtDeadline = null;
    target.lnDeadline = null;
    target.txtDepartment = null;
    target.lnDepartment = null;
    target.txtLocation = null;
    target.lnLocation = null;
    target.txtSeen = null;
    target.btnSeen = null;
    target.txtGetTaskAt = null;
    target.lnReceiveAt = null;
    target.txtFinishedAt = null;
    target.lnFinishAt = null;
    target.txtPriority = null;
    target.txtStatus = null;
    target.imgCreatedStaff = null;
    target.txtCreatedStaffName = null;
    target.txtCreatedStaffDepartment = null;
    target.btnCallCreatedStaff = null;
    target.btnCreatedStaff = null;
    target.viewCreatedStaff = null;
    target.imgReceivedStaff = null;
    target.txtReceivedStaffName = null;
    target.txtReceivedStaffDepartment = null;
    target.btnCallReceivedStaff = null;
    target.btnReceivedStaff = null;
    target.txtStaffGetTaskAt = null;
    target.viewReceivedStaff = null;
    target.vpImageResult = null;
    target.txtResultFinishedAt = null;
    target.viewResult = null;
    target.txtStatistical = null;
    target.txtTimeCreateReceive = null;
    target.lnTimeCreateReceive = null;
    target.txtTimeReceiveFinish = null;
    target.lnTimeReceiveFinish = null;
    target.txtTimeCreateFinish = null;
    target.lnTimeCreateFinish = null;
    target.txtConclude = null;
    target.lnConclude = null;
    target.viewStatistical = null;
    target.rcvTimeline = null;
    target.viewAll = null;
    target.btnGetTask = null;
    target.btnGiveTask = null;
    target.btnNext = null;
    target.btnFinish = null;
    target.btnExtend = null;
    target.btnConfirmExtend = null;
    target.menuAction = null;
    target.img = null;
    target.txt = null;
    target.txtResultContent = null;
    target.viewResultContent = null;
    target.emptyState = null;
    target.indicatorTask = null;
    target.indicatorResult = null;
    target.viewImageTask = null;
    target.viewImageResult = null;
    target.btnMore = null;

    // Each anonymous listener captured the activity through the final constructor parameter.
    // Setting the listener to null drops the link from the view back to the activity, and nulling
    // the field drops this object's reference to the view.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    btnSeenClickView.setOnClickListener(null);
    btnSeenClickView = null;
    btnCallCreatedStaffClickView.setOnClickListener(null);
    btnCallCreatedStaffClickView = null;
    btnCreatedStaffClickView.setOnClickListener(null);
    btnCreatedStaffClickView = null;
    btnCallReceivedStaffClickView.setOnClickListener(null);
    btnCallReceivedStaffClickView = null;
    btnReceivedStaffClickView.setOnClickListener(null);
    btnReceivedStaffClickView = null;
    btnGetTaskClickView.setOnClickListener(null);
    btnGetTaskClickView = null;
    btnGiveTaskClickView.setOnClickListener(null);
    btnGiveTaskClickView = null;
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;
    btnFinishClickView.setOnClickListener(null);
    btnFinishClickView = null;
    btnExtendClickView.setOnClickListener(null);
    btnExtendClickView = null;
    btnConfirmExtendClickView.setOnClickListener(null);
    btnConfirmExtendClickView = null;
    btnMoreClickView.setOnClickListener(null);
    btnMoreClickView = null;
  }
}
