/*
 * Assigns the avatar, delete button and name fields of a ContactSelectedAdapter.ViewHolder by id,
 * and clears them on unbind. Each lookup throws if its view is missing or is not of the expected
 * type.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactSelectedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContactSelectedAdapter.ViewHolder target;

  @UiThread
  public ContactSelectedAdapter$ViewHolder_ViewBinding(ContactSelectedAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactSelectedAdapter.ViewHolder target = this.target;
    // Bindings can be cleared once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.btnDelete = null;
    target.txtName = null;
  }
}
