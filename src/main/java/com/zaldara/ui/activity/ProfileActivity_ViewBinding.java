/*
 * Connects ProfileActivity's annotated fields to views in its layout. It routes taps on the back,
 * edit and call buttons to the single onViewClicked(View), which switches on the tapped view's id.
 * The constructor looks up each view by id; a view that is missing or of the wrong class fails the
 * lookup. It keeps the three clickable views so unbind can remove their listeners. unbind nulls
 * every field and listener and throws if called again.
 */
package com.zaldara.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldara.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  private View imgBackView;

  private View btnEditView;

  private View btnCallView;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Searches the activity's whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // The clickable view is fetched untyped and then cast, so one object both fills imgBack and
    // carries the listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes on the tapped view, so the activity's switch can tell which of the three buttons
        // fired.
        target.onViewClicked(p0);
      }
    });
    // Display-only fields need just a lookup and a type check; no listener or kept reference.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.txtBirthday = Utils.findRequiredViewAsType(source, R.id.txt_birthday, "field 'txtBirthday'", TextView.class);
    target.txtQuarter = Utils.findRequiredViewAsType(source, R.id.txt_quarter, "field 'txtQuarter'", TextView.class);
    target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txt_position, "field 'txtPosition'", TextView.class);
    target.txtArea = Utils.findRequiredViewAsType(source, R.id.txt_area, "field 'txtArea'", TextView.class);
    // Fails unless the layout's view with this id is a CircleImageView.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onViewClicked'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", ImageView.class);
    btnEditView = view;
    // Edit and call reuse the same handler; only the view passed in tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onViewClicked'");
    target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", ImageView.class);
    btnCallView = view;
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
    ProfileActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.txtPhone = null;
    target.txtEmail = null;
    target.txtBirthday = null;
    target.txtQuarter = null;
    target.txtPosition = null;
    target.txtArea = null;
    target.imgAvatar = null;
    target.txtName = null;
    target.btnEdit = null;
    target.btnCall = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by the
    // views.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnCallView.setOnClickListener(null);
    btnCallView = null;
  }
}
