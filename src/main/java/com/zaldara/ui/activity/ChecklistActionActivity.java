/*
 * Runs an inspection session screen. It loads the inspection's work types and checklists through
 * the presenter, shows them in a grouped list that can be searched and filtered, and shows a
 * running score. The task-creation and task-list screens report back through onActivityResult,
 * which changes task counts and answer selections at the work type and checklist positions saved
 * at click time, then sends that checklist through the presenter. Pause and finish gather every
 * checklist flagged as updated into parallel id and status lists plus image and note maps for
 * updateInspection. Finish first shows a summary dialog and enforces required photos.
 */
package com.zaldara.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.zaldara.Key;
import com.zaldara.R;
import com.zaldara.base.BaseActivity;
import com.zaldara.eventbus.CreateInspectionEvent;
import com.zaldara.model.Answer;
import com.zaldara.model.ChecklistImage;
import com.zaldara.model.ChecklistModel;
import com.zaldara.model.InspectionModel;
import com.zaldara.model.WorkType;
import com.zaldara.presenter.ChecklistActionPresenter;
import com.zaldara.presenter.impl.ChecklistActionPresenterImpl;
import com.zaldara.ui.adapter.ChecklistActionAdapter;
import com.zaldara.ui.adapter.InspectionWorkTypeAdapter;
import com.zaldara.util.RecyclerViewEmptySupport;
import com.zaldara.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

public class ChecklistActionActivity extends BaseActivity<ChecklistActionPresenter> implements ChecklistActionView {

