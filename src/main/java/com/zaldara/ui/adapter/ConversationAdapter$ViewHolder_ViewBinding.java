/*
 * Binds the avatar, name, last-message and unread views of a ConversationAdapter row by id into
 * the holder's fields; unbind clears them once.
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

public class ConversationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConversationAdapter.ViewHolder target;

  @UiThread
  public ConversationAdapter$ViewHolder_ViewBinding(final ConversationAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtLastMessage = Utils.findRequiredViewAsType(source, R.id.txt_last_message, "field 'txtLastMessage'", TextView.class);
    target.txtUnread = Utils.findRequiredViewAsType(source, R.id.txt_unread, "field 'txtUnread'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.txtName = null;
    target.txtLastMessage = null;
    target.txtUnread = null;
  }
}
