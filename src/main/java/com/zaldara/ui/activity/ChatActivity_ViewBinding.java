/*
 * Binds a ChatActivity to its layout by finding each required view, casting it and storing it in
 * the activity's fields. Clicks on eight views, including the send, camera, photo and call
 * buttons, go to the activity's single onViewClicked method, which tells them apart by the view
 * passed in. The constructor does all the binding in one pass, and unbind undoes it: it clears the
 * activity's fields, removes the click listeners and drops the view references. Each clickable
 * view is also kept in a private field of this object so that unbind can reach it again without
 * another lookup.
 */
package com.zaldara.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldara.R;

import de.hdodenhof.circleimageview.CircleImageView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null value means the bindings
   * were already released.
   */
  private ChatActivity target;

  /**
   * Holds the iv_back view so unbind can remove its listener; each viewNNN field below plays the
   * same role for exactly one clickable view.
   */
  private View view2131362051;

  private View view2131362052;

  private View view2131362056;

  private View view2131362057;

  private View view2131361852;

  private View view2131362055;

  private View view2131361861;

  private View view2131361922;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set, or
   * every required lookup fails.
   */
  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error Butter Knife raises when the id is missing
    // from the layout or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131362051 = view;
    // Butter Knife's debouncing listener drops further clicks until the next frame after one is
    // accepted, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one call and are not kept here, because
    // unbind only needs to null the activity's field for them.
    target.ivAva = Utils.findRequiredViewAsType(source, R.id.iv_ava, "field 'ivAva'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rvMessages = Utils.findRequiredViewAsType(source, R.id.rv_messages, "field 'rvMessages'", RecyclerView.class);
    target.swLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'onViewClicked'");
    target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    view2131362052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view2131362056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCollapse = Utils.findRequiredViewAsType(source, R.id.ll_collapse, "field 'llCollapse'", LinearLayout.class);
    // EmojiconEditText comes from the emoji library; the lookup fails if the layout declares a
    // different class for edt_message.
    target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edt_message, "field 'edtMessage'", EmojiconEditText.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onViewClicked'");
    target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
    view2131362057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBot = Utils.findRequiredViewAsType(source, R.id.ll_bot, "field 'llBot'", LinearLayout.class);
    target.txtAnnouncement = Utils.findRequiredViewAsType(source, R.id.txt_announcement, "field 'txtAnnouncement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onViewClicked'");
    target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", ImageView.class);
    view2131361852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_info, "field 'ivInfo' and method 'onViewClicked'");
    target.ivInfo = Utils.castView(view, R.id.iv_info, "field 'ivInfo'", ImageView.class);
    view2131362055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onViewClicked'");
    // btnCopy is a LinearLayout rather than an ImageView, but it still routes to the same
    // onViewClicked handler.
    target.btnCopy = Utils.castView(view, R.id.btn_copy, "field 'btnCopy'", LinearLayout.class);
    view2131361861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", LinearLayout.class);
    target.myCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.myCoordinatorLayout, "field 'myCoordinatorLayout'", CoordinatorLayout.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
    // chat_layout has no field on the activity; only its click is bound, so the view is kept
    // solely for unbind.
    view = Utils.findRequiredView(source, R.id.chat_layout, "method 'onViewClicked'");
    view2131361922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and cleared before the fields are nulled, so a second call
    // fails fast with IllegalStateException instead of nulling twice.
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later use of them from the activity
    // throws NullPointerException.
    target.ivBack = null;
    target.ivAva = null;
    target.tvName = null;
    target.rvMessages = null;
    target.swLayout = null;
    target.ivCamera = null;
    target.ivPhoto = null;
    target.llCollapse = null;
    target.edtMessage = null;
    target.ivIcon = null;
    target.ivSend = null;
    target.llBot = null;
    target.txtAnnouncement = null;
    target.btnCall = null;
    target.ivInfo = null;
    target.btnCopy = null;
    target.btnDelete = null;
    target.myCoordinatorLayout = null;
    target.bottomSheet = null;

    // Removing each listener releases the anonymous class, which holds a reference to the activity
    // through the captured target.
    view2131362051.setOnClickListener(null);
    view2131362051 = null;
    view2131362052.setOnClickListener(null);
    view2131362052 = null;
    view2131362056.setOnClickListener(null);
    view2131362056 = null;
    view2131362057.setOnClickListener(null);
    view2131362057 = null;
    view2131361852.setOnClickListener(null);
    view2131361852 = null;
    view2131362055.setOnClickListener(null);
    view2131362055 = null;
    view2131361861.setOnClickListener(null);
    view2131361861 = null;
    view2131361922.setOnClickListener(null);
    view2131361922 = null;
  }
}
