/*
 * Keeps a paged list of conversations, 15 per page and optionally filtered by a key, and fetches
 * the number of unread conversations for the view. The constructor starts loading the first
 * unfiltered page at once. A refresh request empties the list when its reply arrives, while a
 * load-more request appends to it. A page shorter than the limit stops paging until refresh,
 * refreshConversation or update resets the offset and flag. Replies are handled on the main thread
 * and reported to ConversationView.
 */
package com.zaldara.presenter.impl;

import android.util.Log;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Conversation;
import com.zaldara.model.Response;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.ConversationPresenter;
import com.zaldara.ui.fragment.ConversationView;
import com.zaldara.util.Util;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConversationPresenterImpl extends BasePresenterImpl<ConversationView> implements ConversationPresenter {

    private static final String TAG = "MESMAINPRESENTER";
    private ArrayList<Conversation> arrayList = new ArrayList<>();

    private int limit = 15;
    /**
     * The count of conversations received so far, sent as the start of the next page.
     */
    private int offset = 0;
    /**
     * Cleared when a page arrives shorter than limit; loadmore does nothing while it is false.
     */
    private boolean isLoadmore = true;
    /** The key of the list shown, so later pages keep to it. */
    private String key = "";

    public ConversationPresenterImpl(ConversationView view) {
        super(view);
        arrayList.clear();
        callAPIGetListConversation("", true);
    }

    /**
     * isRefresh is captured by the subscriber, so each reply knows whether it belongs to a
     * refresh. The old items stay in the list until that reply arrives.
     */
    @Override
    public void callAPIGetListConversation(String key, boolean isRefresh) {
        if (isRefresh) this.key = key;
        NetworkModule.getService().getListConversation(limit, offset, key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<List<Conversation>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onError: " + e);
                        getView().onGetDataFail();
                    }

                    @Override
                    public void onNext(Response<List<Conversation>> listResponse) {
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onNext: " + listResponse.getStatus());
                        if (listResponse.getStatus() == 0 && (listResponse.getMessage().equals("token_expired") || listResponse.getMessage().equals("token_invalid"))) {
                            Util.showLogin(getView().gContext());
                        }
                        // The list is cleared on any refresh reply, even one whose status is not
                        // 1, and in that case the view is not told.
                        if(isRefresh){
                            arrayList.clear();

                        }
                        if (listResponse.getStatus() == 1) {
                            arrayList.addAll(listResponse.getData());
                            // For example, offset 30 and a full page of 15 give offset 45 and
                            // paging goes on. A page of 3 gives offset 33 and stops paging.
                            if (listResponse.getData().size() > 0) {
                                offset += listResponse.getData().size();
                            }
                            if (listResponse.getData().size() < limit) {
                                isLoadmore = false;
                            }
                            getView().onGetListConversation();
                        }

                    }
                });

    }

    @Override
    public void getConversationUnread() {
        // Errors are ignored. On a reply, the data is passed to the view as the unread count
        // whatever the status, and onCompleted hides the shared dialog.
        NetworkModule.getService().getConversationUnread()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<Integer>>() {
                    @Override
                    public void onCompleted() {
                        Util.getIns().hideLoadding();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Response<Integer> unreadResponse) {
                        Log.d(TAG, "onNext:INTER "+String.valueOf(unreadResponse.getData()));
                        getView().setConversationUnread(unreadResponse.getData());
                    }
                });
    }

    @Override
    public ArrayList<Conversation> getListConversation() {
        return arrayList;
    }

    @Override
    public void refresh() {
        // Resets paging, shows the loading dialog, and reloads the first unfiltered page together
        // with the unread count.
        offset = 0;
        isLoadmore = true;
        Util.getIns().showLoadding(getView().gContext());
        callAPIGetListConversation("", true);
        getConversationUnread();
    }

    @Override
    public void refreshConversation(String key) {
        // A new search with key. Paging is reset, but no dialog is shown and the unread count is
        // not fetched again.
        offset = 0;
        isLoadmore = true;
        callAPIGetListConversation(key, true);
    }

    @Override
    public void loadmore() {
        if (isLoadmore) {
            // Paging uses the key of the list shown and continues from the current offset.
            callAPIGetListConversation(key,false);
        }

    }

    @Override
    public void update() {
        // Works like refresh, but without the loading dialog and without fetching the unread
        // count.
        offset = 0;
        isLoadmore = true;
        callAPIGetListConversation("",true);
    }

}
