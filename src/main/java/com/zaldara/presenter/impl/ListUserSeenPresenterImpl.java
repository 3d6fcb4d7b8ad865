/*
 * Fetches the users who have seen a task and hands them straight to the view. It calls
 * Util.showLogin when the server reports an expired or invalid token. The constructor starts the
 * first request at once, so the view must already answer gContext by then. refresh repeats the
 * same request with the stored task id.
 */
package com.zaldara.presenter.impl;

import android.util.Log;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Response;
import com.zaldara.model.UserSeen;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.ListUserSeenPresenter;
import com.zaldara.ui.activity.ListUerSeenView;
import com.zaldara.util.Util;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListUserSeenPresenterImpl extends BasePresenterImpl<ListUerSeenView> implements ListUserSeenPresenter {
    private final String TAG = "UserSeen";
    private int taskId;

    public ListUserSeenPresenterImpl(ListUerSeenView view, int taskId) {
        super(view);
        this.taskId = taskId;
        callAPIGetListUserSeen(taskId);
    }

    private void callAPIGetListUserSeen(int taskId) {
        Log.d(TAG, "callAPIGetTaskDetail:taskId " +taskId);
        Util.getIns().showLoadding(getView().gContext());
        NetworkModule.getService().getListUserSeen(taskId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<List<UserSeen>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onError: "+ e);
                        getView().onGetDataFail();
                    }

                    @Override
                    public void onNext(Response<List<UserSeen>> response) {
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onNext:  "+ response.getStatus());
                        // A successful reply passes the list straight to the view and nothing is
                        // kept here. Any other status that is not a token error only hides the
                        // loading indicator.
                        if (response.getStatus() == 1){
                            getView().onGetData(response.getData());
                        }
                        // The && pairs bind before ||, so this reads as status 0 with either
                        // message. A status-0 reply with any other message does nothing.
                        if (response.getStatus() == 0 && response.getMessage().equals("token_expired") || response.getStatus() == 0 && response.getMessage().equals("token_invalid"))
                            Util.showLogin(getView().gContext());
                    }
                });
    }

    @Override
    public void refresh() {
        // Reuses the id given at construction, which is the only place taskId is set.
        callAPIGetListUserSeen(taskId);
    }
}
