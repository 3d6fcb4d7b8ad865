/*
 * Fills the five TextView fields of AccountPersonnelReportAdapter.ViewHolder from a row view and
 * clears them again. The constructor looks up each id under source and casts it, and throws if an
 * id is absent or the view is not a TextView. unbind clears the holder reference first, so a
 * calling it a second time throws, then nulls the five fields. No click listeners are attached, so
 * nothing else is released.
 */
package com.zaldara.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldara.R;

public class AccountPersonnelReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccountPersonnelReportAdapter.ViewHolder target;

  @UiThread
  public AccountPersonnelReportAdapter$ViewHolder_ViewBinding(
      AccountPersonnelReportAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'txtProgress'", TextView.class);
    target.txtFinished = Utils.findRequiredViewAsType(source, R.id.txt_finished, "field 'txtFinished'", TextView.class);
    target.txtOutOfDate = Utils.findRequiredViewAsType(source, R.id.txt_out_of_date, "field 'txtOutOfDate'", TextView.class);
    target.txtSum = Utils.findRequiredViewAsType(source, R.id.txt_sum, "field 'txtSum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountPersonnelReportAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtProgress = null;
    target.txtFinished = null;
    target.txtOutOfDate = null;
    target.txtSum = null;
  }
}
