/*
 * Finds ReportTaskFragment's empty-state image, text and container, its list and its swipe-refresh
 * layout in the inflated layout, and clears them all on unbind; no clicks are bound here.
 */
package com.zaldara.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zaldara.util.RecyclerViewEmptySupport;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldara.R;

public class ReportTaskFragment_ViewBinding implements Unbinder {
  private ReportTaskFragment target;

  @UiThread
  public ReportTaskFragment_ViewBinding(final ReportTaskFragment target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    target.emptyState = Utils.findRequiredViewAsType(source, R.id.empty_state, "field 'emptyState'", LinearLayout.class);
    // The list must be a RecyclerViewEmptySupport, or the typed lookup throws.
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerViewEmptySupport.class);
    target.sw = Utils.findRequiredViewAsType(source, R.id.sw, "field 'sw'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportTaskFragment target = this.target;
    // A second unbind throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views of the released layout.
    target.img = null;
    target.txt = null;
    target.emptyState = null;
    target.rcv = null;
    target.sw = null;
  }
}
