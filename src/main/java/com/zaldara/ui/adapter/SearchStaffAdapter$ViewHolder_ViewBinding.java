/*
 * Puts the single name view of a search row into a SearchStaffAdapter.ViewHolder and clears it on
 * unbind. A second unbind throws because target is already null.
 */
package com.zaldara.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldara.R;

public class SearchStaffAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchStaffAdapter.ViewHolder target;

  @UiThread
  public SearchStaffAdapter$ViewHolder_ViewBinding(final SearchStaffAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails with an error naming txtName when the inflated row has no such TextView.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchStaffAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
  }
}
