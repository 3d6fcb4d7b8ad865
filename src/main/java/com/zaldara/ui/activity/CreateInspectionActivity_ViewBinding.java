/*
 * Wires the create-inspection form's seven views into the activity's fields and attaches the
 * activity's click handler to the back icon, both region labels and the save button. Each view is
 * looked up by id under the source root; a missing view or one of the wrong type throws, with the
 * field name in the message. Each clickable view is also kept in a field of this class so that
 * unbind can detach its listener after clearing the activity's references.
 */
package com.zaldara.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldara.R;

public class CreateInspectionActivity_ViewBinding implements Unbinder {
  private CreateInspectionActivity target;

  private View imgBackView;

  private View txtRegion1View;

  private View txtRegion2View;

  private View btnSaveView;

  @UiThread
  public CreateInspectionActivity_ViewBinding(CreateInspectionActivity target) {
    // The decor view serves as the lookup root, so setContentView must have run before this
    // binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateInspectionActivity_ViewBinding(final CreateInspectionActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception raised when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // All four listeners call the same onViewClicked with the tapped view, and that method
    // switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler need no stored reference, so they are found and cast in one
    // call.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_region_1, "field 'txtRegion1' and method 'onViewClicked'");
    target.txtRegion1 = Utils.castView(view, R.id.txt_region_1, "field 'txtRegion1'", TextView.class);
    txtRegion1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_region_2, "field 'txtRegion2' and method 'onViewClicked'");
    target.txtRegion2 = Utils.castView(view, R.id.txt_region_2, "field 'txtRegion2'", TextView.class);
    txtRegion2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtLocation = Utils.findRequiredViewAsType(source, R.id.edt_location, "field 'edtLocation'", EditText.class);
    target.txtCoordinates = Utils.findRequiredViewAsType(source, R.id.txt_coordinates, "field 'txtCoordinates'", TextView.class);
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
    CreateInspectionActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here rather than reaching the
    // already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.edtName = null;
    target.txtRegion1 = null;
    target.txtRegion2 = null;
    target.edtLocation = null;
    target.txtCoordinates = null;
    target.btnSave = null;

    // Detaching the listeners means the views no longer reference this binding and, through its
    // anonymous listeners, the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    txtRegion1View.setOnClickListener(null);
    txtRegion1View = null;
    txtRegion2View.setOnClickListener(null);
    txtRegion2View = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
