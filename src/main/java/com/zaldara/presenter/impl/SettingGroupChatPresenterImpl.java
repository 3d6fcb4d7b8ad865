/*
 * Drives the group-chat settings screen: loading one conversation, adding and removing members,
 * leaving, renaming or changing the image, granting and revoking admin, and changing two
 * conversation settings. Every method except updateConversationSetting shows the loading overlay
 * before its request. Each request runs on the io scheduler, and its result is handled on the main
 * thread, where the overlay is hidden and the view called. The six member and profile calls share
 * one shape: status 1 fires a view success callback plus a toast, any other status toasts the
 * server's message, and an error toasts a fixed text. No state is kept between calls.
 */
package com.zaldara.presenter.impl;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Conversation;
import com.zaldara.model.Response;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.SettingGroupChatPresenter;
import com.zaldara.ui.activity.SettingGroupChatView;
import com.zaldara.util.Util;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingGroupChatPresenterImpl extends BasePresenterImpl<SettingGroupChatView> implements SettingGroupChatPresenter {
    private static final String TAG = "SettingGroupChat";
    public SettingGroupChatPresenterImpl(SettingGroupChatView view) {
        super(view);
    }

    @Override
    public void callAPIGetConversation(int idConversation) {
        Util.getIns().showLoadding(getView().gContext());
        NetworkModule.getService().getConversation(idConversation).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response<Conversation>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Util.getIns().hideLoadding();
                Log.d(TAG, "onError: "+e);
                // Unlike the other calls, a failure here is reported to the view through
                // onGetDataFail instead of a toast.
                getView().onGetDataFail();

            }

            @Override
            public void onNext(Response<Conversation> response) {
                Util.getIns().hideLoadding();
                Log.d(TAG, "onNext: "+response.getStatus());
                // Same precedence as in the other token checks: true only for status 0 with
                // token_expired or token_invalid, and the message is never read when status is 1.
                if (response.getStatus() == 0 && response.getMessage().equals("token_expired") || response.getStatus()==0 && response.getMessage().equals("token_invalid")){
                    Util.showLogin(getView().gContext());
                }
                if (response.getStatus()==1){
                    getView().onGetConversation(response.getData());
                    // Both flags are read as ints from the conversation's info block and passed
                    // unchanged to onShowRoleOfAdmin.
                    int isVisible = response.getData().getInfo().getIsVisible();
                    int allowChat = response.getData().getInfo().getAllowChat();
                    getView().onShowRoleOfAdmin(isVisible,allowChat);
                    // The presenter makes no role decision itself; it only forwards the full
                    // participant list.
                    getView().checkAdmin(response.getData().getParticipants());
                }
            }
        });
    }

    @Override
    public void deleteMember(int idConversation, ArrayList<Integer> list) {
        // The conversation id travels as a text/plain body part, so 42 is sent as the text 42,
        // while the member ids go as a list.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(idConversation));
        Util.getIns().showLoadding(getView().gContext());
        NetworkModule.getService().deleteMember(requestBody,list).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response<JsonObject>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Util.getIns().hideLoadding();
                Log.d(TAG, "onError: "+e);
                // Errors from the observable land here. A reply whose status is not 1 arrives in
                // onNext instead and shows the server's own message.
                Toast.makeText(getView().gContext(),"Có lỗi xảy ra, vui lòng thử lại!",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Response<JsonObject> response) {
                // Hidden before branching, so the overlay clears on success and on refusal alike.
                Util.getIns().hideLoadding();
                if (response.getStatus()==1){
                    getView().onDeleteSuccess();
                    Toast.makeText(getView().gContext(),"Xóa thành công",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getView().gContext(),response.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void addMember(int idConversation, ArrayList<Integer> list) {
        // Same request shape as deleteMember, with the id as a text/plain part plus the member id
        // list. Only the endpoint, the success callback and the toast text differ.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(idConversation));
        Util.getIns().showLoadding(getView().gContext());
        NetworkModule.getService().addMember(requestBody,list).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response<JsonObject>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Util.getIns().hideLoadding();
                Log.d(TAG, "onError: "+e);
                Toast.makeText(getView().gContext(),"Có lỗi xảy ra, vui lòng thử lại!",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Response<JsonObject> response) {
                Util.getIns().hideLoadding();
                if (response.getStatus()==1){
                    getView().onAddSuccess();
                    Toast.makeText(getView().gContext(),"Thêm thành công",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getView().gContext(),response.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void leave(int idConversation) {
        // Only the conversation id is sent, as a single text/plain part.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(idConversation));
        Util.getIns().showLoadding(getView().gContext());
        NetworkModule.getService().leave(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response<JsonObject>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Util.getIns().hideLoadding();
                Log.d(TAG, "onError: "+e);
                Toast.makeText(getView().gContext(),"Có lỗi xảy ra, vui lòng thử lại!",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Response<JsonObject> response) {
                Util.getIns().hideLoadding();
                if (response.getStatus()==1){
                    getView().onLeaveSuccess();
                    Toast.makeText(getView().gContext(),"Đã rời nhóm",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getView().gContext(),response.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void updateConversation(int idConversation, String name, String image) {
        MultipartBody.Part multipartBody = null;
        // Every field travels as a multipart part: id and name as text/plain, and the image only
        // when a non-empty path is given, under the form field image with the file's own name.
        RequestBody requestBodyId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(idConversation));
        RequestBody requestBodyName = RequestBody.create(MediaType.parse("text/plain"), name);

        if (image != null && !image.isEmpty()) {
            // new File does not check the path. The file body is read only when the request is
            // written, so a path that no longer exists fails there and reaches onError.
            File file = new File(image);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            multipartBody = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        }
        Util.getIns().showLoadding(getView().gContext());
        NetworkModule.getService().updateConversation(requestBodyId,requestBodyName,multipartBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response<JsonObject>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Util.getIns().hideLoadding();
                Log.d(TAG, "onError: "+e);
                Toast.makeText(getView().gContext(),"Có lỗi xảy ra, vui lòng thử lại!",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Response<JsonObject> response) {
                Util.getIns().hideLoadding();
                if (response.getStatus()==1){
                    getView().onUpdateSuccess();
                    Toast.makeText(getView().gContext(),"Cập nhật thành công",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getView().gContext(),response.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void setAdmin(int idConversation, int idUser) {
        Util.getIns().showLoadding(getView().gContext());
        // Here both ids go to the service as plain ints rather than as body parts.
        NetworkModule.getService().setAdmin(idConversation,idUser).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response<JsonObject>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Util.getIns().hideLoadding();
                Log.d(TAG, "onError: "+e);
                Toast.makeText(getView().gContext(),"Có lỗi xảy ra, vui lòng thử lại!",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Response<JsonObject> response) {
                Util.getIns().hideLoadding();
                if (response.getStatus()==1){
                    // Success is reported through onDeleteSuccess, the same view callback
                    // deleteMember uses, so the view handles the two cases alike.
                    getView().onDeleteSuccess();
                    Toast.makeText(getView().gContext(),"Đặt làm admin thành công",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getView().gContext(),response.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void removeAdmin(int idConversation, int idUser) {
        Util.getIns().showLoadding(getView().gContext());
        NetworkModule.getService().removeAdmin(idConversation,idUser).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response<JsonObject>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Util.getIns().hideLoadding();
                Log.d(TAG, "onError: "+e);
                Toast.makeText(getView().gContext(),"Có lỗi xảy ra, vui lòng thử lại!",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Response<JsonObject> response) {
                Util.getIns().hideLoadding();
                if (response.getStatus()==1){
                    // Also reported through onDeleteSuccess; only the toast text tells this apart
                    // from setAdmin.
                    getView().onDeleteSuccess();
                    Toast.makeText(getView().gContext(),"Xóa admin thành công",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getView().gContext(),response.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * isVisible and allowChat are passed here as strings, while callAPIGetConversation reads them
     * from the server as ints.
     */
    @Override
    public void updateConversationSetting(int idConversation,String isVisible, String allowChat) {
        // No loading overlay is shown for this call. Its subscriber takes a bare JsonObject
        // instead of Response, so status is read by key below. A failure shows the server's
        // message or the error toast.
        NetworkModule.getService().updateConversationSetting(idConversation, isVisible,allowChat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the fixed toast is shown here; unlike the other error handlers,
                        // nothing is logged.
                        Toast.makeText(getView().gContext(),"Có lỗi xảy ra, vui lòng thử lại!",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // getAsInt reads a numeric 1 and a quoted "1" alike.
                        if(jsonObject.get("status").getAsInt()== 1){
                            // On success, the server's message text is handed to updateSuccessful
                            // rather than shown as a toast here.
                            Log.d(TAG, "onNext: "+jsonObject.get("message").toString());
                            getView().updateSuccessful(jsonObject.get("message").getAsString());
                        } else {
                            Toast.makeText(getView().gContext(),jsonObject.get("message").getAsString(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


}
