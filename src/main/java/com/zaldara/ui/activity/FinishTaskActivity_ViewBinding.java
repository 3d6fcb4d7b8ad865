/*
 * Binds the finish-task screen's back icon, result field, add-image button, image list and save
 * button to the activity, and routes taps on the three buttons to its onViewClicked. Lookups run
 * under the source root and throw when an id is missing or the view has another type. unbind
 * reverses both steps and may be called once.
 */
package com.zaldara.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldara.R;

public class FinishTaskActivity_ViewBinding implements Unbinder {
  private FinishTaskActivity target;

  private View imgBackView;

  private View btnAddImageView;

  private View btnSaveView;

  @UiThread
  public FinishTaskActivity_ViewBinding(FinishTaskActivity target) {
    // The decor view is used as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinishTaskActivity_ViewBinding(final FinishTaskActivity target, View source) {
    this.target = target;

    View view;
    // The message string is used only in the exception thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtResult = Utils.findRequiredViewAsType(source, R.id.edt_result, "field 'edtResult'", EditText.class);
    // The add-image tap goes to the same onViewClicked, which tells the buttons apart by id.
    view = Utils.findRequiredView(source, R.id.btn_add_image, "field 'btnAddImage' and method 'onViewClicked'");
    target.btnAddImage = Utils.castView(view, R.id.btn_add_image, "field 'btnAddImage'", TextView.class);
    btnAddImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView is bound without a listener, so no reference to it is kept here.
    target.rcvImage = Utils.findRequiredViewAsType(source, R.id.rcv_image, "field 'rcvImage'", RecyclerView.class);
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
    FinishTaskActivity target = this.target;
    // Calling unbind a second time throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.edtResult = null;
    target.btnAddImage = null;
    target.rcvImage = null;
    target.btnSave = null;

    // The listeners are detached last, after the activity's fields have been nulled.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnAddImageView.setOnClickListener(null);
    btnAddImageView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
