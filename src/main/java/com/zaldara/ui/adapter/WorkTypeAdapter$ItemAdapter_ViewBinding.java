/*
 * Links a work-type row holder to its name and checklist text views by id, and clears those links
 * when unbind is called.
 */
package com.zaldara.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldara.R;

public class WorkTypeAdapter$ItemAdapter_ViewBinding implements Unbinder {
  private WorkTypeAdapter.ItemAdapter target;

  @UiThread
  public WorkTypeAdapter$ItemAdapter_ViewBinding(final WorkTypeAdapter.ItemAdapter target, View source) {
    this.target = target;

    // Fails at once if the row layout has no tv_name or it is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvChecklists = Utils.findRequiredViewAsType(source, R.id.tv_checklists, "field 'tvChecklists'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulls the stored holder before clearing its views, so calling unbind twice throws "Bindings
    // already cleared." rather than running again.
    WorkTypeAdapter.ItemAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvChecklists = null;
  }
}
