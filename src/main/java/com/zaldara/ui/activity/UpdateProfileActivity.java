/*
 * Lets the signed-in user edit their profile and send it to the server. initializeComponents fills
 * the fields from the user stored in preferences. Taps on the avatar open an image picker, and
 * onActivityResult keeps the picked file's path and previews it. Taps on the birthday open a date
 * picker. Save hands the user id, the avatar path and the current field texts to the presenter,
 * which answers with onUpdateSuccess or onUpdateFail.
 */
package com.zaldara.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.esafirm.imagepicker.features.ImagePicker;
import com.zaldara.R;
import com.zaldara.base.BaseActivity;
import com.zaldara.model.User;
import com.zaldara.network.BuildConfig;
import com.zaldara.presenter.UpdateProfilePresenter;
import com.zaldara.presenter.impl.UpdateProfilePresenterImpl;
import com.zaldara.util.PrefUtil;
import com.zaldara.util.Toolbox;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Edits the signed-in user's avatar, name, e-mail, phone and birthday.
 */
public class UpdateProfileActivity extends BaseActivity<UpdateProfilePresenter> implements UpdateProfileView {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.txt_birthday)
    TextView txtBirthday;
    @BindView(R.id.btn_save)
    TextView btnSave;
    /**
     * Read once in initializeComponents; save uses only its id, the rest comes from the fields.
     */
    private User user;
    /**
     * Stays empty until an image is picked and is sent as it is on save, so an empty string means
     * no new avatar was chosen here.
     */
    private String avatarPath = "";

    @Override
    public int getContentViewId() {
        return R.layout.activity_update_profile;
    }

    @Override
    public void initializeComponents() {
        ButterKnife.bind(this);
        user = PrefUtil.getDataUser(this).getUser();
        // The stored image is a server path, joined to BASEURL to load it.
        Glide.with(this).load(BuildConfig.BASEURL + user.getImage()).into(imgAvatar);
        edtName.setText(user.getName());
        edtEmail.setText(user.getEmail());
        edtPhone.setText(user.getPhone());
        txtBirthday.setText(user.getBirthday());
    }

    @Override
    public UpdateProfilePresenter createPresenter() {
        return new UpdateProfilePresenterImpl(this);
    }

    @OnClick({R.id.img_back, R.id.img_avatar, R.id.txt_birthday, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_avatar:
                // Picks at most one image; the result comes back through onActivityResult.
                ImagePicker.create(this).limit(1).theme(R.style.ImagePickerTheme).language("vi").start();
                break;
            case R.id.txt_birthday:
                // The birthday TextView is handed to the date picker, and save sends whatever text
                // it then holds.
                Toolbox.selectDate(this, null, null, txtBirthday);
                break;
            case R.id.btn_save:
                // The argument order is id, avatar, name, e-mail, birthday, phone, so birthday
                // comes before phone here.
                getPresenter().update(user.getId(), avatarPath, edtName.getText().toString(),
                        edtEmail.getText().toString(), txtBirthday.getText().toString(), edtPhone.getText().toString());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results not meant for the picker, and an empty pick, leave the current avatar path and
        // preview unchanged.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data) && !ImagePicker.getImages(data).isEmpty()) {
            // A local file path replaces any earlier pick; Glide previews it straight from the
            // device.
            avatarPath = ImagePicker.getImages(data).get(0).getPath();
            Glide.with(this).load(avatarPath).into(imgAvatar);
        }
    }

    @Override
    public Context gContext() {
        return this;
    }

    @Override
    public void onUpdateSuccess() {
        // RESULT_OK is set before finish so a screen that started this one for a result can tell a
        // save went through.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onUpdateFail() {
        // The screen stays open with the user's edits, so save can be tapped again.
        Toast.makeText(this, R.string.update_fail, Toast.LENGTH_SHORT).show();
    }
}
