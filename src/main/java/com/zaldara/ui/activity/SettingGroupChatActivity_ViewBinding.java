/*
 * Connects the group-chat settings screen's views to fields of SettingGroupChatActivity, routes
 * their clicks to it, and undoes both on unbind. The constructor finds each view by id in the
 * source view, casts it to the field's type and stores it on the target. For the eight clickable
 * views it also keeps the view in a private field and installs a debouncing listener that forwards
 * to target.onViewClicked. unbind() may run only once: it clears the target's fields, then
 * detaches those listeners through the stored references.
 */
package com.zaldara.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldara.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingGroupChatActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null value marks the bindings as already
   * cleared.
   */
  private SettingGroupChatActivity target;

  /**
   * Each ...ClickTarget field keeps a view that received a listener, so unbind() can still detach
   * it after the matching field on the target has been nulled.
   */
  private View imgBackClickTarget;

  private View imgAvatarClickTarget;

  private View txtNameClickTarget;

  private View btnShowClickTarget;

  private View btnLeaveClickTarget;

  private View btnAddClickTarget;

  private View switchCanSeeClickTarget;

  private View switchCanAnswerClickTarget;

  @UiThread
  public SettingGroupChatActivity_ViewBinding(SettingGroupChatActivity target) {
    // Binds against the activity's window decor view, so the ids are searched across the whole
    // window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingGroupChatActivity_ViewBinding(final SettingGroupChatActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    // castView fails with the same field name when the view found under this id is not an
    // ImageView.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickTarget = view;
    // DebouncingOnClickListener guards against rapid repeated taps reaching onViewClicked more
    // than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same handler with the clicked view, so onViewClicked has to
        // tell them apart by that view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and get no click-target field.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onViewClicked'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    imgAvatarClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_name, "field 'txtName' and method 'onViewClicked'");
    target.txtName = Utils.castView(view, R.id.txt_name, "field 'txtName'", TextView.class);
    txtNameClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtMember = Utils.findRequiredViewAsType(source, R.id.txt_member, "field 'txtMember'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_show, "field 'btnShow' and method 'onViewClicked'");
    target.btnShow = Utils.castView(view, R.id.btn_show, "field 'btnShow'", TextView.class);
    btnShowClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvMember = Utils.findRequiredViewAsType(source, R.id.rcv_member, "field 'rcvMember'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_leave, "field 'btnLeave' and method 'onViewClicked'");
    target.btnLeave = Utils.castView(view, R.id.btn_leave, "field 'btnLeave'", TextView.class);
    btnLeaveClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", LinearLayout.class);
    btnAddClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switches are bound to clicks, not to check changes, so the handler runs on a user tap
    // but not when code calls setChecked.
    view = Utils.findRequiredView(source, R.id.switchCanSee, "field 'switchCanSee' and method 'onViewClicked'");
    target.switchCanSee = Utils.castView(view, R.id.switchCanSee, "field 'switchCanSee'", Switch.class);
    switchCanSeeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchCanAnswer, "field 'switchCanAnswer' and method 'onViewClicked'");
    target.switchCanAnswer = Utils.castView(view, R.id.switchCanAnswer, "field 'switchCanAnswer'", Switch.class);
    switchCanAnswerClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCanSee = Utils.findRequiredViewAsType(source, R.id.rlCanSee, "field 'rlCanSee'", RelativeLayout.class);
    target.rlCanAnswer = Utils.findRequiredViewAsType(source, R.id.rlCanAnswer, "field 'rlCanAnswer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local so the field can be nulled first while the old activity is
    // still reachable for clearing.
    SettingGroupChatActivity target = this.target;
    // A second call stops here instead of dereferencing click-target fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.imgAvatar = null;
    target.txtName = null;
    target.txtMember = null;
    target.btnShow = null;
    target.rcvMember = null;
    target.btnLeave = null;
    target.btnAdd = null;
    target.switchCanSee = null;
    target.switchCanAnswer = null;
    target.rlCanSee = null;
    target.rlCanAnswer = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity.
    imgBackClickTarget.setOnClickListener(null);
    imgBackClickTarget = null;
    imgAvatarClickTarget.setOnClickListener(null);
    imgAvatarClickTarget = null;
    txtNameClickTarget.setOnClickListener(null);
    txtNameClickTarget = null;
    btnShowClickTarget.setOnClickListener(null);
    btnShowClickTarget = null;
    btnLeaveClickTarget.setOnClickListener(null);
    btnLeaveClickTarget = null;
    btnAddClickTarget.setOnClickListener(null);
    btnAddClickTarget = null;
    switchCanSeeClickTarget.setOnClickListener(null);
    switchCanSeeClickTarget = null;
    switchCanAnswerClickTarget.setOnClickListener(null);
    switchCanAnswerClickTarget = null;
  }
}
