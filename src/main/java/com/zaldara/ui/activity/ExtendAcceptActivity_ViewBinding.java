/*
 * Binds ExtendAcceptActivity's fields to the views of its layout and sends taps on the back image,
 * new-deadline row and save button to the activity's onViewClicked. The constructor resolves each
 * view under a root view and casts it to the field's type. unbind nulls those fields and removes
 * the three listeners through references kept in this object. The order matters: the target is
 * released first, so a later unbind call fails instead of running twice.
 */
package com.zaldara.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldara.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class ExtendAcceptActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private ExtendAcceptActivity target;

  /**
   * Retained so that unbind can remove listeners even after the activity's own field for the view
   * is nulled.
   */
  private View imgBackClick;
  private View btnNewDeadlineClick;
  private View btnSaveClick;

  @UiThread
  public ExtendAcceptActivity_ViewBinding(ExtendAcceptActivity target) {
    // Binding against the decor view makes the search cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtendAcceptActivity_ViewBinding(final ExtendAcceptActivity target, View source) {
    this.target = target;

    View view;
    // The description text is put into the error raised when the id is absent, so a layout without
    // this view fails as soon as binding starts.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClick = view;
    // Each tap target gets its own debounced listener, but all of them call the one onViewClicked,
    // which branches on the view id. Rapid repeat taps are dropped before doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtTimeExtend = Utils.findRequiredViewAsType(source, R.id.txt_time_extend, "field 'txtTimeExtend'", TextView.class);
    target.txtTimeChange = Utils.findRequiredViewAsType(source, R.id.txt_time_change, "field 'txtTimeChange'", TextView.class);
    target.txtReason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'txtReason'", TextView.class);
    // The two radio buttons are bound with no listener, because the activity listens for changes
    // on the segmented group.
    target.rbAccept = Utils.findRequiredViewAsType(source, R.id.rb_accept, "field 'rbAccept'", RadioButton.class);
    target.rbNotAccpet = Utils.findRequiredViewAsType(source, R.id.rb_not_accpet, "field 'rbNotAccpet'", RadioButton.class);
    // The view under this id must be the segmented library's group class, or the cast fails during
    // binding.
    target.segmented = Utils.findRequiredViewAsType(source, R.id.segmented, "field 'segmented'", SegmentedGroup.class);
    target.titleNewDeadline = Utils.findRequiredViewAsType(source, R.id.title_new_deadline, "field 'titleNewDeadline'", LinearLayout.class);
    target.txtNewDeadline = Utils.findRequiredViewAsType(source, R.id.txt_new_deadline, "field 'txtNewDeadline'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_new_deadline, "field 'btnNewDeadline' and method 'onViewClicked'");
    target.btnNewDeadline = Utils.castView(view, R.id.btn_new_deadline, "field 'btnNewDeadline'", LinearLayout.class);
    btnNewDeadlineClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleNotAccept = Utils.findRequiredViewAsType(source, R.id.title_not_accept, "field 'titleNotAccept'", LinearLayout.class);
    target.edtReason = Utils.findRequiredViewAsType(source, R.id.edt_reason, "field 'edtReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    btnSaveClick = view;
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
    // Local copy taken before the field is nulled, so the fields below can still be cleared
    // through it.
    ExtendAcceptActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.txtTimeExtend = null;
    target.txtTimeChange = null;
    target.txtReason = null;
    target.rbAccept = null;
    target.rbNotAccpet = null;
    target.segmented = null;
    target.titleNewDeadline = null;
    target.txtNewDeadline = null;
    target.btnNewDeadline = null;
    target.titleNotAccept = null;
    target.edtReason = null;
    target.btnSave = null;

    // Removing listeners from the retained views stops later taps from calling into an activity
    // whose fields are now null.
    imgBackClick.setOnClickListener(null);
    imgBackClick = null;
    btnNewDeadlineClick.setOnClickListener(null);
    btnNewDeadlineClick = null;
    btnSaveClick.setOnClickListener(null);
    btnSaveClick = null;
  }
}
