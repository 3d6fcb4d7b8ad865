/*
 * Wires the violation-creation screen's views into CreateViolationActivity's fields and sends taps
 * on the back image, department row, time row and save button to the activity's one onViewClicked
 * handler. The constructor looks up each view under a root view, casts it to the field's type and
 * stores it. unbind later clears the same fields and removes the listeners. The four clickable
 * views are also kept in this object's own fields, so their listeners can still be removed after
 * the activity's fields have been nulled. A binding can be unbound only once.
 */
package com.zaldara.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldara.R;

public class CreateViolationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the binding as already released.
   */
  private CreateViolationActivity target;

  /**
   * Kept apart from the activity's fields so that unbind can still reach this view and remove its
   * listener.
   */
  private View imgBackClick;
  private View btnDepartmentClick;
  private View btnTimeClick;
  private View btnSaveClick;

  @UiThread
  public CreateViolationActivity_ViewBinding(CreateViolationActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateViolationActivity_ViewBinding(final CreateViolationActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife puts the description string into the error it raises when no view has this id,
    // so a wrong layout fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClick = view;
    // All four listeners call the same onViewClicked, which must tell the taps apart by view id.
    // The debouncing base class drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are looked up and cast in one step, and a view of another class
    // than the field's fails here.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.edtStaffName = Utils.findRequiredViewAsType(source, R.id.edt_staff_name, "field 'edtStaffName'", EditText.class);
    target.edtStaffId = Utils.findRequiredViewAsType(source, R.id.edt_staff_id, "field 'edtStaffId'", EditText.class);
    target.txtDepartment = Utils.findRequiredViewAsType(source, R.id.txt_department, "field 'txtDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_department, "field 'btnDepartment' and method 'onViewClicked'");
    target.btnDepartment = Utils.castView(view, R.id.btn_department, "field 'btnDepartment'", LinearLayout.class);
    btnDepartmentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtDescribe = Utils.findRequiredViewAsType(source, R.id.edt_describe, "field 'edtDescribe'", EditText.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_time, "field 'btnTime' and method 'onViewClicked'");
    target.btnTime = Utils.castView(view, R.id.btn_time, "field 'btnTime'", LinearLayout.class);
    btnTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    btnSaveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtResult = Utils.findRequiredViewAsType(source, R.id.edt_result, "field 'edtResult'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field nulled before anything is cleared, so a second unbind
    // call meets the check above and throws instead of clearing twice.
    CreateViolationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.edtStaffName = null;
    target.edtStaffId = null;
    target.txtDepartment = null;
    target.btnDepartment = null;
    target.edtDescribe = null;
    target.txtTime = null;
    target.btnTime = null;
    target.btnSave = null;
    target.edtResult = null;

    // Listeners are removed through the retained views because the activity's matching fields were
    // set to null just above.
    imgBackClick.setOnClickListener(null);
    imgBackClick = null;
    btnDepartmentClick.setOnClickListener(null);
    btnDepartmentClick = null;
    btnTimeClick.setOnClickListener(null);
    btnTimeClick = null;
    btnSaveClick.setOnClickListener(null);
    btnSaveClick = null;
  }
}
