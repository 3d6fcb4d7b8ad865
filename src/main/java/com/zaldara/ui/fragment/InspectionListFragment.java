/*
 * Base for the checking and completed tabs: it binds the month list, sets its adapter once over
 * the list the subclass returns, and loads with the current filter. The filter icon opens
 * FilterInspectionFragment with the current filter; its callback stores the new choice, rebuilds
 * the filter label and reloads. While attached, the fragment is registered on the default
 * EventBus, and each CreateInspectionEvent reloads with the same filter. Subclasses supply load
 * and the list; gContext and notifyData here fill in the matching view interface methods.
 */
package com.zaldara.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldara.R;
import com.zaldara.base.BaseFragment;
import com.zaldara.base.BasePresenter;
import com.zaldara.eventbus.CreateInspectionEvent;
import com.zaldara.model.InspectionMonth;
import com.zaldara.ui.adapter.InspectionMonthAdapter;
import com.zaldara.util.RecyclerViewEmptySupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * The checking and completed tabs: inspections grouped by month for the filter chosen in
 * FilterInspectionFragment, reloaded when an inspection is created, saved or deleted.
 */
public abstract class InspectionListFragment<P extends BasePresenter> extends BaseFragment<P> {
    @BindView(R.id.txt_filter)
    TextView txtFilter;
    @BindView(R.id.img_filter)
    ImageView imgFilter;
    @BindView(R.id.rcv)
    RecyclerViewEmptySupport rcv;
    @BindView(R.id.empty_state)
    LinearLayout emptyState;

    /**
     * Null until initializeComponents, which is why notifyData checks it.
     */
    private InspectionMonthAdapter adapter;
    /**
     * Ids default to 0 and names to "", which together mean no filter.
     */
    private int facilityId;
    private String facilityName = "";
    private int floorId;
    private String floorName = "";
    private int staffId;
    private String staffName = "";

    /** Asks the presenter for the months with the filter's ward, floor and inspector ids (0 = any). */
    abstract void load(int facilityId, int floorId, int staffId);

    /**
     * The list the adapter keeps for good; presenters must refill this same object and then call
     * notifyData.
     */
    abstract ArrayList<InspectionMonth> getInspectionMonths();

    @Override
    public int getContentViewId() {
        return R.layout.fragment_inspection_list;
    }

    @Override
    public void initializeComponents(View view) {
        ButterKnife.bind(this, view);
        // The adapter gets the list once, so later changes only show after notifyData.
        adapter = new InspectionMonthAdapter(getInspectionMonths(), getContext());
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv.setEmptyView(emptyState);
        rcv.setAdapter(adapter);
        // Uses the stored filter, so a recreated view reloads with the last choice instead of all.
        load(facilityId, floorId, staffId);
    }

    /**
     * Implements the view interfaces' method; returns null when not attached.
     */
    public Context gContext() {
        return getContext();
    }

    public void notifyData() {
        // A result can arrive before the view is set up, when the adapter does not exist yet.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.img_filter)
    public void onViewClicked(View view) {
        FilterInspectionFragment filter = new FilterInspectionFragment();
        Bundle bundle = new Bundle();
        // Passes the current filter so the filter screen opens with it selected.
        bundle.putInt("facility_id", facilityId);
        bundle.putString("facility_name", facilityName);
        bundle.putInt("floor_id", floorId);
        bundle.putString("floor_name", floorName);
        bundle.putInt("staff_id", staffId);
        // The staff name goes under the key "regionName".
        bundle.putString("regionName", staffName);
        filter.setArguments(bundle);
        filter.setOnFilterClickListener(new FilterInspectionFragment.OnFilterClickListener() {
            @Override
            public void onFilter(int facilityId, String facilityName, int floorId, String floorName, int staffId, String staffName) {
                InspectionListFragment.this.facilityId = facilityId;
                InspectionListFragment.this.facilityName = facilityName;
                InspectionListFragment.this.floorId = floorId;
                InspectionListFragment.this.floorName = floorName;
                InspectionListFragment.this.staffId = staffId;
                InspectionListFragment.this.staffName = staffName;
                StringBuilder shown = new StringBuilder();
                // Non-empty names are joined with ", ": ward "A", no floor, inspector "B" gives
                // "A, B"; all empty shows the insp_filter_all text.
                for (String name : new String[]{facilityName, floorName, staffName})
                    if (!name.isEmpty()) shown.append(shown.length() == 0 ? "" : ", ").append(name);
                txtFilter.setText(shown.length() == 0 ? getString(R.string.insp_filter_all) : shown);
                // Reloads right away with the ids just chosen.
                load(facilityId, floorId, staffId);
            }
        });
        // The filter screen covers the activity's content and sits on the back stack, so Back
        // closes it.
        getActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, filter).addToBackStack(null).commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CreateInspectionEvent event) {
        load(facilityId, floorId, staffId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered from attach to detach, so events still reach the fragment while its view is
        // gone; registering twice would make EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Must pair with the register in onAttach; without it the bus keeps the detached fragment.
        EventBus.getDefault().unregister(this);
    }
}
