/*
 * Links a seen-by row holder to its avatar image and two text views by id, and clears those links
 * when unbind is called.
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

public class UserSeenAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserSeenAdapter.ViewHolder target;

  @UiThread
  public UserSeenAdapter$ViewHolder_ViewBinding(final UserSeenAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails at once if the layout lacks img_avatar or the view there is not a CircleImageView.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking the holder and nulling the field first means a second unbind throws "Bindings already
    // cleared." instead of clearing twice.
    UserSeenAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.txtName = null;
    target.txtTime = null;
  }
}
