/*
 * Connects the extend-request screen's title, time, reason and button views to the activity's
 * fields, and sends taps on the back icon, the time row and the save button to its onViewClicked.
 * Each required view is found under the source root and cast to the field's type; if it is absent
 * or of the wrong type, a lookup throws. unbind nulls the activity's fields, then detaches the
 * three listeners held in this class, and can be called only once.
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

public class ExtendRequestActivity_ViewBinding implements Unbinder {
  private ExtendRequestActivity target;

  private View imgBackView;

  private View btnTimeView;

  private View btnSaveView;

  @UiThread
  public ExtendRequestActivity_ViewBinding(ExtendRequestActivity target) {
    // The window's decor view is the lookup root, so the activity's layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtendRequestActivity_ViewBinding(final ExtendRequestActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    // btnTime is a LinearLayout, so the whole row, rather than a button widget, is the tap target.
    view = Utils.findRequiredView(source, R.id.btn_time, "field 'btnTime' and method 'onViewClicked'");
    target.btnTime = Utils.castView(view, R.id.btn_time, "field 'btnTime'", LinearLayout.class);
    btnTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the clicked views get stored references; edtReason and the text views are bound
    // directly.
    target.edtReason = Utils.findRequiredViewAsType(source, R.id.edt_reason, "field 'edtReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    btnSaveView = view;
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
    ExtendRequestActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.txtTime = null;
    target.btnTime = null;
    target.edtReason = null;
    target.btnSave = null;

    // The listeners are detached so that the views stop referencing the activity through the
    // anonymous listener classes.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnTimeView.setOnClickListener(null);
    btnTimeView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
