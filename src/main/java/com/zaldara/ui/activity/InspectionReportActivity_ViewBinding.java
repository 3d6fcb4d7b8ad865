/*
 * Binds the inspection report screen's back icon, title, e-mail field, export button and list to
 * the activity, and routes taps on the back icon and export button to its onViewClicked. Views are
 * found by id under the source root; a missing view or wrong type throws. unbind clears the
 * activity's fields, then detaches the two stored listeners, and can run only once.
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

public class InspectionReportActivity_ViewBinding implements Unbinder {
  private InspectionReportActivity target;

  private View imgBackView;

  private View btnExportView;

  @UiThread
  public InspectionReportActivity_ViewBinding(InspectionReportActivity target) {
    // The decor view is the root of every lookup, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionReportActivity_ViewBinding(final InspectionReportActivity target, View source) {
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
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    // The export button is both bound to its field and kept here so that its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.btn_export, "field 'btnExport' and method 'onViewClicked'");
    target.btnExport = Utils.castView(view, R.id.btn_export, "field 'btnExport'", TextView.class);
    btnExportView = view;
    // This listener is debounced, so a fast double tap on export reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list has no click handler, so it is bound in a single call and not stored here.
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionReportActivity target = this.target;
    // Once target has been cleared, a repeat unbind throws instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.edtEmail = null;
    target.btnExport = null;
    target.rcv = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous classes.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnExportView.setOnClickListener(null);
    btnExportView = null;
  }
}