    /**
     * The two request codes let onActivityResult tell a returning task-creation screen from a
     * returning task-list screen.
     */
    private static final int REQUEST_CODE_SHOW_TASK = 1228;
    private static final int REQUEST_CODE_CREATE_TASK = 1229;
    @BindView(R.id.ln_action)
    LinearLayout lnAction;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.txt)
    TextView txt;

    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.txt_score)
    TextView txtScore;
    @BindView(R.id.btn_pause)
    TextView btnPause;
    @BindView(R.id.btn_finish)
    TextView btnFinish;

    @BindView(R.id.rcv)
    RecyclerViewEmptySupport rcv;
    @BindView(R.id.empty_state)
    LinearLayout emptyState;
    /**
     * Inspection id from the launching intent, or -1 when the extra is absent; it is passed to
     * every presenter call and to the task-creation screen.
     */
    private int id;
    private InspectionWorkTypeAdapter adapter;
    private InspectionModel inspectionModel;
    /**
     * arrayListId and arrayListStatus are parallel lists: status entry i holds the answer for the
     * checklist id at index i. Both are rebuilt from scratch on each pause or finish.
     */
    private ArrayList<Integer> arrayListId;
    private ArrayList<String> arrayListStatus;
    /**
     * Keyed by checklist id: the images to send for that checklist, and its typed answer text when
     * one exists.
     */
    private HashMap<Integer, ArrayList<String>> imageMap;
    private HashMap<Integer, String> mapNote;
    private ArrayList<Integer> deleteImages;
    /**
     * score sums the scores of the selected answers and maxScore sums each checklist's maximum;
     * both are totalled in onGetInspection.
     */
    private double score = 0;
    private double maxScore = 0;
    private Date date;
    private String startTime;
    private String endTime;
    /**
     * Formats a timestamp as date and time joined by a space, on a 24-hour clock; used for both
     * startTime and endTime.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss");
    /**
     * Set by the item-click callbacks just before a child screen starts, so its result can be
     * applied to the same checklist and inner adapter.
     */
    private int worktypePosition;
    private int checklistPosition;
    private ChecklistActionAdapter checklistActionAdapter;
    /**
     * Current filter mode, matching the radio buttons: 0 all, 1 rb_error, 2 rb_not_error. It is
     * reapplied through adapter.filter after the list structure changes.
     */
    private int type = 0;

    @Override
    public void initializeComponents() {
        // Views must be bound before the listener below is attached to edtSearch.
        ButterKnife.bind(this);
        id = getIntent().getIntExtra("inspectionId", -1);
        Log.d("ChecklistAction", "initializeComponents: " + id);
        // onGetInspection uses none of the collections created below, so creating them after this
        // request is made has no effect on it.
        getPresenter().callApiGetListChecklist(id);
        date = new Date();
        // The start time is taken once, when the screen opens, and is sent unchanged with every
        // later pause or finish.
        startTime = dateFormat.format(date);
        arrayListId = new ArrayList<>();
        arrayListStatus = new ArrayList<>();
        deleteImages = new ArrayList<>();
        imageMap = new HashMap<>();
        mapNote = new HashMap<>();

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // adapter stays null until onGetInspection runs, so text typed before the data
                // arrives is not applied as a search.
                if (adapter != null) {
                    adapter.search(s.toString());
                }
            }
        });
    }

    @Override
    public ChecklistActionPresenter createPresenter() {
        return new ChecklistActionPresenterImpl(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_checklist_action;
    }

    @Override
    public Context gContext() {
        return this;
    }

    @Override
    public void onUpdateFail(String message) {
        Util.showMessenger(message, this);
    }

    @Override
    public void onUpdateSuccess() {
        Util.showMessenger(getString(R.string.finish_success), this);
        // Posted as sticky so a subscriber that registers after this activity finishes still
        // receives the refresh event.
        EventBus.getDefault().postSticky(new CreateInspectionEvent("refresh"));
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onUpdateChecklistSuccess(ChecklistModel checklistModel) {
        // Clearing the flag drops this checklist from later pause or finish submissions, because
        // those send only checklists whose isUpdate is true.
        checklistModel.setUpdate(false);
    }

    @Override
    public void onGetInspection(InspectionModel inspectionModel) {
        this.inspectionModel = inspectionModel;
        // When tasks exist that have no checklist, a group with id 0 and a single checklist with
        // id 0 is appended at the end to hold their count. onActivityResult relies on this group
        // being the last one.
        if (this.inspectionModel.getTaskNotChecklist() > 0) {
            WorkType workType = new WorkType();
            workType.setId(0);
            workType.setName("Khác");
            ChecklistModel checklistModel = new ChecklistModel();
            checklistModel.setId(0);
            checklistModel.setName("Nội dung khác");
            checklistModel.setCntTask(this.inspectionModel.getTaskNotChecklist());
            workType.setChecklists(new ArrayList<>());
            workType.getChecklists().add(checklistModel);
            this.inspectionModel.getWorkType().add(workType);
        }
        // Numbering runs after the extra group is appended, so it is numbered too. For example,
        // the third work type gets "3" and its second checklist gets "3.2".
        for (int i = 0; i < inspectionModel.getWorkType().size(); i++) {
            WorkType worktype = inspectionModel.getWorkType().get(i);
            worktype.setStt((i + 1) + "");
            for (int j = 0; j < inspectionModel.getWorkType().get(i).getChecklists().size(); j++) {
                inspectionModel.getWorkType().get(i).getChecklists().get(j).setStt((i + 1) + "." + (j + 1));
            }
        }
        // The adapter works on the model's own work-type list, so later additions or removals on
        // inspectionModel appear once adapter.filter is called again.
        adapter = new InspectionWorkTypeAdapter(this.inspectionModel.getWorkType() == null ? new ArrayList<>() : (ArrayList<WorkType>) this.inspectionModel.getWorkType(), this);
        adapter.setOnItemClickListener(new InspectionWorkTypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(ChecklistModel checklistModel, int position, int posiWork, ChecklistActionAdapter checklistActionAdapter) {
                checklistPosition = position;
                worktypePosition = posiWork;
                ChecklistActionActivity.this.checklistActionAdapter = checklistActionAdapter;
                Intent intent = new Intent(ChecklistActionActivity.this, CreateTaskActivity.class);
                intent.putExtra("inspectionId", id);
                intent.putExtra("checklist", checklistModel);
                intent.putExtra(Key.CHECKLIST_CONTENT, checklistModel.getName());
                intent.putExtra("worktypeId", adapter.getListWorkType().get(posiWork).getId());
                startActivityForResult(intent, REQUEST_CODE_CREATE_TASK);
            }

            @Override
            public void onShowListTask(ChecklistModel checklistModel, int position, int posiWork, ChecklistActionAdapter checklistActionAdapter) {
                checklistPosition = position;
                worktypePosition = posiWork;
                ChecklistActionActivity.this.checklistActionAdapter = checklistActionAdapter;
                Intent intent = new Intent(ChecklistActionActivity.this, ChecklistTaskActivity.class);
                intent.putExtra("checklistId", checklistModel.getId());
                intent.putExtra("inspectionId", ChecklistActionActivity.this.inspectionModel.getId());
                startActivityForResult(intent, REQUEST_CODE_SHOW_TASK);
            }
        });
        rcv.setAdapter(adapter);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setEmptyView(emptyState);

        // For example, two checklists with a maximum of 10 each and one selected answer scoring 7
        // give score 7 and maxScore 20. Because both are doubles, this shows as "7.0/20.0".
        for (WorkType workType : this.inspectionModel.getWorkType()) {
            for (ChecklistModel checklistModel : workType.getChecklists()) {
                maxScore += checklistModel.getMaxScore();
                // Each checklist's selected answer ids are collected here, and each selected
                // answer's score is added to the total.
                ArrayList<Integer> arrayListExport = new ArrayList<>();
                for (Answer answer : checklistModel.getAnswer()) {
                    if (answer.getIsSelected()) {
                        arrayListExport.add(answer.getId());
                        score += answer.getScore();
                    }
                }
            }
        }

        txtScore.setText(score + "/" + maxScore);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CREATE_TASK && resultCode == RESULT_OK) {
            // The branch is chosen by whether the returned intent carries a "checklist" extra.
            // When the extra is absent, the new task is counted in the trailing id-0 group rather
            // than in the saved checklist positions.
            if (data != null && data.getSerializableExtra("checklist") == null) {
                // A task created without a checklist goes into the trailing "other" group
                if (this.inspectionModel.getTaskNotChecklist() == 0) {
                    WorkType workType = new WorkType();
                    workType.setId(0);
                    workType.setName("Khác");
                    workType.setStt((this.inspectionModel.getWorkType().size() + 1) + "");
                    ChecklistModel checklistModel = new ChecklistModel();
                    checklistModel.setId(0);
                    checklistModel.setName("Nội dung khác");
                    checklistModel.setStt(workType.getStt() + "." + 1);
                    checklistModel.setCntTask(this.inspectionModel.getTaskNotChecklist());
                    workType.setChecklists(new ArrayList<>());
                    workType.getChecklists().add(checklistModel);
                    this.inspectionModel.getWorkType().add(workType);
                }
                // The count is raised first, then copied into the single checklist of the last
                // group. This works only because that group is always appended at the end.
                this.inspectionModel.setTaskNotChecklist(this.inspectionModel.getTaskNotChecklist() + 1);
                this.inspectionModel.getWorkType().get(this.inspectionModel.getWorkType().size() - 1).getChecklists().get(0).setCntTask(this.inspectionModel.getTaskNotChecklist());
                // Reapplies the current filter so the list picks up the new or changed group.
                adapter.filter(type);
            } else {
                // The task belongs to the saved checklist, so its task count rises by one. Each
                // answer whose isOk is 1 is then deselected and every other answer is selected.
                int numberTask = adapter.getListWorkType().get(worktypePosition).getChecklists().get(checklistPosition).getCntTask();
                adapter.getListWorkType().get(worktypePosition).getChecklists().get(checklistPosition).setCntTask(numberTask + 1);
                ArrayList<Answer> listAnswer = (ArrayList<Answer>) adapter.getListWorkType().get(worktypePosition).getChecklists().get(checklistPosition).getAnswer();
                for (int i = 0; i < listAnswer.size(); i++) {
                    if (listAnswer.get(i).getIsOk() == 1) {
                        listAnswer.get(i).setIsSelected(false);
                    } else {
                        listAnswer.get(i).setIsSelected(true);
                    }
                }
                // The inner adapter is held only after an item-click callback has run. The add
                // button does not set it, so it is null-checked.
                if (checklistActionAdapter != null) {
                    checklistActionAdapter.notifyDataSetChanged();
                }
                int idWorktype = adapter.getListWorkType().get(worktypePosition).getId();
                int idCheck = adapter.getListWorkType().get(worktypePosition).getChecklists().get(checklistPosition).getId();
                ChecklistModel checklistModel = adapter.getListWorkType().get(worktypePosition).getChecklists().get(checklistPosition);
                ArrayList<Integer> arrayList = new ArrayList<>();
                for (Answer answer : listAnswer) {
                    if (answer.getIsSelected()) {
                        arrayList.add(answer.getId());
                    }
                }
                // Sends the checklist's selected answer ids at once. Empty strings and nulls stand
                // in for the parameters this call does not change.
                getPresenter().updateChecklist(id, idWorktype, idCheck, arrayList, "", null, null, "", checklistModel);
            }
        }
        if (requestCode == REQUEST_CODE_SHOW_TASK && resultCode == RESULT_OK) {
            // The task-list screen returns how many tasks remain on the checklist, and that value
            // overwrites the stored count.
            int numberTask = data.getIntExtra("numberTask", 0);
            adapter.getListWorkType().get(worktypePosition).getChecklists().get(checklistPosition).setCntTask(numberTask);
            // When no tasks remain, the answers are reset the other way round: those with isOk 1
            // are selected and the rest are cleared.
            if (numberTask == 0) {
                ArrayList<Answer> listAnswer = (ArrayList<Answer>) adapter.getListWorkType().get(worktypePosition).getChecklists().get(checklistPosition).getAnswer();
                if (listAnswer != null) {
                    for (int i = 0; i < listAnswer.size(); i++) {
                        if (listAnswer.get(i).getIsOk() == 1) {
                            listAnswer.get(i).setIsSelected(true);
                        } else {
                            listAnswer.get(i).setIsSelected(false);
                        }
                    }
                }
                int idWorktype = adapter.getListWorkType().get(worktypePosition).getId();
                int idCheck = adapter.getListWorkType().get(worktypePosition).getChecklists().get(checklistPosition).getId();
                ChecklistModel checklistModel = adapter.getListWorkType().get(worktypePosition).getChecklists().get(checklistPosition);
                ArrayList<Integer> arrayList = new ArrayList<>();
                if (listAnswer != null) {
                    for (Answer answer : listAnswer) {
                        if (answer.getIsSelected()) {
                            arrayList.add(answer.getId());
                        }
                    }
                }
                // Checklist id 0 is the trailing extra group. Instead of a server update, that
                // last group is removed and the count of tasks without a checklist is reset to 0.
                if (idCheck != 0) {
                    getPresenter().updateChecklist(id, idWorktype, idCheck, arrayList, "", null, null, "", checklistModel);
                } else {
                    this.inspectionModel.getWorkType().remove(this.inspectionModel.getWorkType().size() - 1);
                    this.inspectionModel.setTaskNotChecklist(0);
                    adapter.filter(type);
                }
            }
            // Uses the inner adapter saved when the task list was opened.
            checklistActionAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.img_filter, R.id.btn_pause, R.id.btn_finish, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_pause:
                onPauseClick();
                break;
            case R.id.btn_add:
                // Adds no "checklist" extra, so a result from this launch is counted in the
                // trailing extra group.
                Intent intent = new Intent(this, CreateTaskActivity.class);
                intent.putExtra("inspectionId", id);
                startActivityForResult(intent, REQUEST_CODE_CREATE_TASK);
                break;
            case R.id.btn_finish:
                onFinishClick();
                break;
            case R.id.img_filter:
                showDialogFilter();
                break;
        }
    }

    public void showDialogFilter(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_filter_checklist, null);
        builder.setView(view);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        RadioGroup radioGroup = view.findViewById(R.id.radio_group);
        // Pre-checks the radio button for the current filter, so reopening the dialog shows the
        // last choice.
        switch (type){
            case 0:
                radioGroup.check(R.id.rb_all);
                break;
            case 1:
                radioGroup.check(R.id.rb_error);
                break;
            case 2:
                radioGroup.check(R.id.rb_not_error);
                break;
        }
        // Picking any option stores it in type, applies it at once and closes the dialog, so no
        // confirm button is needed.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_all:
                        type = 0;
                        adapter.filter(0);
                        break;
                    case R.id.rb_error:
                        type = 1;
                        adapter.filter(1);
                        break;
                    case R.id.rb_not_error:
                        type = 2;
                        adapter.filter(2);
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void onPauseClick() {
        // If nothing has loaded yet there is nothing to send, and the screen just closes.
        if (inspectionModel == null) {
            finish();
        } else {
            // These collections are reused on each call, so they are cleared to stop entries from
            // an earlier submission being sent again.
            arrayListId.clear();
            arrayListStatus.clear();
            imageMap.clear();
            mapNote.clear();
            for (WorkType workType : inspectionModel.getWorkType()) {
                for (ChecklistModel checklistModel : workType.getChecklists()) {
                    // Only checklists flagged as updated are sent.
                    if (checklistModel.isUpdate()) {
                        arrayListId.add(checklistModel.getId());
                        String value = "";
                        String note="";
                        // Checklists of type Key.TEXT_ANSWER send their typed text under "value",
                        // and their "ids" stay empty. All other checklists send their selected
                        // answer ids under "ids".
                        if(checklistModel.getType()==Key.TEXT_ANSWER){
                            note = checklistModel.getAnswerContent();
                        } else {
                            for (Answer answer : checklistModel.getAnswer()) {
                                if (answer.getIsSelected()) {
                                    // For example, with answers 3 and 8 selected, value grows to
                                    // "3,8," and the trailing comma is then cut off, giving "3,8".
                                    // With none selected, value stays empty.
                                    value += answer.getId() + ",";
                                }
                            }
                            if (!value.isEmpty()) {
                                value = value.substring(0, value.length() - 1);
                            }
                        }
                        // Gson quotes and escapes both; an absent typed answer is sent as "".
                        JsonObject status = new JsonObject();
                        status.addProperty("ids", value);
                        status.addProperty("value", note == null ? "" : note);
                        arrayListStatus.add(status.toString());
                        ArrayList<String> images = new ArrayList<>();
                        for (ChecklistImage image : checklistModel.getChecklistImages()) {
                            // Only images whose id is 0 are put into the map for this checklist.
                            if (image.getId() == 0) {
                                images.add(image.getImage());
                            }
                        }
                        imageMap.put(checklistModel.getId(), images);
                        if (checklistModel.getAnswerContent() != null)
                            mapNote.put(checklistModel.getId(), checklistModel.getAnswerContent());
                    }
                }
            }
            Log.d("888888888", "onViewClicked: " + arrayListId);
            Log.d("888888888", "onViewClicked: " + arrayListStatus);
            date = new Date();
            endTime = dateFormat.format(date);
            // Pausing passes null as the sixth argument, where finishing passes endTime. Apart
            // from the photo check, that is the only difference between the two submissions.
            getPresenter().updateInspection(id, arrayListId, arrayListStatus, imageMap, deleteImages, null, startTime, endTime, mapNote);
        }
    }

    private void onFinishClick() {
        if (inspectionModel == null) {
            finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(R.layout.dialog_review_inspection, null);
            builder.setView(view);
            final Dialog dialog = builder.create();
            TextView txtName = view.findViewById(R.id.txt_name);
            TextView txtFacility = view.findViewById(R.id.txt_facility);
            TextView txtFloor = view.findViewById(R.id.txt_floor);
            TextView txtTotal = view.findViewById(R.id.txt_total);
            TextView txtChecklistFail = view.findViewById(R.id.txt_checklist_fail);
            TextView txtError = view.findViewById(R.id.txt_error);
            // fail counts checklists with at least one task, and local_error sums all task counts.
            // For example, counts of 0, 2 and 1 give fail 2 and local_error 3.
            int fail = 0;
            int local_error = 0;
            for (WorkType workType : inspectionModel.getWorkType()) {
                for (ChecklistModel checklistModel : workType.getChecklists()) {
                    local_error += checklistModel.getCntTask();
                    if (checklistModel.getCntTask() > 0) {
                        fail++;
                    }
                }
            }
            // Html.fromHtml lets the label resources carry markup. The facility and floor are
            // optional on an inspection, so a missing one shows empty.
            txtName.setText(Html.fromHtml(getString(R.string.phien_kiem_tra) + " " + inspectionModel.getName()));
            txtFacility.setText(Html.fromHtml(getString(R.string.khoa_khu_vuc) + " " + (inspectionModel.getRegion() == null ? "" : inspectionModel.getRegion().getName())));
            txtFloor.setText(Html.fromHtml(getString(R.string.tang) + " " + (inspectionModel.getRegion2() == null ? "" : inspectionModel.getRegion2().getName())));
            // The total comes from the model's own checklist count, not from the lists iterated
            // above, so it does not include the trailing extra group.
            txtTotal.setText(Html.fromHtml(getString(R.string.tong_so_muc) + " " + inspectionModel.getChecklistCount()));
            txtChecklistFail.setText(Html.fromHtml(getString(R.string.so_muc_khong_dat) + " " + fail));
            txtError.setText(Html.fromHtml(getString(R.string.so_loi_da_ghi_nhan) + " " + local_error));

            view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the same payload as onPauseClick, adding a check for required photos.
                    arrayListId.clear();
                    arrayListStatus.clear();
                    imageMap.clear();
                    mapNote.clear();
                    boolean checkImage = true;
                    for (WorkType workType : inspectionModel.getWorkType()) {
                        for (ChecklistModel checklistModel : workType.getChecklists()) {
                            if (checklistModel.isUpdate()) {
                                arrayListId.add(checklistModel.getId());
                                String value = "";
                                String note="";
                                if(checklistModel.getType()==Key.TEXT_ANSWER){
                                    note = checklistModel.getAnswerContent();
                                } else {
                                    for (Answer answer : checklistModel.getAnswer()) {
                                        if (answer.getIsSelected()) {
                                            value += answer.getId() + ",";
                                        }
                                    }
                                    if (!value.isEmpty()) {
                                        value = value.substring(0, value.length() - 1);
                                    }
                                }
                                JsonObject status = new JsonObject();
                                status.addProperty("ids", value);
                                status.addProperty("value", note == null ? "" : note);
                                arrayListStatus.add(status.toString());
                                // Checklists that require a photo must have at least one image
                                if (checklistModel.getIsAddImage() == 1 && checklistModel.getChecklistImages().size() == 0 && (imageMap.get(checklistModel.getId()) == null || imageMap.get(checklistModel.getId()).size() == 0)) {
                                    checkImage = false;
                                }
                                ArrayList<String> images = new ArrayList<>();
                                for (ChecklistImage image : checklistModel.getChecklistImages()) {
                                    if (image.getId() == 0) {
                                        images.add(image.getImage());
                                    }
                                }
                                imageMap.put(checklistModel.getId(), images);
                                if (checklistModel.getAnswerContent() != null)
                                    mapNote.put(checklistModel.getId(), checklistModel.getAnswerContent());
                            }
                        }
                    }
                    date = new Date();
                    endTime = dateFormat.format(date);
                    // If any required photo is missing, only a message is shown and nothing is
                    // sent. The dialog still closes, so the user can add the photo and tap finish
                    // again.
                    if (!checkImage) {
                        Util.showMessenger(getString(R.string.yeu_cau_chup_anh_chung_minh), ChecklistActionActivity.this);
                    } else {
                        // endTime in the sixth position is what marks this submission as a finish
                        // rather than a pause.
                        getPresenter().updateInspection(id, arrayListId, arrayListStatus, imageMap, deleteImages, endTime, startTime, endTime, mapNote);
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation first. Only the positive button reaches the default back
        // handling, and that path sends none of the unsaved answers.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getResources().getString(R.string.notification))
                .setMessage(R.string.ban_muo_thoat_khoi_phien_kiem_tra)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                        ChecklistActionActivity.super.onBackPressed();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                });
        alertDialog.create().show();
    }
}
