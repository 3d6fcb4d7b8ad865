/*
 * Wires TimelineActivity to its layout. The constructor looks up the back image, the title text
 * and the list by id, stores them in the activity's fields and routes back clicks to
 * onViewClicked. unbind reverses this once: it clears those fields and the click listener, then
 * keeps no reference to the activity.
 */
package com.zaldara.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldara.R;

public class TimelineActivity_ViewBinding implements Unbinder {
  private TimelineActivity target;

  private View imgBackView;

  @UiThread
  public TimelineActivity_ViewBinding(TimelineActivity target) {
    // Binding to the whole window lets every id in the activity's content view be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimelineActivity_ViewBinding(final TimelineActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops a repeat click that follows too quickly, so a fast double tap
    // on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.rcv = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
