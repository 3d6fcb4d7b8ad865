/*
 * Fetches the project's report list for a start–end range and keeps the latest result in one
 * shared list. callApiGetListReport reads the signed-in user's project id from preferences. It
 * runs the request on the io scheduler and handles the reply on the main thread, where the list is
 * refilled and the view told to redraw. The view reads the rows back through getListReport, which
 * returns that same list object.
 */
package com.zaldara.presenter.impl;

import android.util.Log;

import com.zaldara.base.BasePresenterImpl;
import com.zaldara.model.Data;
import com.zaldara.model.Report;
import com.zaldara.model.Response;
import com.zaldara.network.NetworkModule;
import com.zaldara.presenter.ReportTaskPresenter;
import com.zaldara.ui.fragment.ReportTaskView;
import com.zaldara.util.PrefUtil;
import com.zaldara.util.Util;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReportTaskPresenterImpl extends BasePresenterImpl<ReportTaskView> implements ReportTaskPresenter {
    private final String TAG = "Report";
    /**
     * Refilled in place rather than reassigned, so a reference the view got earlier from
     * getListReport sees each new result.
     */
    private ArrayList<Report> arrayList = new ArrayList<>();
    public ReportTaskPresenterImpl(ReportTaskView view) {
        super(view);
    }

    @Override
    public void callApiGetListReport(String start, String end) {
        final Data data = PrefUtil.getDataUser(getView().gContext());
        int idProject = data.getUser().getProjectId();
        NetworkModule.getService().getListReport(idProject,start,end).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Response<List<Report>>>() {
            @Override
            public void onCompleted() {
                Util.getIns().hideLoadding();
            }

            @Override
            public void onError(Throwable e) {
                Util.getIns().hideLoadding();
                Log.d(TAG, "onError: "+e);
                // On failure the rows from the previous successful call stay in the list, and the
                // view is still asked to redraw.
                getView().notifyData();
            }

            @Override
            public void onNext(Response<List<Report>> response) {
                Util.getIns().hideLoadding();
                // Any reply replaces the contents whatever its status, since the status is not
                // checked here.
                arrayList.clear();
                arrayList.addAll(response.getData());
                getView().notifyData();
            }
        });
    }

    @Override
    public ArrayList<Report> getListReport() {
        return arrayList;
    }

    @Override
    public void refresh() {

    }
}
