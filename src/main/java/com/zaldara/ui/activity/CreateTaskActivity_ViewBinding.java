/*
 * Wires the activity's annotated fields and its click handler to the views of its layout. The
 * constructor looks up each view by id with required lookups that fail when the view is absent. It
 * casts each view to its field type and stores it on the activity. Six views also get a debouncing
 * click listener that forwards to onViewClicked, and their references are kept in fields so unbind
 * can remove the listeners. unbind clears the fields of the activity and the listeners, and
 * refuses to run twice.
 */
package com.zaldara.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldara.R;

public class CreateTaskActivity_ViewBinding implements Unbinder {
  private CreateTaskActivity target;

  /**
   * Holds a clickable view so unbind can detach its listener after the activity's own field has
   * been cleared.
   */
  private View view2131361850;

  private View view2131361856;

  private View view2131361904;

  private View view2131362031;

  private View view2131362384;

  private View view2131362347;

  @UiThread
  public CreateTaskActivity_ViewBinding(CreateTaskActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateTaskActivity_ViewBinding(final CreateTaskActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that needed this view and goes into the
    // error raised when it is missing.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131362031 = view;
    // The debouncing listener drops a rapid second click, so a double tap on Save does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling only need a typed lookup and keep no extra reference.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtChecklist = Utils.findRequiredViewAsType(source, R.id.txt_checklist, "field 'txtChecklist'", TextView.class);
    target.viewChecklist = Utils.findRequiredViewAsType(source, R.id.view_checklist, "field 'viewChecklist'", LinearLayout.class);
    target.edtRoom = Utils.findRequiredViewAsType(source, R.id.edt_room, "field 'edtRoom'", EditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_image, "field 'btnAddImage' and method 'onViewClicked'");
    target.btnAddImage = Utils.castView(view, R.id.btn_add_image, "field 'btnAddImage'", TextView.class);
    view2131361850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvImage = Utils.findRequiredViewAsType(source, R.id.rcv_image, "field 'rcvImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    view2131361856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2131361904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitleTaskType = Utils.findRequiredViewAsType(source, R.id.txt_title_task_type, "field 'txtTitleTaskType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_task_type, "field 'txtTaskType' and method 'onViewClicked'");
    target.txtTaskType = Utils.castView(view, R.id.txt_task_type, "field 'txtTaskType'", TextView.class);
    view2131362384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitleQuarter = Utils.findRequiredViewAsType(source, R.id.txt_title_quarter, "field 'txtTitleQuarter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_quarter, "field 'txtQuarter' and method 'onViewClicked'");
    target.txtQuarter = Utils.castView(view, R.id.txt_quarter, "field 'txtQuarter'", TextView.class);
    view2131362347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTaskActivity target = this.target;
    // target is nulled on the first call, so this check makes a second unbind fail instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.txtChecklist = null;
    target.viewChecklist = null;
    target.edtRoom = null;
    target.edtName = null;
    target.btnAddImage = null;
    target.rcvImage = null;
    target.btnCancel = null;
    target.btnSave = null;
    target.txtTitleTaskType = null;
    target.txtTaskType = null;
    target.txtTitleQuarter = null;
    target.txtQuarter = null;

    // Detaching the listeners stops clicks after unbinding from reaching an activity whose fields
    // are now null.
    view2131362031.setOnClickListener(null);
    view2131362031 = null;
    view2131361850.setOnClickListener(null);
    view2131361850 = null;
    view2131361856.setOnClickListener(null);
    view2131361856 = null;
    view2131361904.setOnClickListener(null);
    view2131361904 = null;
    view2131362384.setOnClickListener(null);
    view2131362384 = null;
    view2131362347.setOnClickListener(null);
    view2131362347 = null;
  }
}
