/*
 * Drives the create-or-edit task screen: a nonzero "taskId" extra selects edit mode, where the
 * presenter loads the task and onGetTaskDetail fills the form, while a zero id selects create
 * mode. Intent extras set the layout: with a checklist the checklist text shows and the quarter
 * and task-type rows are hidden, otherwise those rows show and are picked from overlay fragments.
 * Images picked with ImagePicker and images loaded from the server share one list. Server images
 * are told apart by containing BuildConfig.BASEURL. save() checks the form and calls createTask or
 * updateTask on the presenter. The success callbacks post a sticky refresh event and close the
 * screen with RESULT_OK.
 */
package com.zaldara.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.zaldara.Key;
import com.zaldara.R;
import com.zaldara.base.BaseActivity;
import com.zaldara.eventbus.RefreshEvent;
import com.zaldara.model.ChecklistModel;
import com.zaldara.model.QuarterDetail;
import com.zaldara.model.TaskDetail;
import com.zaldara.model.TaskType;
import com.zaldara.network.BuildConfig;
import com.zaldara.presenter.CreateTaskPresenter;
import com.zaldara.presenter.impl.CreateTaskPresenterImpl;
import com.zaldara.ui.adapter.ImageSelectedAdapter;
import com.zaldara.ui.fragment.ListQuarterFragment;
import com.zaldara.ui.fragment.ListTaskTypeFragment;
import com.zaldara.util.PrefUtil;
import com.zaldara.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreateTaskActivity extends BaseActivity<CreateTaskPresenter> implements CreateTaskView {

    private static final int REQUEST_CODE_SEARCH = 100;
    private static final int REQUEST_CODE_SELECT_REGION = 123;
    private static final int REQUEST_CODE_TASK_TYPE = 555;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_checklist)
    TextView txtChecklist;
    @BindView(R.id.view_checklist)
    LinearLayout viewChecklist;
    @BindView(R.id.edt_room)
    EditText edtRoom;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.btn_add_image)
    TextView btnAddImage;
    @BindView(R.id.rcv_image)
    RecyclerView rcvImage;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title_task_type)
    TextView txtTitleTaskType;
    @BindView(R.id.txt_task_type)
    TextView txtTaskType;
    @BindView(R.id.txt_title_quarter)
    TextView txtTitleQuarter;
    @BindView(R.id.txt_quarter)
    TextView txtQuarter;

    /**
     * imagePaths mixes local file paths with full server URLs and is the same list the adapter
     * shows. imagesDelete collects server-relative names of server images the user removed, which
     * updateTask sends along.
     */
    private ArrayList<String> imagePaths, imagesDelete;
    private ChecklistModel checklistModel;
    private ImageSelectedAdapter adapter;
    /**
     * 0 means create mode; any other value is the id of the task being edited.
     */
    private int taskId;
    /**
     * Together with quarterId, 0 means nothing chosen yet; save() rejects 0 only while the
     * matching row is visible.
     */
    private int taskTypeId;
    private int quarterId;
    private String deadline = "";

    @Override
    public void initializeComponents() {
        // Must run first, because the visibility changes below touch the bound views.
        ButterKnife.bind(this);

        checklistModel = (ChecklistModel) getIntent().getSerializableExtra("checklist");
        taskId = getIntent().getIntExtra("taskId", 0);
        String content = getIntent().getStringExtra("checklist content");

        imagesDelete = new ArrayList<>();
        // In edit mode the layout is decided later by onGetTaskDetail from the loaded task, so the
        // intent extras here only shape create mode.
        if (taskId != 0) {
            getPresenter().callAPIGetTaskDetail(taskId);
        } else {
            // A checklist task takes its description from the "checklist content" extra and needs
            // no quarter or task type, so those rows are hidden and save() skips their checks.
            if (checklistModel != null) {
                viewChecklist.setVisibility(View.VISIBLE);
                txtChecklist.setText(content);

                txtTitleTaskType.setVisibility(View.GONE);
                txtTaskType.setVisibility(View.GONE);
                txtTitleQuarter.setVisibility(View.GONE);
                txtQuarter.setVisibility(View.GONE);
            } else {
                viewChecklist.setVisibility(View.GONE);

                txtTitleTaskType.setVisibility(View.VISIBLE);
                txtTaskType.setVisibility(View.VISIBLE);
                txtTitleQuarter.setVisibility(View.VISIBLE);
                txtQuarter.setVisibility(View.VISIBLE);
            }
        }

        // The adapter is given this list itself, so later additions only need notifyDataSetChanged
        // to appear.
        imagePaths = new ArrayList<>();
        adapter = new ImageSelectedAdapter(this, imagePaths);
        adapter.setOnItemClickListener(new ImageSelectedAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
            }

            @Override
            public void onDelete(String imagePath) {
                // Only images already on the server need to be deleted remotely
                if (imagePath.contains(BuildConfig.BASEURL)) {
                    // Server images enter the list as base URL plus server path, so for base URL
                    // followed by /files/abc.jpg the name queued for deletion is abc.jpg. Local
                    // paths are never queued.
                    imagesDelete.add(imagePath.replace(BuildConfig.BASEURL + "/files/", ""));
                }
            }
        });
        rcvImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rcvImage.setAdapter(adapter);
    }

    @Override
    public CreateTaskPresenter createPresenter() {
        return new CreateTaskPresenterImpl(this);
    }

    @OnClick({R.id.img_back, R.id.btn_add_image, R.id.btn_cancel, R.id.btn_save, R.id.txt_task_type, R.id.txt_quarter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_add_image:
                // Checklist tasks may only take new photos with the camera; other tasks open the
                // full picker with its own theme and Vietnamese language. Both return through
                // onActivityResult.
                if (checklistModel != null)
                    ImagePicker.cameraOnly().start(this);
                else ImagePicker.create(this)
                        .theme(R.style.ImagePickerTheme)
                        .language("vi")
                        .start();
                break;
            case R.id.btn_cancel:
                onBackPressed();
                break;
            case R.id.btn_save:
                save();
                break;

            case R.id.txt_task_type:
                ListTaskTypeFragment fragment = new ListTaskTypeFragment();
                Bundle bundle = new Bundle();
                // Passes the currently chosen quarter, which is 0 if none has been picked yet.
                bundle.putInt("quarterId", quarterId);
                fragment.setArguments(bundle);
                fragment.setOnItemClickListener(new ListTaskTypeFragment.OnItemClickListener() {
                    @Override
                    public void onClick(TaskType taskType) {
                        taskTypeId = taskType.getId();
                        txtTaskType.setText(taskType.getName());
                    }
                });
                // Adds the list over the whole content area and puts it on the back stack, so Back
                // closes the list instead of the activity.
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment)
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.txt_quarter:
                ListQuarterFragment fragmentQuarter = new ListQuarterFragment();
                Bundle bundleQuarter = new Bundle();
                // These two arguments set which quarter list the fragment shows.
                bundleQuarter.putInt("type_quarter", Key.TYPE_QUARTER_NHOM);
                bundleQuarter.putInt("type", 1);
                fragmentQuarter.setArguments(bundleQuarter);
                fragmentQuarter.setOnItemClickListener(new ListQuarterFragment.OnItemClickListener() {
                    @Override
                    public void onClick(QuarterDetail quarterDetail) {
                        quarterId = quarterDetail.getId();
                        txtQuarter.setText(quarterDetail.getName());
                    }

                    // Only the single-item onClick choice is used; the batch onDone result is
                    // ignored.
                    @Override
                    public void onDone(ArrayList<QuarterDetail> quarterDetails) {

                    }
                });
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragmentQuarter)
                        .addToBackStack(null)
                        .commit();
                break;
        }
    }

    /**
     * Checks fields in order and stops at the first missing one with its own message. Quarter and
     * task type are required only while their rows are shown (not for checklist tasks).
     */
    private void save() {
        String name = edtName.getText().toString();
        String room = edtRoom.getText().toString();
        // Read before any check, so it runs on every save attempt, including ones that then stop
        // on a missing field.
        int userId = PrefUtil.getDataUser(this).getUser().getId();

        if (name.isEmpty()) {
            Util.showMessenger(getString(R.string.enter_task_description), this);
            return;
        }

        if (room.isEmpty()) {
            Util.showMessenger(getString(R.string.nhap_phong_vi_tri), this);
            return;
        }

        if (txtQuarter.getVisibility() == View.VISIBLE) {
            if (quarterId == 0) {
                Util.showMessenger(getString(R.string.chon_nhom_phu_trach), this);
                return;
            }
        }

        if (txtTaskType.getVisibility() == View.VISIBLE) {
            if (taskTypeId == 0) {
                Util.showMessenger(getString(R.string.chon_nhom_loi), this);
                return;
            }
        }

        // With no checklist, or no inspection or worktype extras, 0 is sent for that id.
        int checklistId = checklistModel == null ? 0 : checklistModel.getId();
        int inspectionId = getIntent().getIntExtra("inspectionId", 0);
        int worktypeId = getIntent().getIntExtra("worktypeId", 0);
        if (taskId != 0) {
            // Only upload images that are not already on the server
            ArrayList<String> newImages = new ArrayList<>();
            // For a list [base URL + /files/a.jpg, /storage/b.jpg] only /storage/b.jpg is uploaded
            // again. Server images that are kept are sent neither as new nor as deleted.
            for (String imagePath : imagePaths) {
                if (!imagePath.contains(BuildConfig.BASEURL)) {
                    newImages.add(imagePath);
                }
            }

            getPresenter().updateTask(taskId, name, room, userId, checklistId, inspectionId, worktypeId, quarterId, taskTypeId, newImages, imagesDelete);
        } else {
            // In create mode nothing is on the server yet, so every picked path is uploaded.
            getPresenter().createTask(name, room, userId, checklistId, inspectionId, worktypeId, quarterId, taskTypeId, imagePaths);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets ImagePicker decide whether this result is its own, so unrelated activity results
        // are ignored. New paths are appended after any images already listed.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            List<Image> images = ImagePicker.getImages(data);
            for (Image image : images) {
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
    public void onCreateSuccess() {
        // Sticky, so a subscriber that registers after this screen closes still gets the refresh.
        EventBus.getDefault().postSticky(new RefreshEvent("refresh"));
        Util.showMessenger(getString(R.string.create_success), this, new Util.OnButtonClickListener() {
            @Override
            public void onOK() {
                Intent intent = new Intent();
                // Hands the checklist back to the caller, or null when the task had none, along
                // with RESULT_OK.
                intent.putExtra("checklist", checklistModel);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onCreateFail(String message) {
        Util.showMessenger(message, this);
    }

    @Override
    public void onGetTaskDetail(TaskDetail task) {
        // Rebuilds the layout from the loaded task instead of the intent, because the intent only
        // carries the id in edit mode.
        edtName.setText(task.getName());

        if (task.getChecklist() != null) {
            viewChecklist.setVisibility(View.VISIBLE);
            txtTitleTaskType.setVisibility(View.GONE);
            txtTaskType.setVisibility(View.GONE);
            txtTitleQuarter.setVisibility(View.GONE);
            txtQuarter.setVisibility(View.GONE);

            txtChecklist.setText(task.getChecklist().getDesc());
        } else {
            viewChecklist.setVisibility(View.GONE);
            // A missing department or task type hides its row, which also turns off the matching
            // required check in save().
            if (task.getDepartment() == null) {
                txtTitleQuarter.setVisibility(View.GONE);
                txtQuarter.setVisibility(View.GONE);
            } else {
                txtTitleQuarter.setVisibility(View.VISIBLE);
                txtQuarter.setVisibility(View.VISIBLE);
                txtQuarter.setText(task.getDepartment().getName());
                quarterId = task.getDepartment().getId();
            }

            if (task.getTaskType() == null) {
                txtTitleTaskType.setVisibility(View.GONE);
                txtTaskType.setVisibility(View.GONE);
            } else {
                txtTitleTaskType.setVisibility(View.VISIBLE);
                txtTaskType.setVisibility(View.VISIBLE);
                txtTaskType.setText(task.getTaskType().getName());
                taskTypeId = task.getTaskType().getId();
            }
        }
        edtRoom.setText(task.getRoom());

        for (String image : task.getImages()) {
            // Prefixing the base URL marks these entries as server images for the checks in save()
            // and onDelete.
            imagePaths.add(BuildConfig.BASEURL + image);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUpdateSuccess() {
        // Same close-out as creation, so callers handle both outcomes the same way.
        EventBus.getDefault().postSticky(new RefreshEvent("refresh"));
        Util.showMessenger(getString(R.string.cap_nhat_thanh_cong), this, new Util.OnButtonClickListener() {
            @Override
            public void onOK() {
                Intent intent = new Intent();
                intent.putExtra("checklist", checklistModel);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_create_task;
    }

    @Override
    public void onGetDataFail() {
        Util.showMessenger(getString(R.string.error), this);
    }

    @Override
    public void onFail(String message) {
    }
}
