/*
 * Links a timeline row holder to its two text views by id, and clears those links when unbind is
 * called.
 */
package com.zaldara.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldara.R;

public class TimelineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TimelineAdapter.ViewHolder target;

  @UiThread
  public TimelineAdapter$ViewHolder_ViewBinding(final TimelineAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails at once if the row layout has no view with this id or the view is not a TextView.
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtAction = Utils.findRequiredViewAsType(source, R.id.txt_action, "field 'txtAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes the holder and clears the field before nulling the views, so a second unbind throws
    // instead of running again.
    TimelineAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTime = null;
    target.txtAction = null;
  }
}
