/*
 * Shows one inspection's checklist items as a single list. initializeComponents binds the views
 * and sets a vertical layout, then asks the presenter to load the inspection. The presenter
 * reports back through onGetInspection or onGetDataFail. On success the screen takes its title
 * from the inspection and joins the checklists of its work types into one list for
 * ChecklistReportAdapter.
 */
package com.zaldara.ui.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldara.R;
import com.zaldara.base.BaseActivity;
import com.zaldara.model.ChecklistModel;
import com.zaldara.model.InspectionModel;
import com.zaldara.model.WorkType;
import com.zaldara.presenter.TimelinePresenter;
import com.zaldara.presenter.impl.TimelinePresenterImpl;
import com.zaldara.ui.adapter.ChecklistReportAdapter;
import com.zaldara.util.Util;

import java.util.ArrayList;

/**
 * The checked items of one inspection (extra "inspectionId") in order, work type after work type, each with
 * its answer and images. Opened from the overview tab of the inspection's detail.
 */
public class TimelineActivity extends BaseActivity<TimelinePresenter> implements TimelineView {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.rcv)
    RecyclerView rcv;

    @Override
    public int getContentViewId() {
        return R.layout.activity_timeline;
    }

    @Override
    public void initializeComponents() {
        ButterKnife.bind(this);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        // The layout manager is set before the request, so the adapter set in onGetInspection can
        // lay out at once; without the extra the id passed is -1.
        getPresenter().callApiGetListChecklist(getIntent().getIntExtra("inspectionId", -1));
    }

    @Override
    public TimelinePresenter createPresenter() {
        return new TimelinePresenterImpl(this);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        onBackPressed();
    }

    @Override
    public Context gContext() {
        return this;
    }

    @Override
    public void onGetInspection(InspectionModel inspectionModel) {
        txtTitle.setText(inspectionModel.getName());
        // Flattened in work-type order, so work types {A: [a1, a2], B: [b1]} give rows a1, a2, b1;
        // each load builds a new list and a new adapter.
        ArrayList<ChecklistModel> items = new ArrayList<>();
        for (WorkType workType : inspectionModel.getWorkType()) {
            items.addAll(workType.getChecklists());
        }
        rcv.setAdapter(new ChecklistReportAdapter(this, items));
    }

    @Override
    public void onGetDataFail() {
        // Failure only shows the generic error message and leaves the list empty.
        Util.showMessenger(getString(R.string.error), this);
    }
}
