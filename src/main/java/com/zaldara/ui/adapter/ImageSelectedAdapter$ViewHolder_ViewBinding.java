/*
 * Binds the image and delete views of an ImageSelectedAdapter row by id into the holder's fields;
 * unbind clears them once.
 */
package com.zaldara.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldara.R;

public class ImageSelectedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImageSelectedAdapter.ViewHolder target;

  @UiThread
  public ImageSelectedAdapter$ViewHolder_ViewBinding(final ImageSelectedAdapter.ViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageSelectedAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.btnDelete = null;
  }
}
