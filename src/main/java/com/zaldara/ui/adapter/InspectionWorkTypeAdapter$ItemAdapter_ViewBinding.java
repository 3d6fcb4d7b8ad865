/*
 * Binds a work-type row holder's title, nested checklist list and arrow icon by id from its item
 * view, and nulls all three on unbind. ButterKnife.bind in the holder's constructor locates this
 * class by name.
 */
package com.zaldara.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldara.R;

public class InspectionWorkTypeAdapter$ItemAdapter_ViewBinding implements Unbinder {
  private InspectionWorkTypeAdapter.ItemAdapter target;

  @UiThread
  public InspectionWorkTypeAdapter$ItemAdapter_ViewBinding(InspectionWorkTypeAdapter.ItemAdapter target,
      View source) {
    this.target = target;

    // An id missing from source raises an error naming the quoted field.
    target.tvDepartName = Utils.findRequiredViewAsType(source, R.id.tv_depart_name, "field 'tvDepartName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'recyclerView'", RecyclerView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionWorkTypeAdapter.ItemAdapter target = this.target;
    // A repeat unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDepartName = null;
    target.recyclerView = null;
    target.imageView = null;
  }
}
