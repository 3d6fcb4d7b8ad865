/*
 * Inspection overview tab. initializeComponents takes the inspection id from the host activity and
 * asks the presenter for the detail, which comes back in onGetInspectionDetail and sets every text
 * and visibility. Continuing opens the checklist for a result, and an OK result reloads the
 * detail. A review request goes through the presenter and ends in onCreateReviewInspectionSuccess;
 * the report and timeline choices just open other screens with the same id.
 */
package com.zaldara.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldara.Key;
import com.zaldara.R;
import com.zaldara.base.BaseFragment;
import com.zaldara.model.Inspection;
import com.zaldara.presenter.OverViewPresenter;
import com.zaldara.presenter.impl.OverViewPresenterImpl;
import com.zaldara.ui.activity.CheckDetailActivity;
import com.zaldara.ui.activity.ChecklistActionActivity;
import com.zaldara.ui.activity.InspectionReportActivity;
import com.zaldara.ui.activity.TimelineActivity;
import com.zaldara.util.PrefUtil;
import com.zaldara.util.Util;

/**
 * The first tab of an inspection's detail: name, item count, score, times and address. A running
 * inspection can be continued; a finished one can be reviewed (administrators and supervisors)
 * and its report opened. The checked items of any inspection can be listed (TimelineActivity).
 */
public class OverviewFragment extends BaseFragment<OverViewPresenter> implements OverViewView {
    /**
     * Tags the continue request so onActivityResult can tell its result apart from others.
     */
    private static final int REQUEST_CONTINUE = 1240;

    TextView txtName;
    TextView tvChecklistCount;
    TextView tvScore;
    TextView tvTotalTime;
    TextView tvStartTime;
    TextView tvFinishAt;
    LinearLayout viewFinish;
    TextView tvAddress;
    LinearLayout viewAddress;
    TextView btnContinueInspect;
    TextView btnReview;
    TextView btnDetail;
    LinearLayout lnFinish;

    /**
     * Set once from the host in initializeComponents, then sent with every request and every
     * screen opened from here.
     */
    private int inspectionId;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_overview;
    }

    @Override
    public void initializeComponents(View view) {
        ButterKnife.bind(this, view);
        // The timeline button is wired here, by method reference to onViewClicked.
        view.findViewById(R.id.btn_timeline).setOnClickListener(this::onViewClicked);
        // The host must be a CheckDetailActivity; any other activity makes this cast throw.
        inspectionId = ((CheckDetailActivity) getActivity()).getInspectionId();
        getPresenter().callAPIGetInspectionDetail(inspectionId);
    }

    @Override
    public OverViewPresenter createPresenter() {
        return new OverViewPresenterImpl(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_continue_inspect:
                Intent intent = new Intent(getContext(), ChecklistActionActivity.class);
                intent.putExtra("inspectionId", inspectionId);
                // Started for a result so that a completed continuation can refresh this tab.
                startActivityForResult(intent, REQUEST_CONTINUE);
                break;
            case R.id.btn_review:
                getPresenter().reviewInspection(inspectionId);
                break;
            case R.id.btn_detail:
                Intent report = new Intent(getContext(), InspectionReportActivity.class);
                report.putExtra("inspectionId", inspectionId);
                startActivity(report);
                break;
            case R.id.btn_timeline:
                Intent timeline = new Intent(getContext(), TimelineActivity.class);
                timeline.putExtra("inspectionId", inspectionId);
                startActivity(timeline);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the continue request reloads; a cancelled return keeps the data
        // already shown.
        if (requestCode == REQUEST_CONTINUE && resultCode == Activity.RESULT_OK) {
            getPresenter().callAPIGetInspectionDetail(inspectionId);
        }
    }

    @Override
    public Context gContext() {
        return getContext();
    }

    @Override
    public void onGetInspectionDetail(Inspection inspection) {
        // Status 1 counts as finished and any other value as running. For example, status 0 shows
        // the continue button and hides the finish time and the finished block.
        boolean finished = inspection.getStatus() == 1;
        // Needs the signed-in user's data in preferences; the user's type decides the review
        // button below.
        int userType = PrefUtil.getDataUser(getContext()).getUser().getType();
        txtName.setText(inspection.getName());
        tvChecklistCount.setText(String.valueOf(inspection.getChecklistCount()));
        tvScore.setText(inspection.getScore());
        tvTotalTime.setText(getString(R.string.insp_minutes, inspection.getTotalTime()));
        tvStartTime.setText(inspection.getStartTime());
        tvFinishAt.setText(inspection.getDateFinish());
        viewFinish.setVisibility(finished ? View.VISIBLE : View.GONE);
        tvAddress.setText(inspection.getLocation());
        // A null or empty location hides the address row; tvAddress is set either way.
        boolean hasAddress = inspection.getLocation() != null && !inspection.getLocation().isEmpty();
        viewAddress.setVisibility(hasAddress ? View.VISIBLE : View.GONE);
        btnContinueInspect.setVisibility(finished ? View.GONE : View.VISIBLE);
        lnFinish.setVisibility(finished ? View.VISIBLE : View.GONE);
        // An administrator or supervisor sees review only while getReviewed() is 0. A supervisor
        // with reviewed 1, or any other user type, gets it hidden. This check does not look at the
        // finished status.
        boolean mayReview = userType == Key.ADMIN || userType == Key.SUPERVISOR;
        btnReview.setVisibility(mayReview && inspection.getReviewed() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreateReviewInspectionSuccess(Integer data) {
        // Hides the button at once instead of reloading the detail, so the tab does not offer a
        // second review.
        btnReview.setVisibility(View.GONE);
        Util.showMessenger(getString(R.string.insp_reviewed), getContext());
    }

    @Override
    public void onGetDataFail() {
        Util.showMessenger(getString(R.string.error), getContext());
    }
}
