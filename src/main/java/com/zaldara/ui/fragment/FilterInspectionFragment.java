/*
 * A filter screen for three choices: facility, floor and staff. Each choice is a name shown in a
 * TextView plus an id field, first filled from the fragment arguments. Tapping a name opens a
 * picker fragment over the activity content, and its item click updates both the name and the id.
 * Save treats an empty name as no choice and sets that id to 0, then reports all six values to
 * OnFilterClickListener and pops the back stack. setOnFilterClickListener must therefore be called
 * before Save is pressed.
 */
package com.zaldara.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldara.Key;
import com.zaldara.R;
import com.zaldara.base.BaseFragment;
import com.zaldara.model.RegionDetail;
import com.zaldara.model.Staff;
import com.zaldara.presenter.FilterInspectionPresenter;
import com.zaldara.presenter.impl.FilterInspectionPresenterImpl;

import java.util.ArrayList;
import java.util.Objects;

public class FilterInspectionFragment extends BaseFragment<FilterInspectionPresenter> implements FilterInspectionView {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_region)
    LinearLayout btnRegion;
    @BindView(R.id.txt_region_1)
    TextView txtRegion1;
    @BindView(R.id.txt_region_2)
    TextView txtRegion2;
    @BindView(R.id.title_staff)
    TextView titleStaff;
    @BindView(R.id.txt_staff)
    TextView txtStaff;

    /**
     * Receives the chosen filter on Save; it is set from outside through setOnFilterClickListener.
     */
    private OnFilterClickListener onFilterClickListener;
    /**
     * Selected ids; 0 when the argument is absent or the matching name is empty at Save.
     */
    private int facilityId;
    private int floorId;
    private int staffId;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_inspection_filter;
    }

    @Override
    public void initializeComponents(View v) {
        ButterKnife.bind(this, v);
        // Without arguments the ids stay 0 and the texts keep their layout defaults. A missing int
        // key reads as 0 and a missing string key as null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            facilityId = bundle.getInt("facility_id");
            txtRegion1.setText(bundle.getString("facility_name"));

            floorId = bundle.getInt("floor_id");
            txtRegion2.setText(bundle.getString("floor_name"));

            staffId = bundle.getInt("staff_id");
            // The staff text is read from the "regionName" key, not from a staff-named key.
            txtStaff.setText(bundle.getString("regionName"));
        }
    }

    @Override
    public FilterInspectionPresenter createPresenter() {
        return new FilterInspectionPresenterImpl(this);
    }

    @OnClick({R.id.btn_back, R.id.btn_save, R.id.txt_region_1, R.id.txt_region_2, R.id.txt_staff})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Back closes the screen without calling the listener, so nothing chosen here is
                // reported.
                Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
                break;
            case R.id.btn_save:
                // The shown text decides, not the stored id. If the facility text is empty,
                // facilityId becomes 0 even when the arguments gave, say, 12.
                String facilityName = txtRegion1.getText().toString();
                if (facilityName.isEmpty())
                    facilityId = 0;
                String floorName = txtRegion2.getText().toString();
                if (floorName.isEmpty())
                    floorId = 0;
                String staffName = txtStaff.getText().toString();
                if (staffName.isEmpty())
                    staffId = 0;
                // Throws if no listener was set, since the listener is called without a null
                // check.
                onFilterClickListener.onFilter(facilityId, facilityName, floorId, floorName, staffId, staffName);
                Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
                break;
            case R.id.txt_region_1:
                // A new picker is created on every tap and asked for regions of type Key.KHOA; its
                // click writes both the name and facilityId.
                ListRegionTypeFragment listRegionTypeFragment = new ListRegionTypeFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type_region", Key.KHOA);
                listRegionTypeFragment.setArguments(bundle);
                listRegionTypeFragment.setOnItemClickListener(new ListRegionTypeFragment.OnItemClickListener() {
                    @Override
                    public void onClick(RegionDetail regionDetail) {
                        txtRegion1.setText(regionDetail.getName());
                        facilityId = regionDetail.getId();
                    }
                });
                // The picker is added over android.R.id.content rather than replacing this
                // fragment, so this screen keeps its state underneath. The back stack entry lets
                // back return here.
                getActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, listRegionTypeFragment).addToBackStack(null).commit();
                break;
            case R.id.txt_region_2:
                ListRegionTypeFragment listRegionTypeFragment1 = new ListRegionTypeFragment();
                Bundle bundle1 = new Bundle();
                // Same flow as the first picker, for regions of type Key.TANG; the result fills
                // the second name and floorId.
                bundle1.putInt("type_region", Key.TANG);
                listRegionTypeFragment1.setArguments(bundle1);
                listRegionTypeFragment1.setOnItemClickListener(new ListRegionTypeFragment.OnItemClickListener() {
                    @Override
                    public void onClick(RegionDetail regionDetail) {
                        txtRegion2.setText(regionDetail.getName());
                        floorId = regionDetail.getId();
                    }
                });
                getActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, listRegionTypeFragment1).addToBackStack(null).commit();
                break;
            case R.id.txt_staff:
                selectStaff();
                break;
        }
    }

    /**
     * Opens the staff picker over the activity content with quarterId 0 and type 1. A single pick
     * sets the staff name and staffId; onDone is left empty, so lists of staff are ignored.
     */
    private void selectStaff() {
        ListStaffFragment listStaffFragment = new ListStaffFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("quarterId", 0);
        bundle.putInt("type", 1);
        listStaffFragment.setArguments(bundle);
        listStaffFragment.setOnItemClickListener(new ListStaffFragment.OnItemClickListener() {
            @Override
            public void onClick(Staff staff) {
                txtStaff.setText(staff.getName());
                staffId = staff.getId();
            }

            @Override
            public void onDone(ArrayList<Staff> lstStaff) {

            }
        });
        Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction().add(android.R.id.content, listStaffFragment).addToBackStack(null).commit();
    }

    /**
     * Must be called before the user presses Save; Save calls this listener.
     */
    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    /**
     * Receives the six filter values; an id of 0 goes with an empty name.
     */
    public interface OnFilterClickListener {
        void onFilter(int facilityId, String facilityName, int floorId, String floorName, int staffId, String staffName);
    }
}
