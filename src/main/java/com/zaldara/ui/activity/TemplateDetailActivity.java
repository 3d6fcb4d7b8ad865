/*
 * Shows the work types of one inspection template in a swipe-to-refresh list and lets the user
 * start an inspection from it. The template id and name arrive as intent extras. The id is sent to
 * the presenter on start and on each refresh, and onGetData builds a new adapter from the returned
 * model. The start button launches CreateInspectionActivity with the same extras; when that
 * returns RESULT_OK, this screen also finishes with RESULT_OK.
 */
package com.zaldara.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.zaldara.R;
import com.zaldara.base.BaseActivity;
import com.zaldara.model.Checklist;
import com.zaldara.model.TemplateDetail;
import com.zaldara.model.TemplateModel;
import com.zaldara.presenter.TemplateDetailPresenter;
import com.zaldara.presenter.impl.TemplateDetailPresenterImpl;
import com.zaldara.ui.adapter.WorkTypeAdapter;
import com.zaldara.util.RecyclerViewEmptySupport;

import java.util.ArrayList;

public class TemplateDetailActivity extends BaseActivity<TemplateDetailPresenter> implements TemplateDetailView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.empty_state)
    LinearLayout emptyState;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.btn_start)
    TextView btnStart;
    @BindView(R.id.sw)
    SwipeRefreshLayout sw;
    @BindView(R.id.rcv)
    RecyclerViewEmptySupport rcv;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    private ArrayList<TemplateDetail> templateDetails;
    private ArrayList<Checklist> checklists;
    private WorkTypeAdapter workTypeAdapter;
    private static final String TAG = "TemplateDetail";
    private int id;
    private int idDepart;

    private FusedLocationProviderClient mFusedLocationClient;
    private int REQUEST_LOCATION = 123;
    /**
     * Request code matched in onActivityResult to recognise the result of the inspection screen.
     */
    private int REQUEST_CODE = 129;
    private String templateName;

    @Override
    public void initializeComponents() {
        ButterKnife.bind(this);
        // A missing id extra gives -1, which is still sent to the presenter below.
        id = getIntent().getIntExtra("templateid", -1);
        templateName = getIntent().getStringExtra("templateName");

        idDepart = 0;

        getPresenter().callApiGetTemplateDetail(id);
        Log.d(TAG, "initializeComponents: " + id);
        sw.setOnRefreshListener(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_template_detail;
    }

    @Override
    public TemplateDetailPresenter createPresenter() {
        return new TemplateDetailPresenterImpl(this);
    }


    @Override
    public void notifyData() {
        // Expects onGetData to have created workTypeAdapter. It stops the refresh spinner and
        // redraws the existing rows.
        if (sw != null)
            sw.setRefreshing(false);
        workTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetData(TemplateModel model) {
        if (sw != null)
            sw.setRefreshing(false);
        // A fresh adapter is built on each load, swipe refreshes included. The work type list is
        // cast raw to ArrayList, so it must be one at runtime.
        workTypeAdapter = new WorkTypeAdapter((ArrayList) model.getWorkType(), this);
        rcv.setEmptyView(emptyState);
        rcv.setAdapter(workTypeAdapter);
        rcv.setLayoutManager(new LinearLayoutManager(this));
    }


    @Override
    public void onRefresh() {
        // The spinner started by the swipe is stopped when onGetData or notifyData runs.
        getPresenter().callApiGetTemplateDetail(id);
    }

    @Override
    public Context gContext() {
        return this;
    }

    @OnClick({R.id.img_back, R.id.btn_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_start:
                createInspection();
                break;
        }
    }

    private void createInspection() {

        Intent intent = new Intent(TemplateDetailActivity.this, CreateInspectionActivity.class);
        intent.putExtra("templateid", id);
        intent.putExtra("templateName", templateName);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful inspection run passes on: this screen then returns RESULT_OK to its
        // own caller and closes, while any other result leaves it open.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {


            setResult(Activity.RESULT_OK);
            finish();
        }
    }


}
