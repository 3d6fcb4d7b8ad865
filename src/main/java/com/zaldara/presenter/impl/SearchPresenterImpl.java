/*
 * Loads the staff for a quarter, filtered by a list of type ids, within the signed-in user's
 * project, and hands the result to the search view. getListStaff shows a loading overlay and runs
 * the request on the io scheduler. The reply is handled on the main thread, where the overlay is
 * hidden on both success and failure. A status of 1 passes the data straight to the view, while a
 * status of 0 with a token message opens the login screen.
 */
package com.zaldara.presenter.impl;

import android.util.Log;
import android.widget.Toast;

import com.zaldara.R;
import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Data;
import com.zaldara.model.Response;
import com.zaldara.model.Staff;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.SearchPresenter;
import com.zaldara.ui.activity.SearchView;
import com.zaldara.util.PrefUtil;
import com.zaldara.util.Util;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchPresenterImpl extends BasePresenterImpl<SearchView> implements SearchPresenter {
    private List<Staff> staffs = new ArrayList<>();
    public SearchPresenterImpl(SearchView view) {
        super(view);
    }

    @Override
    public void getListStaff(int quarterId, ArrayList<Integer> types) {
        Util.getIns().showLoadding(getView().gContext());
        Data data = PrefUtil.getDataUser(getView().gContext());
        int projectId = data.getUser().getProjectId();
        NetworkModule.getService().getListStaff(projectId,quarterId,types).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response<List<Staff>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Util.getIns().hideLoadding();
                Toast.makeText(getView().gContext(), R.string.request_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Response<List<Staff>> response) {
                Util.getIns().hideLoadding();
                Log.d("abcdf", "onNext: "+(response.getData() == null ? 0 : response.getData().size()));
                // && binds tighter than ||, so this holds only when status is 0 and the message is
                // token_expired or token_invalid. The message is read only once status is 0.
                if (response.getStatus() == 0 && response.getMessage().equals("token_expired") || response.getStatus()==0 && response.getMessage().equals("token_invalid")){
                    Util.showLogin(getView().gContext());
                }
                 // A reply with any other status reaches neither branch, so the view gets no
                 // callback.
                 if (response.getStatus() == 1){
                    getView().onGetData(response.getData());
                }
            }
        });
    }

    @Override
    public List<Staff> getListStaff() {

        return staffs;
    }
}
