/*
 * Binds tv_month and rcv straight onto an InspectionMonthAdapter's own fields, not its holder's,
 * from whatever source view is passed, and nulls them on unbind. A second unbind throws because
 * target is already null.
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

public class InspectionMonthAdapter_ViewBinding implements Unbinder {
  private InspectionMonthAdapter target;

  @UiThread
  public InspectionMonthAdapter_ViewBinding(InspectionMonthAdapter target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised if source lacks the id.
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionMonthAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonth = null;
    target.rcv = null;
  }
}
