/*
 * Copies the five views of a member row out of an inflated item_member layout into a
 * MemberAdapter.ViewHolder's fields, and clears them again later. The constructor must finish
 * before the holder's fields are read, and unbind can succeed only once.
 */
package com.zaldara.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldara.R;

public class MemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemberAdapter.ViewHolder target;

  @UiThread
  public MemberAdapter$ViewHolder_ViewBinding(final MemberAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id inside source and casts it to the field's type; when no
    // view has that id, it fails with an error that names the field.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtAdmin = Utils.findRequiredViewAsType(source, R.id.txt_admin, "field 'txtAdmin'", TextView.class);
    target.btnAdmin = Utils.findRequiredViewAsType(source, R.id.btn_admin, "field 'btnAdmin'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.txtName = null;
    target.txtAdmin = null;
    target.btnAdmin = null;
    target.btnDelete = null;
  }
}
