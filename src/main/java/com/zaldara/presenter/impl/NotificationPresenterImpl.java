/*
 * Pages through the user's notifications with a last-id cursor, marks notifications read and
 * fetches the unread count, reporting results to the view on the main thread. refresh resets the
 * cursor and the local list, then asks for the first page and the count. loadmore asks for the
 * next page only while the last page came back full. Every request here runs the check that calls
 * Util.showLogin on an expired or invalid token.
 */
package com.zaldara.presenter.impl;

import android.util.Log;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Notification;
import com.zaldara.model.Response;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.NotificationPresenter;
import com.zaldara.ui.activity.NotificationView;
import com.zaldara.util.Util;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotificationPresenterImpl extends BasePresenterImpl<NotificationView> implements NotificationPresenter {

    private final String TAG = "Notification";
    /**
     * Page size sent to the server, and also the threshold that ends paging: a page shorter than
     * this marks the end of the list.
     */
    private int limit = 10;
    /**
     * Cursor for the next page. A value of 0 asks for the first page; afterwards it holds the id
     * of the last notification received.
     */
    private int lastId = 0;
    /**
     * Cleared once a short page arrives and set again only by refresh, so loadmore stops issuing
     * requests at the end of the list.
     */
    private boolean isLoadmore = true;
    private ArrayList<Notification> arrayList = new ArrayList<>();

    public NotificationPresenterImpl(NotificationView view) {
        super(view);
    }

    @Override
    public void callApiGetListNotification() {
        // No loading indicator is shown here, because refresh and loadmore show it before calling.
        NetworkModule.getService().getListNotification(limit, lastId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<List<Notification>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Util.getIns().hideLoadding();
                        Log.d(TAG, "onError: " + e);
                    }

                    @Override
                    public void onNext(Response<List<Notification>> response) {
                        Log.d(TAG, "onNext: " + response.getStatus());
                        Log.d(TAG, "onNext:size " + (response.getData() == null ? 0 : response.getData().size()));
                        if (response.getStatus() == 1) {
                            // Pages are appended rather than replacing the list, and only refresh
                            // clears it in this class.
                            arrayList.addAll(response.getData());

                            // Example: with limit 10, a page of 10 items sets lastId to the tenth
                            // item's id and leaves paging on. A following page of 4 moves lastId
                            // again and turns paging off.
                            if (response.getData().size() > 0)
                                lastId = response.getData().get(response.getData().size() - 1).getId();
                            if (response.getData().size() < limit) isLoadmore = false;
                            getView().onGetListNotification();
                        } else {
                            // Any other reply also ends the loading shown by refresh/loadmore.
                            getView().onGetListNotification();
                        }

                        if (response.getStatus() == 0 && response.getMessage().equals("token_expired") || response.getStatus() == 0 && response.getMessage().equals("token_invalid"))
                            Util.showLogin(getView().gContext());
                    }
                });
    }

    @Override
    public void readNotifi(int notifyId) {
        NetworkModule.getService().readNotification(notifyId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: " + e);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        // Only the token check runs here, and a successful mark-as-read changes
                        // nothing locally.
                        if (response.getStatus() == 0 && response.getMessage().equals("token_expired") || response.getStatus() == 0 && response.getMessage().equals("token_invalid"))
                            Util.showLogin(getView().gContext());
                    }
                });
    }

    @Override
    public void readAllNotifi() {
        NetworkModule.getService().readAll().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: " + e);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        if (response.getStatus() == 0 && response.getMessage().equals("token_expired") || response.getStatus() == 0 && response.getMessage().equals("token_invalid"))
                            Util.showLogin(getView().gContext());
                        // The view is refreshed after any reply, even one that has just opened the
                        // login screen. An error skips the refresh.
                        getView().refresh();
                    }
                });
    }

    @Override
    public void getNumberNofifyUnread() {
        NetworkModule.getService().getNotifyUnread().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<Integer>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: " + e);
                    }

                    @Override
                    public void onNext(Response<Integer> response) {
                        if (response.getStatus() == 1) {
                            // The count goes to the view as the boxed Integer taken from the
                            // reply.
                            getView().onGetNumberUnread(response.getData());
                            Log.d(TAG, "onNext: " + response.getData().intValue());
                        }
                        if (response.getStatus() == 0 && response.getMessage().equals("token_expired") || response.getStatus() == 0 && response.getMessage().equals("token_invalid"))
                            Util.showLogin(getView().gContext());
                    }
                });
    }

    @Override
    public void refresh() {
        // Shows the indicator, resets the cursor and paging flag, and empties the list before
        // requesting, so the first page replaces the old contents instead of being added to them.
        Util.getIns().showLoadding(getView().gContext());
        lastId = 0;
        isLoadmore = true;
        arrayList.clear();
        callApiGetListNotification();
        // The count request runs alongside the list request, so either reply may reach the view
        // first.
        getNumberNofifyUnread();
        Log.d(TAG, "refresh: ");
    }

    @Override
    public ArrayList<Notification> getListNoitification() {
        // Returns the live list that onNext appends to, not a copy.
        return arrayList;
    }

    @Override
    public void loadmore() {
        Log.d(TAG, "loadmore: ");
        // When paging is off, no request is made and no indicator is shown.
        if (isLoadmore) {
            Util.getIns().showLoadding(getView().gContext());
            callApiGetListNotification();
        }
    }
}
