/*
 * Binds a report row holder's work-type name, nested checklist list, score and percent views by
 * id, and nulls all four on unbind. ButterKnife.bind in the holder's constructor finds this class
 * by name, and the holder's bind method then writes into these fields.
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

public class InspectionReportAdapter$ItemAdapter_ViewBinding implements Unbinder {
  private InspectionReportAdapter.ItemAdapter target;

  @UiThread
  public InspectionReportAdapter$ItemAdapter_ViewBinding(InspectionReportAdapter.ItemAdapter target,
      View source) {
    this.target = target;

    // Each lookup raises an error naming the field if its id is absent from source.
    target.tvDepartName = Utils.findRequiredViewAsType(source, R.id.tv_depart_name, "field 'tvDepartName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'recyclerView'", RecyclerView.class);
    target.txtScore = Utils.findRequiredViewAsType(source, R.id.txt_score, "field 'txtScore'", TextView.class);
    target.txtPercent = Utils.findRequiredViewAsType(source, R.id.txt_percent, "field 'txtPercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionReportAdapter.ItemAdapter target = this.target;
    // Clearing twice throws, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDepartName = null;
    target.recyclerView = null;
    target.txtScore = null;
    target.txtPercent = null;
  }
}
