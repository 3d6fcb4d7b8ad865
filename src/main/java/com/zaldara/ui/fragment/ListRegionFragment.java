package com.zaldara.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldara.R;
import com.zaldara.base.BaseFragment;
import com.zaldara.model.Region;
import com.zaldara.presenter.ListRegionPresenter;
import com.zaldara.presenter.impl.ListRegionPresenterImpl;
import com.zaldara.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one of the signed-in account's regions; the pick goes to OnItemClickListener and the list
 * closes.
 */
public class ListRegionFragment extends BaseFragment<ListRegionPresenter> implements ListRegionView {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.lv)
    ListView lv;
    private OnItemClickListener onItemClickListener;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_list_region;
    }

    @Override
    public void initializeComponents(View view) {
        ButterKnife.bind(this, view);
        getPresenter().callAPIGetListRegion();
    }

    @Override
    public ListRegionPresenter createPresenter() {
        return new ListRegionPresenterImpl(this);
    }

    @Override
    public Context gContext() {
        return getContext();
    }

    @Override
    public void onGetListRegion(final List<Region> list) {
        List<String> names = new ArrayList<>();
        for (Region region : list) {
            names.add(region.getName());
        }
        lv.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemClickListener.onClick(list.get(position));
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public void onGetDataFail() {
        Util.showMessenger(getString(R.string.request_fail), getContext());
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(Region region);
    }
}
