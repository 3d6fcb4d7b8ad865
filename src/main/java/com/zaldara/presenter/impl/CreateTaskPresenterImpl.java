/*
 * Builds multipart requests that create or update a task, and fetches one task's detail, passing
 * each server reply to the view. createTask and updateTask turn every scalar field into a
 * text/plain body and every image path into a file part. They then show a loading dialog and send
 * through the network service on the IO scheduler, with callbacks on the main thread. Each
 * callback hides the dialog first, then treats status 1 as success. callAPIGetTaskDetail follows
 * the same pattern for reading and hands the TaskDetail to the view.
 */
package com.zaldara.presenter.impl;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zaldara.R;
import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.QuarterDetail;
import com.zaldara.model.Response;
import com.zaldara.model.TaskDetail;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.CreateTaskPresenter;
import com.zaldara.ui.activity.CreateTaskView;
import com.zaldara.util.PrefUtil;
import com.zaldara.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateTaskPresenterImpl extends BasePresenterImpl<CreateTaskView> implements  CreateTaskPresenter{
    private  final String TAG = "CreateTask";
    private List<QuarterDetail> quarters = new ArrayList<>();
    public CreateTaskPresenterImpl(CreateTaskView view) {
        super(view);
    }
    @Override
    public void createTask(String name, String room, int userCreate, int checklistId, int inspectionId, int worktypeId, int quarterId, int taskTypeId, ArrayList<String> images) {
        // Every field travels as its own text/plain part, and numbers are converted with
        // String.valueOf, so quarterId 7 becomes the text "7". name and room are sent as given.
        RequestBody nameBody = RequestBody.create(MediaType.parse("text/plain"), name);
        RequestBody roomBody = RequestBody.create(MediaType.parse("text/plain"), room);
        RequestBody userCreateBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(userCreate));
        RequestBody quarterIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(quarterId));
        RequestBody taskTypeIdBody  = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(taskTypeId));
        // Zero in checklistId, inspectionId or worktypeId means no value, so the body is null
        // rather than the text "0". For example, checklistId 0 gives null and 12 gives a body
        // holding "12". quarterId and taskTypeId have no such case and send "0" as it is.
        RequestBody checklistIdBody = checklistId == 0 ? null : RequestBody.create(MediaType.parse("text/plain"), String.valueOf(checklistId));
        RequestBody inspectionIdBody = inspectionId == 0 ? null : RequestBody.create(MediaType.parse("text/plain"), String.valueOf(inspectionId));
        RequestBody worktypeIdBody = worktypeId == 0 ? null : RequestBody.create(MediaType.parse("text/plain"), String.valueOf(worktypeId));
        // The project id is taken from the stored user data rather than from a parameter, and it
        // goes first in the create request.
        int projectID = PrefUtil.getDataUser(getView().gContext()).getUser().getProjectId();
        int userID = PrefUtil.getDataUser(getView().gContext()).getUser().getId();
        RequestBody projectIDRequest = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(projectID));
        RequestBody userIdRequest = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(userID));
        ArrayList<MultipartBody.Part> listPart = new ArrayList<>();
        MultipartBody.Part filePart;
        // A null images list sends no file parts, and neither does an empty one. Each path becomes
        // a part named images[] whose file name is the last path segment, so /storage/pics/a.jpg
        // is sent as a.jpg. OkHttp reads the file only when it writes the body.
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                File file = new File(images.get(i));
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                filePart = MultipartBody.Part.createFormData("images[]", file.getName(), requestFile);
                listPart.add(filePart);
            }
        }
        // The dialog opens only after all parts are built, so an exception while building them
        // leaves no dialog showing.
        Util.getIns().showLoadding(getView().gContext());
        // The call runs on the IO scheduler and its callbacks run on the main thread, so they can
        // update the view.
        NetworkModule.getService().createTask(projectIDRequest, nameBody,roomBody,userCreateBody,checklistIdBody,inspectionIdBody,worktypeIdBody,quarterIdBody,taskTypeIdBody,listPart).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response<JsonObject>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Both the error path and the reply path hide the dialog first, so it closes
                // whatever the outcome. A thrown error shows the generic R.string.error text.
                Util.getIns().hideLoadding();
                getView().onCreateFail(getView().gContext().getString(R.string.error));
                Log.d(TAG, "onError: " + e);
            }

            @Override
            public void onNext(Response<JsonObject> response) {
                Util.getIns().hideLoadding();
                if (response.getStatus() == 1) {
                    getView().onCreateSuccess();
                } else {
                    getView().onCreateFail(response.getMessage());

                    // This check is nested in the failure branch, so it runs only for statuses
                    // other than 1. A token error therefore both reports the message and opens
                    // login.
                    if ((response.getStatus() == 0 &&
                            response.getMessage().equals("token_expired")) ||
                            (response.getStatus() == 0 &&
                                    response.getMessage().equals("token_invalid"))) {
                        Util.showLogin(getView().gContext());
                    }
                }
            }
        });
    }

    @Override
    public void updateTask(int taskId,String name, String room, int userCreate,int checklistId,int inspectionId, int worktypeId, int quarterId, int taskTypeId, ArrayList<String> images,ArrayList<String> deleteImages) {
        // Fields are encoded as in createTask, including the zero-means-null rule, except that the
        // task id takes the first slot where createTask sends the project id.
        RequestBody taskIdRequestBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(taskId));
        RequestBody nameBody = RequestBody.create(MediaType.parse("text/plain"), name);
        RequestBody roomBody = RequestBody.create(MediaType.parse("text/plain"), room);
        RequestBody userCreateBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(userCreate));
        RequestBody quarterIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(quarterId));
        RequestBody taskTypeIdBody  = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(taskTypeId));
        RequestBody checklistIdBody = checklistId == 0 ? null : RequestBody.create(MediaType.parse("text/plain"), String.valueOf(checklistId));
        RequestBody inspectionIdBody = inspectionId == 0 ? null : RequestBody.create(MediaType.parse("text/plain"), String.valueOf(inspectionId));
        RequestBody worktypeIdBody = worktypeId == 0 ? null : RequestBody.create(MediaType.parse("text/plain"), String.valueOf(worktypeId));
        int projectID = PrefUtil.getDataUser(getView().gContext()).getUser().getProjectId();
        int userID = PrefUtil.getDataUser(getView().gContext()).getUser().getId();
        RequestBody projectIDRequest = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(projectID));
        RequestBody userIdRequest = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(userID));
        ArrayList<MultipartBody.Part> listPart = new ArrayList<>();
        MultipartBody.Part filePart;
        // Added images use the same images[] part name and the same null and empty rules as in
        // createTask.
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                File file = new File(images.get(i));
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                filePart = MultipartBody.Part.createFormData("images[]", file.getName(), requestFile);
                listPart.add(filePart);
            }
        }
        // Each entry of deleteImages goes out as its own text part. deleteImages must not be null; an
        // empty list sends no such parts.
        ArrayList<RequestBody> deleteImageParts = new ArrayList<>();
        for (String s: deleteImages){
            RequestBody idRequestBody = RequestBody.create(MediaType.parse("text/plain"), s);
            deleteImageParts.add(idRequestBody);
        }
        Util.getIns().showLoadding(getView().gContext());
        // The new image parts go before the deleted-image parts, which are the last argument.
        NetworkModule.getService().updateTask(taskIdRequestBody, nameBody,roomBody,userCreateBody,checklistIdBody,inspectionIdBody,worktypeIdBody,quarterIdBody,taskTypeIdBody,listPart, deleteImageParts).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response<JsonObject>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Util.getIns().hideLoadding();
                getView().onCreateFail(getView().gContext().getString(R.string.error));
                Log.d(TAG, "onError: " + e);
            }

            @Override
            public void onNext(Response<JsonObject> response) {
                // Status 1 calls onUpdateSuccess. Any other status, token errors included, goes to
                // onCreateFail with the server message, and login is not opened on this path.
                Util.getIns().hideLoadding();
                if (response.getStatus() == 1){
                    getView().onUpdateSuccess();
                }else {
                    getView().onCreateFail(response.getMessage());
                }
            }
        });
    }

    @Override
    public void callAPIGetTaskDetail(int taskId) {
        // Reads one task by id for the view, with the same dialog and thread handling as the
        // writes.
        Util.getIns().showLoadding(getView().gContext());
        Log.d(TAG, "callAPIGetTaskDetail:taskId " + taskId);
        NetworkModule.getService().getTaskDetail(taskId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response<TaskDetail>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A thrown error calls onGetDataFail with no message, unlike the write paths,
                // which pass text.
                Util.getIns().hideLoadding();
                Log.d(TAG, "onError: " + e);
                getView().onGetDataFail();
            }

            @Override
            public void onNext(Response<TaskDetail> taskDetailResponse) {
                Util.getIns().hideLoadding();
                // The token check comes before the success branch. Any other status is reported
                // as a failure.
                if ((taskDetailResponse.getStatus() == 0 &&
                        taskDetailResponse.getMessage().equals("token_expired")) ||
                        (taskDetailResponse.getStatus() == 0 &&
                                taskDetailResponse.getMessage().equals("token_invalid"))) {
                    Util.showLogin(getView().gContext());
                }
                Log.d(TAG, "onNext:  " + taskDetailResponse.getStatus());
                // For example, status 0 with "token_invalid" opens login and then also reaches
                // onGetDataFail.
                if (taskDetailResponse.getStatus() == 1){
                    getView().onGetTaskDetail(taskDetailResponse.getData());
                } else {
                    getView().onGetDataFail();
                }

            }
        });
    }
}
