/*
 * Binds the four text views of a processing task row into a ProcessingTaskAdapter.ViewHolder and
 * releases them on unbind. The holder's constructor triggers this through ButterKnife.bind, so the
 * fields are set before onBindViewHolder uses them.
 */
package com.zaldara.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldara.R;

public class ProcessingTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProcessingTaskAdapter.ViewHolder target;

  @UiThread
  public ProcessingTaskAdapter$ViewHolder_ViewBinding(final ProcessingTaskAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup fails with an error naming the field when the id is missing or the view is not a
    // TextView.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPriority = Utils.findRequiredViewAsType(source, R.id.txt_priority, "field 'txtPriority'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txtInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessingTaskAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtPriority = null;
    target.txtLocation = null;
    target.txtInfo = null;
  }
}
