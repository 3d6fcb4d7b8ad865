/*
 * Connects ListUserSeenActivity's back button, refresh layout, list and empty view to the layout
 * by id, failing when one is absent or of another type. It also wires the back button to
 * onViewClicked. unbind clears every field and the click listener, and refuses a second call.
 */
package com.zaldara.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.zaldara.util.RecyclerViewEmptySupport;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldara.R;

public class ListUserSeenActivity_ViewBinding implements Unbinder {
  private ListUserSeenActivity target;

  private View imgBackView;

  @UiThread
  public ListUserSeenActivity_ViewBinding(ListUserSeenActivity target) {
    // Looks views up from the window's decor view when no other root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListUserSeenActivity_ViewBinding(final ListUserSeenActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sw = Utils.findRequiredViewAsType(source, R.id.sw, "field 'sw'", SwipeRefreshLayout.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerViewEmptySupport.class);
    target.emptyState = Utils.findRequiredViewAsType(source, R.id.empty_state, "field 'emptyState'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListUserSeenActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.sw = null;
    target.rcv = null;
    target.emptyState = null;

    // Without this the back view would keep the captured activity reachable after unbind.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
