/*
 * Looks up the name view, the location view and two button views of an item_task_action row and
 * stores them in a TaskAdapter.ViewHolder. unbind sets them back to null.
 */
package com.zaldara.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldara.R;

public class TaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskAdapter.ViewHolder target;

  @UiThread
  public TaskAdapter$ViewHolder_ViewBinding(final TaskAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    // The buttons are bound as TextView, so the layout may use any TextView subclass for them,
    // Button included.
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btnUpdate'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskAdapter.ViewHolder target = this.target;
    // A null target marks the bindings as already released, so a second unbind fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtLocation = null;
    target.btnUpdate = null;
    target.btnDelete = null;
  }
}
