/*
 * Finds MessagesFragment's search field, tab strip and pager in the inflated layout, and clears
 * them again on unbind; no click listeners are bound.
 */
package com.zaldara.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldara.R;

public class MessagesFragment_ViewBinding implements Unbinder {
  private MessagesFragment target;

  @UiThread
  public MessagesFragment_ViewBinding(final MessagesFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type, so the layout must supply all
    // three.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.tabContact = Utils.findRequiredViewAsType(source, R.id.tab_contact, "field 'tabContact'", TabLayout.class);
    target.vpContact = Utils.findRequiredViewAsType(source, R.id.vp_contact, "field 'vpContact'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagesFragment target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.tabContact = null;
    target.vpContact = null;
  }
}
