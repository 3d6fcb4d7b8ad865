/*
 * Sends an inspection's checklist data to the backend and reports the results to the
 * ChecklistActionView held by the base presenter. There are three requests: one fetches an
 * inspection, one posts a whole inspection as a multipart form, and one posts a single checklist
 * item. Each request subscribes on the RxJava io scheduler and handles its reply on the Android
 * main thread. The fetch and the inspection update both send the user to the login screen on a
 * status-0 reply whose message is token_expired or token_invalid. The shared loading dialog is
 * hidden in onNext or onError, never in onCompleted.
 */
package com.zaldara.presenter.impl;

import android.util.Log;

import com.google.gson.JsonObject;
import com.zaldara.R;
import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.ChecklistModel;
import com.zaldara.model.InspectionChecklist;
import com.zaldara.model.InspectionModel;
import com.zaldara.model.Response;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.ChecklistActionPresenter;
import com.zaldara.ui.activity.ChecklistActionView;
import com.zaldara.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChecklistActionPresenterImpl extends BasePresenterImpl<ChecklistActionView> implements ChecklistActionPresenter {

    /**
     * getListChecklist returns this same instance, not a copy, so a caller holding it sees every
     * later change.
     */
    private ArrayList<InspectionChecklist> arrayList;
    private final String TAG = "ChecklistAction";

    public ChecklistActionPresenterImpl(ChecklistActionView view) {
        super(view);
        arrayList = new ArrayList<>();

    }

    @Override
    public void callApiGetListChecklist(int inspectionId) {
        Util.getIns().showLoadding(getView().gContext());
        // Emptied before the request starts, so the list is already empty when the request is
        // sent.
        arrayList.clear();
        // On status 1 the whole InspectionModel from the reply's data goes to the view in one
        // callback.
        NetworkModule.getService().getListChecklistInspection(inspectionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<InspectionModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onError: " + e);
                    }

                    @Override
                    public void onNext(Response<InspectionModel> res) {
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onNext: " + res.getStatus());
                        // Both halves test for status 0. For example, status 0 with message
                        // token_invalid matches the second half and opens the login screen. Any
                        // other status-0 message is ignored here.
                        if(res.getStatus() == 0&&res.getMessage().equals("token_expired")|| res.getStatus() == 0&&res.getMessage().equals("token_invalid")){
                            Util.showLogin(getView().gContext());
                        }
                        // Only status 1 reaches the view. Any other reply, including the token
                        // case above, gives the view no callback.
                        if (res.getStatus() == 1) {
                            getView().onGetInspection(res.getData());
                        }
                    }
                });
    }

    @Override
    public ArrayList<InspectionChecklist> getListChecklist() {
        return arrayList;
    }

    /**
     * Builds one multipart request for a whole inspection and reports the outcome through
     * onUpdateSuccess or onUpdateFail. checklistIds and imagesDeleteIds go to the service
     * unchanged, statuses and notes become text parts, and each image path becomes a file part.
     * notes must be non-null, but localPaths may be null, in which case no image parts are sent.
     */
    @Override
    public void updateInspection(int inspectionId, ArrayList<Integer> checklistIds, ArrayList<String> statuses, HashMap<Integer, ArrayList<String>> localPaths, ArrayList<Integer> imagesDeleteIds, String dateFinish, String startTime, String endTime, HashMap<Integer, String> notes) {
        Util.getIns().showLoadding(getView().gContext());
        // Scalar fields go out as text/plain parts. The int inspectionId is sent as its decimal text, e.g.
        // 42 becomes "42".
        RequestBody inspectionIdPart = RequestBody.create(MediaType.parse("text/plain"), inspectionId + "");
        // dateFinish is optional. When it is null, null is passed on to the service in its place.
        RequestBody dateFinishPart = null;
        if (dateFinish != null)
            dateFinishPart = RequestBody.create(MediaType.parse("text/plain"), dateFinish);
        // startTime and endTime are not null-checked the way dateFinish is, so both must be
        // non-null.
        RequestBody startTimePart = RequestBody.create(MediaType.parse("text/plain"), startTime);
        RequestBody endTimePart = RequestBody.create(MediaType.parse("text/plain"), endTime);
        ArrayList<RequestBody> statusParts = new ArrayList<>();
        // statuses must be non-null. Each string becomes its own text part, in list order. An empty
        // list sends no such parts.
        for (String status : statuses) {
            statusParts.add(RequestBody.create(MediaType.parse("text/plain"), status));
        }
        ArrayList<MultipartBody.Part> parts = new ArrayList<>();
        // Each list in the map must be non-null. The map key becomes part of the field name, so
        // key 7 with two paths gives two parts, both named images[7][], each with its file's own
        // name as the filename.
        if (localPaths != null) {
            for (Map.Entry<Integer, ArrayList<String>> entry : localPaths.entrySet()) {
                int key = entry.getKey();
                ArrayList<String> paths = entry.getValue();
                for (int i = 0; i < paths.size(); i++) {
                    File file = new File(paths.get(i));
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                    MultipartBody.Part body1 = MultipartBody.Part.createFormData("images[" + key + "][]", file.getName(), requestBody);
                    parts.add(body1);
                }

            }
        }

        // Each note is sent under a field named from its key; for example, the note for key 3 goes
        // out as notes[3]. Entries keep the order in which the notes map iterated them.
        LinkedHashMap<String, RequestBody> mapNotes = new LinkedHashMap<>();
        for (Map.Entry<Integer, String> entry : notes.entrySet()) {
            int key = entry.getKey();
            String note = entry.getValue();
            RequestBody _note = RequestBody.create(MediaType.parse("text/plain"), note);
            mapNotes.put("notes[" + key + "]", _note);
        }

        // endTime is passed before startTime here. This order must stay in step with the service
        // method's parameter order.
        NetworkModule.getService().updateInspection(inspectionIdPart, checklistIds, statusParts, parts, imagesDeleteIds, mapNotes, dateFinishPart, endTimePart, startTimePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<JsonObject>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport or parsing failure reaches the view as the generic error
                        // string resource, not the exception text.
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onError: " + e);
                        getView().onUpdateFail(getView().gContext().getString(R.string.error));


                    }

                    @Override
                    public void onNext(Response<JsonObject> res) {
                        Util.getIns().hideLoadding();
                        if (res.getStatus() == 1) {
                            getView().onUpdateSuccess();
                        } else {
                            // The server's message goes to the view first. The token check that
                            // follows may then also open the login screen.
                            getView().onUpdateFail(res.getMessage());
                            if(res.getStatus() == 0&&res.getMessage().equals("token_expired")|| res.getStatus() == 0&&res.getMessage().equals("token_invalid")){
                                Util.showLogin(getView().gContext());
                            }
                        }

                    }
                });
    }


    /**
     * Posts one checklist item with its choices, note, value and images. This request shows no
     * loading dialog itself, yet both of its callbacks hide the shared one. checklistItem must be
     * non-null. Its update flag is set before the request is sent and is not reset by either
     * callback. On status 1 the same object is handed back to the view.
     */
    @Override
    public void updateChecklist(int inspectionId, int workTypeId, int checklistId, ArrayList<Integer> choiceIds, String note, ArrayList<String> localPaths, ArrayList<Integer> imagesDeleteIds, String checklistValue, ChecklistModel checklistItem) {
        RequestBody inspectionIdPart = RequestBody.create(MediaType.parse("text/plain"), inspectionId + "");
        RequestBody checklistIdPart = RequestBody.create(MediaType.parse("text/plain"), checklistId + "");
        RequestBody workTypeIdPart = RequestBody.create(MediaType.parse("text/plain"), workTypeId + "");
        // note and the part built from checklistValue are optional. Null values are passed
        // on as null.
        RequestBody notePart = null;
        if (note != null)
            notePart = RequestBody.create(MediaType.parse("text/plain"), note);
        RequestBody checklistValuePart = null;
        if (checklistValue != null)
            checklistValuePart = RequestBody.create(MediaType.parse("text/plain"), checklistValue);
        // localPaths may be null. Every image uses the one field name images[], so the files go
        // out as a single list in path order.
        ArrayList<MultipartBody.Part> parts = new ArrayList<MultipartBody.Part>();
        if (localPaths != null) {
            for (int i = 0; i < localPaths.size(); i++) {
                File file = new File(localPaths.get(i));
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part body1 = MultipartBody.Part.createFormData("images[]", file.getName(), requestBody);
                parts.add(body1);
            }
        }
        checklistItem.setUpdate(true);
        NetworkModule.getService().updateChecklist(inspectionIdPart, workTypeIdPart, checklistIdPart, choiceIds, notePart, parts, imagesDeleteIds, checklistValuePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<JsonObject>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the view gets no callback.
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onError: " + e);
                    }

                    @Override
                    public void onNext(Response<JsonObject> jsonObjectResponse) {
                        Util.getIns().hideLoadding();
                        // Replies with any status other than 1 are dropped without a view
                        // callback, and no token check runs for this request.
                        if (jsonObjectResponse.getStatus() == 1) {
                            getView().onUpdateChecklistSuccess(checklistItem);
                        }
                    }
                });


    }
}
