/*
 * Assigns the two text fields of a ChecklistActionAdapter.ItemAdapter from views looked up by id
 * in its row, and clears them on unbind. Each lookup throws if the id is missing from the row or
 * the view is not a TextView.
 */
package com.zaldara.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldara.R;

public class ChecklistActionAdapter$ItemAdapter_ViewBinding implements Unbinder {
  private ChecklistActionAdapter.ItemAdapter target;

  @UiThread
  public ChecklistActionAdapter$ItemAdapter_ViewBinding(ChecklistActionAdapter.ItemAdapter target,
      View source) {
    this.target = target;

    target.checklistName = Utils.findRequiredViewAsType(source, R.id.checklist_name, "field 'checklistName'", TextView.class);
    target.txtNumberTask = Utils.findRequiredViewAsType(source, R.id.txt_number_task, "field 'txtNumberTask'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChecklistActionAdapter.ItemAdapter target = this.target;
    // Unbind may run only once; target is nulled here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checklistName = null;
    target.txtNumberTask = null;
  }
}
