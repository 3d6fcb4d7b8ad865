/*
 * Assigns the image and delete-button fields of a ChecklistImageAdapter.ViewHolder by id, and
 * clears them on unbind. Each lookup throws if its view is missing or is not an ImageView.
 */
package com.zaldara.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldara.R;

public class ChecklistImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChecklistImageAdapter.ViewHolder target;

  @UiThread
  public ChecklistImageAdapter$ViewHolder_ViewBinding(ChecklistImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChecklistImageAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.btnDelete = null;
  }
}
