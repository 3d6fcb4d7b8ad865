/*
 * Assigns the name and result text views and the nested image RecyclerView of a
 * ChecklistReportAdapter.ViewHolder by id, and clears all three on unbind. Each lookup throws if
 * its id is missing from the row or has another view type.
 */
package com.zaldara.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldara.R;

public class ChecklistReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChecklistReportAdapter.ViewHolder target;

  @UiThread
  public ChecklistReportAdapter$ViewHolder_ViewBinding(ChecklistReportAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.checklistName = Utils.findRequiredViewAsType(source, R.id.checklist_name, "field 'checklistName'", TextView.class);
    target.txtResult = Utils.findRequiredViewAsType(source, R.id.txtResult, "field 'txtResult'", TextView.class);
    target.rcvImage = Utils.findRequiredViewAsType(source, R.id.rcv_image, "field 'rcvImage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChecklistReportAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checklistName = null;
    target.txtResult = null;
    target.rcvImage = null;
  }
}
