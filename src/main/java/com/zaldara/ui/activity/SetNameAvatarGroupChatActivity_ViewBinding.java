/*
 * Connects SetNameAvatarGroupChatActivity to its layout: it finds the picker image, name field,
 * member label and member list in a root view and assigns them to the activity's fields. Clicks on
 * the picker image and on the close and done buttons all go to onViewClicked(View), which switches
 * on the view id. Each listener is debounced. unbind() clears the fields and all three listeners
 * once, and a second call throws.
 */
package com.zaldara.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldara.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SetNameAvatarGroupChatActivity_ViewBinding implements Unbinder {
  private SetNameAvatarGroupChatActivity target;

  /**
   * One reference is held per clickable view so that unbind() can remove its listener; close and
   * done have no field in the activity.
   */
  private View view2131362038;

  private View view2131361858;

  private View view2131361869;

  @UiThread
  public SetNameAvatarGroupChatActivity_ViewBinding(SetNameAvatarGroupChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNameAvatarGroupChatActivity_ViewBinding(final SetNameAvatarGroupChatActivity target,
      View source) {
    this.target = target;

    View view;
    // The picker image is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.img_pick_image, "field 'imgPickImage' and method 'onViewClicked'");
    target.imgPickImage = Utils.castView(view, R.id.img_pick_image, "field 'imgPickImage'", CircleImageView.class);
    view2131362038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and the activity tells the buttons apart by its id.
        target.onViewClicked(p0);
      }
    });
    target.edtGroupName = Utils.findRequiredViewAsType(source, R.id.edt_group_name, "field 'edtGroupName'", EditText.class);
    target.txtMember = Utils.findRequiredViewAsType(source, R.id.txt_member, "field 'txtMember'", TextView.class);
    target.rcvMember = Utils.findRequiredViewAsType(source, R.id.rcv_member, "field 'rcvMember'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    view2131361858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'onViewClicked'");
    view2131361869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetNameAvatarGroupChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated call fail fast at the check above.
    this.target = null;

    target.imgPickImage = null;
    target.edtGroupName = null;
    target.txtMember = null;
    target.rcvMember = null;

    view2131362038.setOnClickListener(null);
    view2131362038 = null;
    view2131361858.setOnClickListener(null);
    view2131361858 = null;
    view2131361869.setOnClickListener(null);
    view2131361869 = null;
  }
}
