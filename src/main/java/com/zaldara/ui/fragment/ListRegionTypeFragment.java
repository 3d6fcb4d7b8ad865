package com.zaldara.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldara.R;
import com.zaldara.base.BaseFragment;
import com.zaldara.model.RegionDetail;
import com.zaldara.presenter.ListRegionTypePresenter;
import com.zaldara.presenter.impl.ListRegionTypePresenterImpl;
import com.zaldara.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one region of a level (argument "type_region": 2 wards, 3 floors) and closes itself; its
 * callers add it on the back stack.
 */
public class ListRegionTypeFragment extends BaseFragment<ListRegionTypePresenter> implements ListRegionTypeView {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_done)
    TextView btnDone;
    @BindView(R.id.lv)
    ListView lv;

    private final ArrayList<RegionDetail> regions = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(RegionDetail regionDetail);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_list_pick;
    }

    @Override
    public void initializeComponents(View view) {
        ButterKnife.bind(this, view);
        int type = getArguments().getInt("type_region");
        txtTitle.setText(type == 2 ? R.string.insp_filter_facility : R.string.insp_filter_floor);
        btnDone.setVisibility(View.GONE);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                onItemClickListener.onClick(regions.get(position));
                getFragmentManager().popBackStack();
            }
        });
        getPresenter().callAPIGetListRegion(type);
    }

    @Override
    public ListRegionTypePresenter createPresenter() {
        return new ListRegionTypePresenterImpl(this);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        getFragmentManager().popBackStack();
    }

    @Override
    public Context gContext() {
        return getContext();
    }

    @Override
    public void onGetListRegion(List<RegionDetail> list) {
        regions.clear();
        regions.addAll(list);
        ArrayList<String> names = new ArrayList<>();
        for (RegionDetail region : regions) names.add(region.getName());
        lv.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onGetDataFail() {
        Util.showMessenger(getString(R.string.error), getContext());
    }
}
