/*
 * Binds a month row holder's date label and nested list by id from its item view, and nulls both
 * on unbind. ButterKnife.bind in InspectionMonthAdapter.ItemAdapter's constructor finds this class
 * by name.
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

public class InspectionMonthAdapter$ItemAdapter_ViewBinding implements Unbinder {
  private InspectionMonthAdapter.ItemAdapter target;

  @UiThread
  public InspectionMonthAdapter$ItemAdapter_ViewBinding(InspectionMonthAdapter.ItemAdapter target,
      View source) {
    this.target = target;

    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionMonthAdapter.ItemAdapter target = this.target;
    // Throws on a second call, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonth = null;
    target.recyclerView = null;
  }
}
