/*
 * Assigns the six text views of a statistics row to a ReportAdapter.ViewHolder when the holder is
 * created, and sets them back to null on unbind. ReportAdapter.onBindViewHolder writes all six, so
 * an id missing from item_task_statistic makes this constructor fail instead of the bind.
 */
package com.zaldara.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldara.R;

public class ReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReportAdapter.ViewHolder target;

  @UiThread
  public ReportAdapter$ViewHolder_ViewBinding(final ReportAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each call looks up the id under source and casts the view to TextView, failing with a
    // message that names the field.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtNew = Utils.findRequiredViewAsType(source, R.id.txt_new, "field 'txtNew'", TextView.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'txtProgress'", TextView.class);
    target.txtFinished = Utils.findRequiredViewAsType(source, R.id.txt_finished, "field 'txtFinished'", TextView.class);
    target.txtOutOfDate = Utils.findRequiredViewAsType(source, R.id.txt_out_of_date, "field 'txtOutOfDate'", TextView.class);
    target.txtSum = Utils.findRequiredViewAsType(source, R.id.txt_sum, "field 'txtSum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportAdapter.ViewHolder target = this.target;
    // Unbind runs once; afterwards target is null, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtNew = null;
    target.txtProgress = null;
    target.txtFinished = null;
    target.txtOutOfDate = null;
    target.txtSum = null;
  }
}
