/*
 * Wires UpdateProfileActivity to its layout. The constructor finds each view by id, casts it to
 * its field's type and stores it in the activity. It routes clicks on back, avatar, birthday and
 * save to the single onViewClicked, which tells them apart by view id. The three edit texts are
 * bound without listeners. Each clickable view is also kept in a field of its own so that unbind
 * can remove its listener. unbind clears every activity field and those listeners, and may run
 * only once.
 */
package com.zaldara.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldara.R;

public class UpdateProfileActivity_ViewBinding implements Unbinder {
  private UpdateProfileActivity target;

  private View imgBackView;

  private View imgAvatarView;

  private View txtBirthdayView;

  private View btnSaveView;

  @UiThread
  public UpdateProfileActivity_ViewBinding(UpdateProfileActivity target) {
    // Binding to the whole window lets every id in the activity's content view be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateProfileActivity_ViewBinding(final UpdateProfileActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: found, cast into the activity field, remembered
    // for unbind, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Each debouncing listener ignores a repeat click that comes too soon after the first, so a
    // fast double tap on save calls update once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onViewClicked'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    imgAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields get no click listener, so nothing is kept for them here to undo in unbind.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_birthday, "field 'txtBirthday' and method 'onViewClicked'");
    target.txtBirthday = Utils.castView(view, R.id.txt_birthday, "field 'txtBirthday'", TextView.class);
    txtBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    btnSaveView = view;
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
    UpdateProfileActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgAvatar = null;
    target.edtName = null;
    target.edtEmail = null;
    target.edtPhone = null;
    target.txtBirthday = null;
    target.btnSave = null;

    // The listeners hold the activity, so removing them frees it from the views.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;
    txtBirthdayView.setOnClickListener(null);
    txtBirthdayView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
