/*
 * Collects a result text and any picked images for a task and hands them to the presenter. Picked
 * image paths accumulate in imagePaths, the same list the horizontal adapter displays, so
 * appending to it and then notifying the adapter updates the strip. Save is refused while the text
 * is blank; a success callback returns RESULT_OK.
 */
package com.zaldara.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.zaldara.R;
import com.zaldara.base.BaseActivity;
import com.zaldara.presenter.FinishTaskPresenter;
import com.zaldara.presenter.impl.FinishTaskPresenterImpl;
import com.zaldara.ui.adapter.ImageSelectedAdapter;
import com.zaldara.util.Util;

import java.util.ArrayList;

/**
 * Finishes the task in extra "taskId" with a result text and result images; answers RESULT_OK
 * once the server has taken it.
 */
public class FinishTaskActivity extends BaseActivity<FinishTaskPresenter> implements FinishTaskView {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.edt_result)
    EditText edtResult;
    @BindView(R.id.btn_add_image)
    TextView btnAddImage;
    @BindView(R.id.rcv_image)
    RecyclerView rcvImage;
    @BindView(R.id.btn_save)
    TextView btnSave;

    /**
     * The adapter holds this same list, and the list is only ever appended to, so each pick adds
     * to earlier ones and picking one image twice lists it twice.
     */
    private final ArrayList<String> imagePaths = new ArrayList<>();
    private ImageSelectedAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_finish_task;
    }

    @Override
    public void initializeComponents() {
        ButterKnife.bind(this);
        adapter = new ImageSelectedAdapter(this, imagePaths);
        rcvImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rcvImage.setAdapter(adapter);
    }

    @Override
    public FinishTaskPresenter createPresenter() {
        return new FinishTaskPresenterImpl(this);
    }

    @OnClick({R.id.img_back, R.id.btn_add_image, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_add_image:
                // The picked images come back through onActivityResult rather than here.
                ImagePicker.create(this).theme(R.style.ImagePickerTheme).start();
                break;
            case R.id.btn_save:
                String result = edtResult.getText().toString().trim();
                // Text made only of spaces trims to empty and is rejected before any request is
                // sent.
                if (result.isEmpty()) {
                    Util.showMessenger(getString(R.string.enter_result), this);
                    return;
                }
                // A missing "taskId" extra gives 0.
                getPresenter().finishTask(getIntent().getIntExtra("taskId", 0), result, imagePaths);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // shouldHandle lets through only this picker's own results, so results of other requests
        // and cancelled picks change nothing.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            for (Image image : ImagePicker.getImages(data)) {
                imagePaths.add(image.getPath());
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public Context gContext() {
        return this;
    }

    @Override
    public void onFinishSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFinishFail(String message) {
        Util.showMessenger(message, this);
    }
}
