/*
 * Region picker built on ListPickFragment. load asks the presenter for the region list,
 * onGetListRegion hands it to show, and a tapped row goes to the listener.
 */
package com.zaldara.ui.fragment;

import com.zaldara.R;
import com.zaldara.model.Region;
import com.zaldara.presenter.ListRegionPresenter;
import com.zaldara.presenter.impl.ListRegionPresenterImpl;
import com.zaldara.util.Util;

import java.util.List;

/**
 * Picks one of the signed-in account's regions; the pick goes to OnItemClickListener and the list
 * closes.
 */
public class ListRegionFragment extends ListPickFragment<ListRegionPresenter, Region> implements ListRegionView {
    /**
     * Must be set before a row is tapped, since onPick calls it directly.
     */
    private OnItemClickListener onItemClickListener;

    @Override
    protected int titleId() {
        return R.string.choose_location;
    }

    @Override
    protected void load() {
        // No arguments are read here; the request takes none.
        getPresenter().callAPIGetListRegion();
    }

    @Override
    protected String nameOf(Region item) {
        return item.getName();
    }

    @Override
    protected void onPick(Region item) {
        onItemClickListener.onClick(item);
    }

    @Override
    public ListRegionPresenter createPresenter() {
        return new ListRegionPresenterImpl(this);
    }

    @Override
    public void onGetListRegion(List<Region> list) {
        show(list);
    }

    /**
     * Replaces the base failure message with the request-failed text.
     */
    @Override
    public void onGetDataFail() {
        Util.showMessenger(getString(R.string.request_fail), getContext());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(Region region);
    }
}
