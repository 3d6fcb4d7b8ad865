/*
 * Wires the view fields of UpdateTaskActivity to views in its layout and later releases them. The
 * constructor looks up each id under a root view, casts it to the field's type and stores it on
 * the activity. Eight of those views also get a debouncing click listener that hands the clicked
 * view to the activity's onViewClicked, and their View references are kept here. unbind undoes
 * this once: it drops the activity reference, nulls every bound field and detaches the eight
 * listeners. Construction must come after the layout exists, and unbind may run only once per
 * instance.
 */
package com.zaldara.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldara.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.relex.circleindicator.CircleIndicator;

public class UpdateTaskActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, and that null is how a
   * second unbind call is detected.
   */
  private UpdateTaskActivity target;

  /**
   * This field and the seven View fields below hold the views that got click listeners, so unbind
   * can detach them. Each one points at the same object as the matching activity field.
   */
  private View imgBackView;

  private View txtDeadlineView;

  private View btnCallCreatedStaffView;

  private View btnUserCreateView;

  private View txtQuarterPerformView;

  private View txtQuarterSupportView;

  private View btnCancelView;

  private View btnSaveView;

  /**
   * Binds against the window's decor view, so every id below is searched across the whole window.
   * The content view must already be set, or the required lookups throw.
   */
  @UiThread
  public UpdateTaskActivity_ViewBinding(UpdateTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every view under source, which can be any ancestor of the layout. A missing id, or a
   * view of another type, stops binding with an exception that names the field, and fields
   * assigned before that point stay assigned.
   */
  @UiThread
  public UpdateTaskActivity_ViewBinding(final UpdateTaskActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view, so the found view can be both cast into the
    // activity field and given a listener.
    View view;
    // The untyped lookup is used here because the plain view is still needed for the listener. The
    // description names both the field and the method, so an error says which binding failed.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind clears the listener. The debouncing base drops a rapid second tap, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so onViewClicked has to tell the eight sources apart by the
        // view it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // Views without a listener use the typed lookup, which finds and casts in one call.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    target.txtChecklist = Utils.findRequiredViewAsType(source, R.id.txt_checklist, "field 'txtChecklist'", TextView.class);
    target.viewChecklist = Utils.findRequiredViewAsType(source, R.id.view_checklist, "field 'viewChecklist'", CardView.class);
    target.vpImageTask = Utils.findRequiredViewAsType(source, R.id.vp_image_task, "field 'vpImageTask'", ViewPager.class);
    target.indicatorTask = Utils.findRequiredViewAsType(source, R.id.indicator_task, "field 'indicatorTask'", CircleIndicator.class);
    target.viewImageTask = Utils.findRequiredViewAsType(source, R.id.view_image_task, "field 'viewImageTask'", RelativeLayout.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtNote = Utils.findRequiredViewAsType(source, R.id.edt_note, "field 'edtNote'", TextView.class);
    target.txtFloor = Utils.findRequiredViewAsType(source, R.id.txt_floor, "field 'txtFloor'", TextView.class);
    target.txtFacility = Utils.findRequiredViewAsType(source, R.id.txt_facility, "field 'txtFacility'", TextView.class);
    target.edtRoom = Utils.findRequiredViewAsType(source, R.id.edt_room, "field 'edtRoom'", EditText.class);
    target.txtDateCreate = Utils.findRequiredViewAsType(source, R.id.txt_date_create, "field 'txtDateCreate'", TextView.class);
    // Same pattern as img_back: the deadline text is clickable and shares the single onViewClicked
    // handler.
    view = Utils.findRequiredView(source, R.id.txt_deadline, "field 'txtDeadline' and method 'onViewClicked'");
    target.txtDeadline = Utils.castView(view, R.id.txt_deadline, "field 'txtDeadline'", TextView.class);
    txtDeadlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtDateFinish = Utils.findRequiredViewAsType(source, R.id.txt_date_finish, "field 'txtDateFinish'", TextView.class);
    target.txtTaskType = Utils.findRequiredViewAsType(source, R.id.txt_task_type, "field 'txtTaskType'", TextView.class);
    target.txtDeadlineItem = Utils.findRequiredViewAsType(source, R.id.txt_deadline_item, "field 'txtDeadlineItem'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.imgUserCreate = Utils.findRequiredViewAsType(source, R.id.img_user_create, "field 'imgUserCreate'", CircleImageView.class);
    target.txtUserCreateName = Utils.findRequiredViewAsType(source, R.id.txt_user_create_name, "field 'txtUserCreateName'", TextView.class);
    target.txtUserCreateDepartment = Utils.findRequiredViewAsType(source, R.id.txt_user_create_department, "field 'txtUserCreateDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_call_created_staff, "field 'btnCallCreatedStaff' and method 'onViewClicked'");
    target.btnCallCreatedStaff = Utils.castView(view, R.id.btn_call_created_staff, "field 'btnCallCreatedStaff'", ImageView.class);
    btnCallCreatedStaffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_create, "field 'btnUserCreate' and method 'onViewClicked'");
    target.btnUserCreate = Utils.castView(view, R.id.btn_user_create, "field 'btnUserCreate'", RelativeLayout.class);
    btnUserCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtDepartment = Utils.findRequiredViewAsType(source, R.id.txt_department, "field 'txtDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_quarter_perform, "field 'txtQuarterPerform' and method 'onViewClicked'");
    target.txtQuarterPerform = Utils.castView(view, R.id.txt_quarter_perform, "field 'txtQuarterPerform'", TextView.class);
    txtQuarterPerformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_quarter_support, "field 'txtQuarterSupport' and method 'onViewClicked'");
    target.txtQuarterSupport = Utils.castView(view, R.id.txt_quarter_support, "field 'txtQuarterSupport'", TextView.class);
    txtQuarterSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewReceivedStaff = Utils.findRequiredViewAsType(source, R.id.view_received_staff, "field 'viewReceivedStaff'", CardView.class);
    target.txtNumberExetend = Utils.findRequiredViewAsType(source, R.id.txt_number_exetend, "field 'txtNumberExetend'", TextView.class);
    target.txtDeadlineBefore = Utils.findRequiredViewAsType(source, R.id.txt_deadline_before, "field 'txtDeadlineBefore'", TextView.class);
    target.viewResult = Utils.findRequiredViewAsType(source, R.id.view_result, "field 'viewResult'", CardView.class);
    // Cancel and save follow the same pattern and also route to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last fields take no listener. A missing view here still fails the binding after all
    // eight listeners above are already attached.
    target.viewAll = Utils.findRequiredViewAsType(source, R.id.view_all, "field 'viewAll'", ScrollView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    target.emptyState = Utils.findRequiredViewAsType(source, R.id.empty_state, "field 'emptyState'", LinearLayout.class);
    target.viewUserCreate = Utils.findRequiredViewAsType(source, R.id.view_user_create, "field 'viewUserCreate'", CardView.class);
  }

  /**
   * Releases the binding. A second call throws IllegalStateException because target is cleared on
   * the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before clearing this.target lets the rest of the method use the activity
    // while the instance already reads as unbound.
    UpdateTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so they can be collected
    // even if the activity object lives on.
    target.imgBack = null;
    target.txtTitle = null;
    target.titleView = null;
    target.txtChecklist = null;
    target.viewChecklist = null;
    target.vpImageTask = null;
    target.indicatorTask = null;
    target.viewImageTask = null;
    target.edtName = null;
    target.edtNote = null;
    target.txtFloor = null;
    target.txtFacility = null;
    target.edtRoom = null;
    target.txtDateCreate = null;
    target.txtDeadline = null;
    target.txtDateFinish = null;
    target.txtTaskType = null;
    target.txtDeadlineItem = null;
    target.txtStatus = null;
    target.imgUserCreate = null;
    target.txtUserCreateName = null;
    target.txtUserCreateDepartment = null;
    target.btnCallCreatedStaff = null;
    target.btnUserCreate = null;
    target.txtDepartment = null;
    target.txtQuarterPerform = null;
    target.txtQuarterSupport = null;
    target.viewReceivedStaff = null;
    target.txtNumberExetend = null;
    target.txtDeadlineBefore = null;
    target.viewResult = null;
    target.btnCancel = null;
    target.btnSave = null;
    target.viewAll = null;
    target.img = null;
    target.txt = null;
    target.emptyState = null;
    target.viewUserCreate = null;

    // Each listener is detached before its reference is dropped. Otherwise the view would keep its
    // anonymous listener, and through it the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    txtDeadlineView.setOnClickListener(null);
    txtDeadlineView = null;
    btnCallCreatedStaffView.setOnClickListener(null);
    btnCallCreatedStaffView = null;
    btnUserCreateView.setOnClickListener(null);
    btnUserCreateView = null;
    txtQuarterPerformView.setOnClickListener(null);
    txtQuarterPerformView = null;
    txtQuarterSupportView.setOnClickListener(null);
    txtQuarterSupportView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
