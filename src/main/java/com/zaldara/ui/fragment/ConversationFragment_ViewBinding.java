/*
 * ButterKnife binding for ConversationFragment. The constructor looks up the list, empty-state
 * layout and swipe layout by id and assigns them to the fragment; findRequiredViewAsType fails if
 * a view is missing or has another type. unbind clears them again and may run only once per
 * binding.
 */
package com.zaldara.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldara.R;
import com.zaldara.util.RecyclerViewEmptySupport;

public class ConversationFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private ConversationFragment target;

  @UiThread
  public ConversationFragment_ViewBinding(ConversationFragment target, View source) {
    this.target = target;

    target.rscvMes = Utils.findRequiredViewAsType(source, R.id.rscv_mes, "field 'rscvMes'", RecyclerViewEmptySupport.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty_state, "field 'empty'", LinearLayout.class);
    target.swPhonebook = Utils.findRequiredViewAsType(source, R.id.sw_phonebook, "field 'swPhonebook'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rscvMes = null;
    target.empty = null;
    target.swPhonebook = null;
  }
}
