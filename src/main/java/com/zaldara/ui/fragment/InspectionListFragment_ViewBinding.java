/*
 * Wires the list fragment's views by id and routes clicks on the filter icon to onViewClicked;
 * unbind clears the fields and removes that listener.
 */
package com.zaldara.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zaldara.util.RecyclerViewEmptySupport;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldara.R;

public class InspectionListFragment_ViewBinding implements Unbinder {
  private InspectionListFragment target;

  /**
   * Held only so unbind can detach the icon's click listener.
   */
  private View imgFilterView;

  @UiThread
  public InspectionListFragment_ViewBinding(final InspectionListFragment target, View source) {
    this.target = target;

    View view;
    // Fails at once if the layout lacks txt_filter or it is not a TextView.
    target.txtFilter = Utils.findRequiredViewAsType(source, R.id.txt_filter, "field 'txtFilter'", TextView.class);
    // One lookup serves both the field and the click target.
    view = Utils.findRequiredView(source, R.id.img_filter, "field 'imgFilter' and method 'onViewClicked'");
    target.imgFilter = Utils.castView(view, R.id.img_filter, "field 'imgFilter'", ImageView.class);
    imgFilterView = view;
    // Drops a repeat tap that lands before the first is handled, so one tap adds only one filter
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Must be a RecyclerViewEmptySupport, because the fragment calls setEmptyView on it.
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerViewEmptySupport.class);
    target.emptyState = Utils.findRequiredViewAsType(source, R.id.empty_state, "field 'emptyState'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears the stored fragment first, so a second unbind throws "Bindings already cleared."
    // instead of running twice.
    InspectionListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFilter = null;
    target.imgFilter = null;
    target.rcv = null;
    target.emptyState = null;

    // Removing the listener stops late taps from opening a filter for a fragment whose views are
    // gone.
    imgFilterView.setOnClickListener(null);
    imgFilterView = null;
  }
}
