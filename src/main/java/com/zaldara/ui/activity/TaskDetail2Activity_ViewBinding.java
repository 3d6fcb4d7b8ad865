/*
 * Binds the views of the task-detail layout to the fields of a TaskDetail2Activity and later
 * clears them. The constructor looks up each view by resource id under a root view, checks its
 * type and assigns it to the matching activity field. Four clickable views also get a debounced
 * listener that forwards to the activity's single onViewClicked handler. unbind reverses all of
 * this, nulling every field and detaching those listeners, and may run only once per binding.
 */
package com.zaldara.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldara.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.relex.circleindicator.CircleIndicator;

/**
 * Between construction and unbind this holds the target and the four views that carry listeners; a
 * null target shows the binding has already been cleared.
 */
public class TaskDetail2Activity_ViewBinding implements Unbinder {
  private TaskDetail2Activity target;

  /**
   * Kept only so unbind can remove this view's click listener after the activity's own field has
   * been nulled.
   */
  private View imgBackView;

  private View btnMoreView;

  private View btnCallUserCreateView;

  private View btnUserCreateView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the first required lookup fails.
   */
  @UiThread
  public TaskDetail2Activity_ViewBinding(TaskDetail2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below must find its id under source. findRequiredView and findRequiredViewAsType
   * throw IllegalStateException naming the quoted field when an id is missing or the view has the
   * wrong type, so one bad id fails the whole bind.
   */
  @UiThread
  public TaskDetail2Activity_ViewBinding(final TaskDetail2Activity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message, to show which field and method
    // the missing id was meant for.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the field description if
    // the layout uses another type.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Saved so unbind can still reach the view to remove its listener after target.imgBack has
    // been set to null.
    imgBackView = view;
    // The debouncing listener drops a click that arrives before the previous click's handling has
    // re-enabled clicks on the main thread, so a quick double tap reaches onViewClicked once. The
    // anonymous class captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call this same method, so the view passed as p0 is the only
        // thing that tells them apart.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onViewClicked'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", ImageView.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These lookups are independent of each other, so their order does not change the result; each
    // one fails the bind on a missing id or a wrong type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    target.txtChecklist = Utils.findRequiredViewAsType(source, R.id.txt_checklist, "field 'txtChecklist'", TextView.class);
    target.viewChecklist = Utils.findRequiredViewAsType(source, R.id.view_checklist, "field 'viewChecklist'", CardView.class);
    target.vpImageTask = Utils.findRequiredViewAsType(source, R.id.vp_image_task, "field 'vpImageTask'", ViewPager.class);
    target.indicatorTask = Utils.findRequiredViewAsType(source, R.id.indicator_task, "field 'indicatorTask'", CircleIndicator.class);
    target.viewImageTask = Utils.findRequiredViewAsType(source, R.id.view_image_task, "field 'viewImageTask'", RelativeLayout.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.lnNote = Utils.findRequiredViewAsType(source, R.id.ln_note, "field 'lnNote'", LinearLayout.class);
    target.txtNote = Utils.findRequiredViewAsType(source, R.id.txt_note, "field 'txtNote'", TextView.class);
    target.txtFloor = Utils.findRequiredViewAsType(source, R.id.txt_floor, "field 'txtFloor'", TextView.class);
    target.lnFloor = Utils.findRequiredViewAsType(source, R.id.ln_floor, "field 'lnFloor'", LinearLayout.class);
    target.txtFacility = Utils.findRequiredViewAsType(source, R.id.txt_facility, "field 'txtFacility'", TextView.class);
    target.lnFacility = Utils.findRequiredViewAsType(source, R.id.ln_facility, "field 'lnFacility'", LinearLayout.class);
    target.lnRoom = Utils.findRequiredViewAsType(source, R.id.ln_room, "field 'lnRoom'", LinearLayout.class);
    target.txtRoom = Utils.findRequiredViewAsType(source, R.id.txt_room, "field 'txtRoom'", TextView.class);
    target.txtCreateAt = Utils.findRequiredViewAsType(source, R.id.txt_create_at, "field 'txtCreateAt'", TextView.class);
    target.lnCreateAt = Utils.findRequiredViewAsType(source, R.id.ln_create_at, "field 'lnCreateAt'", LinearLayout.class);
    target.txtDeadline = Utils.findRequiredViewAsType(source, R.id.txt_deadline, "field 'txtDeadline'", TextView.class);
    target.lnDeadline = Utils.findRequiredViewAsType(source, R.id.ln_deadline, "field 'lnDeadline'", LinearLayout.class);
    target.txtDateFinish = Utils.findRequiredViewAsType(source, R.id.txt_date_finish, "field 'txtDateFinish'", TextView.class);
    target.lnDateFinish = Utils.findRequiredViewAsType(source, R.id.ln_date_finish, "field 'lnDateFinish'", LinearLayout.class);
    target.txtTaskType = Utils.findRequiredViewAsType(source, R.id.txt_task_type, "field 'txtTaskType'", TextView.class);
    target.lnTaskType = Utils.findRequiredViewAsType(source, R.id.ln_task_type, "field 'lnTaskType'", LinearLayout.class);
    target.lnDeadlineItem = Utils.findRequiredViewAsType(source, R.id.ln_deadline_item, "field 'lnDeadlineItem'", LinearLayout.class);
    target.txtDeadlineItem = Utils.findRequiredViewAsType(source, R.id.txt_deadline_item, "field 'txtDeadlineItem'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    // The view with this id must be a CircleImageView or a subclass of it for the type check to
    // pass.
    target.imgUserCreate = Utils.findRequiredViewAsType(source, R.id.img_user_create, "field 'imgUserCreate'", CircleImageView.class);
    target.txtUserCreateName = Utils.findRequiredViewAsType(source, R.id.txt_user_create_name, "field 'txtUserCreateName'", TextView.class);
    target.txtUserCreateDepartment = Utils.findRequiredViewAsType(source, R.id.txt_user_create_department, "field 'txtUserCreateDepartment'", TextView.class);
    // Same steps as for img_back: look up the view, cast it, save it for unbind, then attach the
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.btn_call_user_create, "field 'btnCallUserCreate' and method 'onViewClicked'");
    target.btnCallUserCreate = Utils.castView(view, R.id.btn_call_user_create, "field 'btnCallUserCreate'", ImageView.class);
    btnCallUserCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_create, "field 'btnUserCreate' and method 'onViewClicked'");
    // Unlike the other three clickable views, this one is cast to a RelativeLayout, so a container
    // rather than an image receives the click.
    target.btnUserCreate = Utils.castView(view, R.id.btn_user_create, "field 'btnUserCreate'", RelativeLayout.class);
    btnUserCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewUserCreate = Utils.findRequiredViewAsType(source, R.id.view_user_create, "field 'viewUserCreate'", CardView.class);
    target.txtDepartment = Utils.findRequiredViewAsType(source, R.id.txt_department, "field 'txtDepartment'", TextView.class);
    target.lnDepartment = Utils.findRequiredViewAsType(source, R.id.ln_department, "field 'lnDepartment'", LinearLayout.class);
    target.txtQuarterPerform = Utils.findRequiredViewAsType(source, R.id.txt_quarter_perform, "field 'txtQuarterPerform'", TextView.class);
    target.lnQuarterPerform = Utils.findRequiredViewAsType(source, R.id.ln_quarter_perform, "field 'lnQuarterPerform'", LinearLayout.class);
    target.txtQuarterSupport = Utils.findRequiredViewAsType(source, R.id.txt_quarter_support, "field 'txtQuarterSupport'", TextView.class);
    target.lnQuarterSupport = Utils.findRequiredViewAsType(source, R.id.ln_quarter_support, "field 'lnQuarterSupport'", LinearLayout.class);
    target.viewPerform = Utils.findRequiredViewAsType(source, R.id.view_perform, "field 'viewPerform'", CardView.class);
    target.txtNumberExetend = Utils.findRequiredViewAsType(source, R.id.txt_number_exetend, "field 'txtNumberExetend'", TextView.class);
    target.lnNumberExtend = Utils.findRequiredViewAsType(source, R.id.ln_number_extend, "field 'lnNumberExtend'", LinearLayout.class);
    target.lnDeadlineBefore = Utils.findRequiredViewAsType(source, R.id.ln_deadline_before, "field 'lnDeadlineBefore'", LinearLayout.class);
    target.viewExtend = Utils.findRequiredViewAsType(source, R.id.view_extend, "field 'viewExtend'", CardView.class);
    target.viewAll = Utils.findRequiredViewAsType(source, R.id.view_all, "field 'viewAll'", ScrollView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    target.emptyState = Utils.findRequiredViewAsType(source, R.id.empty_state, "field 'emptyState'", LinearLayout.class);
    target.txtDeadlineBefore = Utils.findRequiredViewAsType(source, R.id.txt_deadline_before, "field 'txtDeadlineBefore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled right away while the local still reaches the
    // activity's fields below.
    TaskDetail2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is nulled, so a later call always hits the check above.
    this.target = null;

    // Drops the activity's references to its views; after this, any use of these fields in the
    // activity throws NullPointerException.
    target.imgBack = null;
    target.txtTitle = null;
    target.btnMore = null;
    target.titleView = null;
    target.txtChecklist = null;
    target.viewChecklist = null;
    target.vpImageTask = null;
    target.indicatorTask = null;
    target.viewImageTask = null;
    target.txtContent = null;
    target.lnNote = null;
    target.txtNote = null;
    target.txtFloor = null;
    target.lnFloor = null;
    target.txtFacility = null;
    target.lnFacility = null;
    target.lnRoom = null;
    target.txtRoom = null;
    target.txtCreateAt = null;
    target.lnCreateAt = null;
    target.txtDeadline = null;
    target.lnDeadline = null;
    target.txtDateFinish = null;
    target.lnDateFinish = null;
    target.txtTaskType = null;
    target.lnTaskType = null;
    target.lnDeadlineItem = null;
    target.txtDeadlineItem = null;
    target.txtStatus = null;
    target.imgUserCreate = null;
    target.txtUserCreateName = null;
    target.txtUserCreateDepartment = null;
    target.btnCallUserCreate = null;
    target.btnUserCreate = null;
    target.viewUserCreate = null;
    target.txtDepartment = null;
    target.lnDepartment = null;
    target.txtQuarterPerform = null;
    target.lnQuarterPerform = null;
    target.txtQuarterSupport = null;
    target.lnQuarterSupport = null;
    target.viewPerform = null;
    target.txtNumberExetend = null;
    target.lnNumberExtend = null;
    target.lnDeadlineBefore = null;
    target.viewExtend = null;
    target.viewAll = null;
    target.img = null;
    target.txt = null;
    target.emptyState = null;
    target.txtDeadlineBefore = null;

    // Listeners are removed through the saved views because the activity's fields are already null
    // here; this also drops each listener's captured reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    btnCallUserCreateView.setOnClickListener(null);
    btnCallUserCreateView = null;
    btnUserCreateView.setOnClickListener(null);
    btnUserCreateView = null;
  }
}
