/*
 * Assigns the fragment's five bound views by id from the inflated layout and nulls them again on
 * unbind. No listeners are attached here, so unbind only has fields to clear. A second unbind
 * throws, because target is already null.
 */
package com.zaldara.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldara.R;
import com.zaldara.util.RecyclerViewEmptySupport;

public class RelatedTaskFragment_ViewBinding implements Unbinder {
  private RelatedTaskFragment target;

  @UiThread
  public RelatedTaskFragment_ViewBinding(RelatedTaskFragment target, View source) {
    this.target = target;

    // If the id is absent or the view is of another type, the lookup fails with this description
    // naming the field.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    target.emptyState = Utils.findRequiredViewAsType(source, R.id.empty_state, "field 'emptyState'", LinearLayout.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerViewEmptySupport.class);
    target.sw = Utils.findRequiredViewAsType(source, R.id.sw, "field 'sw'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelatedTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind reaches the check above and throws.
    this.target = null;

    target.img = null;
    target.txt = null;
    target.emptyState = null;
    target.rcv = null;
    target.sw = null;
  }
}
