/*
 * Fills a MessageAdapter.ViewHolder's six view fields from an inflated item_message layout and
 * empties them again on unbind. MessageAdapter's bind reads all six, so this constructor has to
 * finish before a holder is bound.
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

public class MessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.ViewHolder target;

  @UiThread
  public MessageAdapter$ViewHolder_ViewBinding(final MessageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup searches source for the id and casts the result; a missing view stops
    // binding with an error that names the field.
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.llBody = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'llBody'", LinearLayout.class);
    target.txtSender = Utils.findRequiredViewAsType(source, R.id.txt_sender, "field 'txtSender'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.llImages = Utils.findRequiredViewAsType(source, R.id.ll_images, "field 'llImages'", LinearLayout.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag: unbind nulls it first, so a repeat call throws here
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.llBody = null;
    target.txtSender = null;
    target.txtContent = null;
    target.llImages = null;
    target.txtTime = null;
  }
}
