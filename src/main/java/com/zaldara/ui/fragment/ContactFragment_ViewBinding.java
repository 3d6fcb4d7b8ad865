/*
 * Wires ContactFragment's views by id and routes clicks on the create-group button to
 * onViewClicked; unbind clears the fields and removes that listener.
 */
package com.zaldara.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldara.R;

public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  /**
   * Held only so unbind can remove the button's click listener.
   */
  private View btnCreateGroupView;

  @UiThread
  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click target.
    view = Utils.findRequiredView(source, R.id.btn_create_group, "field 'btnCreateGroup' and method 'onViewClicked'");
    target.btnCreateGroup = Utils.castView(view, R.id.btn_create_group, "field 'btnCreateGroup'", TextView.class);
    btnCreateGroupView = view;
    // Drops a repeat click that lands before the first is handled, so a double tap opens the
    // member picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fails at once if the layout lacks these ids or the views have other types.
    target.swContact = Utils.findRequiredViewAsType(source, R.id.sw_contact, "field 'swContact'", SwipeRefreshLayout.class);
    target.rcvContact = Utils.findRequiredViewAsType(source, R.id.rcv_contact, "field 'rcvContact'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears the stored fragment first, so a second unbind throws "Bindings already cleared."
    // instead of running again.
    ContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCreateGroup = null;
    target.swContact = null;
    target.rcvContact = null;

    // With the listener removed, a late tap can no longer reach the fragment.
    btnCreateGroupView.setOnClickListener(null);
    btnCreateGroupView = null;
  }
}
