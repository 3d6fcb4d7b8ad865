/*
 * On start it reads the inspection id and asks the presenter for that inspection's checklist; the
 * loaded model fills in the title and a new adapter over its work types. Export trims the e-mail
 * text, refuses it when empty, and passes the rest to the presenter as a single string without
 * splitting it.
 */
package com.zaldara.ui.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldara.R;
import com.zaldara.base.BaseActivity;
import com.zaldara.model.InspectionModel;
import com.zaldara.model.WorkType;
import com.zaldara.presenter.InspectionReportPresenter;
import com.zaldara.presenter.impl.InspectionReportPresenterImpl;
import com.zaldara.ui.adapter.InspectionReportAdapter;
import com.zaldara.util.Util;

import java.util.ArrayList;

/**
 * The checked items of one inspection (extra "inspectionId") per work type with score and percentage, and
 * sending the report to the e-mail addresses typed in edt_email.
 */
public class InspectionReportActivity extends BaseActivity<InspectionReportPresenter> implements InspectionReportView {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.btn_export)
    TextView btnExport;
    @BindView(R.id.rcv)
    RecyclerView rcv;

    /**
     * This is -1 when the extra is missing, and the same value is used both to load the checklist
     * and to export it.
     */
    private int id;

    @Override
    public int getContentViewId() {
        return R.layout.activity_inspection_report;
    }

    @Override
    public void initializeComponents() {
        ButterKnife.bind(this);
        id = getIntent().getIntExtra("inspectionId", -1);
        // The layout manager is set now, but the adapter arrives later in onGetInspection, so the
        // list stays empty until the data loads.
        rcv.setLayoutManager(new LinearLayoutManager(this));
        getPresenter().callApiGetListChecklist(id);
    }

    @Override
    public InspectionReportPresenter createPresenter() {
        return new InspectionReportPresenterImpl(this);
    }

    @OnClick({R.id.img_back, R.id.btn_export})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_export:
                String emails = edtEmail.getText().toString().trim();
                if (emails.isEmpty()) {
                    Util.showMessenger(getString(R.string.enter_email), this);
                    return;
                }
                // Several addresses go through as the one trimmed string, with no splitting or
                // per-address check here.
                getPresenter().callAPIExportInspection(id, emails);
                break;
        }
    }

    @Override
    public Context gContext() {
        return this;
    }

    @Override
    public void onGetInspection(InspectionModel inspectionModel) {
        txtTitle.setText(inspectionModel.getName());
        // The cast requires the model's work-type list to be an ArrayList at runtime; a new
        // adapter replaces any previous one on each load.
        rcv.setAdapter(new InspectionReportAdapter((ArrayList<WorkType>) inspectionModel.getWorkType(), this));
    }

    @Override
    public void onGetDataFail() {
        // A failed load leaves the title and the list as they were.
        Util.showMessenger(getString(R.string.error), this);
    }

    @Override
    public void onExportSuccess() {
        Util.showMessenger(getString(R.string.export_success), this);
    }
}
