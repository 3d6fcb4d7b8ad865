/*
 * Binds the seven row views of an InspectionAdapter holder by id from its item view, and clears
 * them again on unbind. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's class name plus "_ViewBinding" and runs this constructor. unbind only nulls what the
 * constructor set.
 */
package com.zaldara.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldara.R;

public class InspectionAdapter$ItemAdapter_ViewBinding implements Unbinder {
  private InspectionAdapter.ItemAdapter target;

  @UiThread
  public InspectionAdapter$ItemAdapter_ViewBinding(InspectionAdapter.ItemAdapter target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when a required id is not found in
    // source.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.txtUserCreate = Utils.findRequiredViewAsType(source, R.id.txt_user_create, "field 'txtUserCreate'", TextView.class);
    target.txtRegion = Utils.findRequiredViewAsType(source, R.id.txt_region, "field 'txtRegion'", TextView.class);
    target.viewRegion = Utils.findRequiredViewAsType(source, R.id.view_region, "field 'viewRegion'", LinearLayout.class);
    target.txtRegion2 = Utils.findRequiredViewAsType(source, R.id.txt_region_2, "field 'txtRegion2'", TextView.class);
    target.viewRegion2 = Utils.findRequiredViewAsType(source, R.id.view_region_2, "field 'viewRegion2'", LinearLayout.class);
    target.tvChecklistCount = Utils.findRequiredViewAsType(source, R.id.tv_checklist_count, "field 'tvChecklistCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionAdapter.ItemAdapter target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.txtUserCreate = null;
    target.txtRegion = null;
    target.viewRegion = null;
    target.txtRegion2 = null;
    target.viewRegion2 = null;
    target.tvChecklistCount = null;
  }
}
