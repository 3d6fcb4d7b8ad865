/*
 * Creates a group conversation from chosen member ids, a group name and an optional image file
 * path. createConversation builds the multipart pieces, adds the signed-in user to the members,
 * shows a loading overlay and sends the request. The reply arrives on the main thread, where the
 * overlay is hidden. Then either the new conversation goes to the view or the server's message is
 * shown as a toast.
 */
package com.zaldara.presenter.impl;

import android.util.Log;
import android.widget.Toast;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Conversation;
import com.zaldara.model.Response;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.SetNameAvatarGroupChatPresenter;
import com.zaldara.ui.activity.SetNameAvatarGroupChatView;
import com.zaldara.util.PrefUtil;
import com.zaldara.util.Util;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetNameAvatarGroupChatPresenterImpl extends BasePresenterImpl<SetNameAvatarGroupChatView> implements SetNameAvatarGroupChatPresenter {
    private static final String TAG= "SetNameAvatarGroupChat";
    public SetNameAvatarGroupChatPresenterImpl(SetNameAvatarGroupChatView view) {
        super(view);
    }

    @Override
    public void createConversation(ArrayList<Integer> list, String name, String image) {
        MultipartBody.Part multipartBody = null;
        RequestBody requestBodyName = RequestBody.create(MediaType.parse("text/plain"), name);
        // A null or empty path leaves the image part null. A real path is sent under the form
        // field image, using the file's own name.
        if (image != null && !image.isEmpty()) {
            File file = new File(image);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            multipartBody = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        }
        // Changes the caller's list: the signed-in user's id is appended, so passing the same list
        // to a second call adds that id twice.
        list.add(PrefUtil.getDataUser(getView().gContext()).getUser().getId());
        Util.getIns().showLoadding(getView().gContext());
        NetworkModule.getService().createConversation(list,requestBodyName,multipartBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response<Conversation>>() {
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
            public void onNext(Response<Conversation> response) {
                Util.getIns().hideLoadding();
                // Any status other than 1 shows the server's own message. The fixed error toast is
                // used only for errors that reach onError.
                if (response.getStatus()==1){
                    getView().onSuccess(response.getData());
                    Toast.makeText(getView().gContext(),"Tạo nhóm thành công",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getView().gContext(),response.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
