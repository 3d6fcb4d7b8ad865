/*
 * Pages through contacts 15 at a time, optionally filtered by a search key, and creates
 * conversations with chosen users. Contacts build up in one list that getListContact returns.
 * refresh and refreshContact reset the offset, the paging flag and the list, then fetch the first
 * page. loadmore fetches the next page using the stored key. A page shorter than the limit ends
 * paging. Replies are handled on the main thread. List results go to ContactView, while
 * conversation creation reports failures as toasts.
 */
package com.zaldara.presenter.impl;

import android.util.Log;
import android.widget.Toast;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Contact;
import com.zaldara.model.Conversation;
import com.zaldara.model.Response;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.ContactPresenter;
import com.zaldara.ui.fragment.ContactView;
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

public class ContactPresenterImpl extends BasePresenterImpl<ContactView> implements ContactPresenter {

    private static final String TAG = "ListContact";
    /**
     * Sent as the page size on every request. It is also the threshold for ending paging: a page
     * of 14 or fewer contacts sets isLoadmore to false.
     */
    private int limit=15;
    /**
     * The count of contacts received so far, sent as the start of the next page.
     */
    private int offset=0;
    private ArrayList<Contact> contacts=new ArrayList<>();
    /**
     * Cleared when a page arrives shorter than limit.
     */
    private boolean isLoadmore=true;
    /** The key of the list shown, so later pages keep to it. */
    private String key="";
    public ContactPresenterImpl(ContactView view) {
        super(view);
    }

    /**
     * Appends the returned page to contacts rather than replacing it, so callers that want a fresh
     * list clear it first, as refresh and refreshContact do. Only a refresh call stores key for
     * later pages.
     */
    @Override
    public void callAPIGetListContact(boolean isrefresh,String key) {
        if(isrefresh) this.key=key;

        NetworkModule.getService().getListContact(limit,offset,key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<List<Contact>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onError: "+e);
                        // On error the offset and flag are unchanged, so the next loadmore asks
                        // for the same page again.
                        getView().onGetDataFail();

                    }

                    @Override
                    public void onNext(Response<List<Contact>> listResponse) {
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onNext: "+listResponse.getStatus());
                        // The parentheses make status 0 apply to both messages; any other status-0
                        // message is ignored.
                        if(listResponse.getStatus() == 0&&(listResponse.getMessage().equals("token_expired")|| listResponse.getMessage().equals("token_invalid"))){
                            Util.showLogin(getView().gContext());
                        }
                        if(listResponse.getStatus()==1){
                            contacts.addAll(listResponse.getData());
                            // For example, offset 15 and a full page of 15 give offset 30 and
                            // paging continues. A page of 4 gives offset 19 and stops paging.
                            if(listResponse.getData().size()>0){
                                offset+=listResponse.getData().size();
                            }
                            if(listResponse.getData().size()<limit){
                                isLoadmore=false;
                            }
                            getView().onGetContact();
                        }

                    }
                });
    }

    /**
     * The current user's id is added to the caller's own userIds list, so reusing that list adds
     * the id again on every call. conversationName must be non-null. A null or empty localpath sends no
     * image part.
     */
    @Override
    public void createConversation(ArrayList<Integer> userIds, String conversationName,String localpath) {
        RequestBody namePart = RequestBody.create(MediaType.parse("text/plain"), conversationName);
        MultipartBody.Part body=null;
        if(localpath!=null&&!localpath.isEmpty()){
            File file = new File(localpath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            body = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
        }

        // the current user is always one of the participants
        userIds.add(PrefUtil.getDataUser(getView().gContext()).getUser().getId());
        Util.getIns().showLoadding(getView().gContext());
        NetworkModule.getService().createConversation(userIds,namePart,body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<Conversation>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onError: "+e);
                        // Transport errors show a fixed toast text instead of a view callback.
                        Toast.makeText(getView().gContext(),"Có lỗi xảy ra, vui lòng thử lại!",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Response<Conversation> dataConversationResponse) {
                        Util.getIns().hideLoadding();
                        if(dataConversationResponse.getStatus()==1){
                            getView().onSuccess(dataConversationResponse.getData());
                        }else {
                            // A failed reply shows the server's message as a toast, and the view
                            // gets no callback.
                            Toast.makeText(getView().gContext(),dataConversationResponse.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    @Override
    public ArrayList<Contact> getListContact() {
        return contacts;
    }

    @Override
    public void loadmore() {
        // After a short page, this does nothing until refresh or refreshContact resets the flag.
        // It sends the key of the list shown.
        if(isLoadmore){
            Util.getIns().showLoadding(getView().gContext());
            callAPIGetListContact(false,key);
        }
    }

    @Override
    public void refresh() {
        offset=0;
        isLoadmore=true;
        contacts.clear();
        // Unlike refreshContact, this shows the loading dialog, and it clears the search by
        // passing an empty key.
        Util.getIns().showLoadding(getView().gContext());
        callAPIGetListContact(true,"");
    }

    @Override
    public void refreshContact(String key) {
        // Starts a new search with key. The offset, flag and list are reset before the request, so
        // the reply begins a fresh list. No loading dialog is shown here.
        offset=0;
        isLoadmore=true;
        contacts.clear();
        callAPIGetListContact(true,key);
    }


}
