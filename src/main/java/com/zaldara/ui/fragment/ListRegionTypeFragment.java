/*
 * Region-level picker built on ListPickFragment. The level argument sets the title and is sent
 * with the request, and onGetListRegion passes the answer to show.
 */
package com.zaldara.ui.fragment;

import com.zaldara.Key;
import com.zaldara.R;
import com.zaldara.model.RegionDetail;
import com.zaldara.presenter.ListRegionTypePresenter;
import com.zaldara.presenter.impl.ListRegionTypePresenterImpl;

import java.util.List;

/**
 * Picks one region of a level (argument "type_region": 2 wards, 3 floors) and closes itself.
 */
public class ListRegionTypeFragment extends ListPickFragment<ListRegionTypePresenter, RegionDetail> implements ListRegionTypeView {
    /**
     * Must be set before a row is tapped; onPick calls it without a null check.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(RegionDetail regionDetail);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int titleId() {
        // Only Key.KHOA gives the facility title; every other level, including a missing key read
        // as 0, gets the floor title.
        return getArguments().getInt("type_region") == Key.KHOA ? R.string.insp_filter_facility : R.string.floor;
    }

    @Override
    protected void load() {
        // The same argument that titleId reads goes to the request, so the title and the rows
        // describe one level.
        getPresenter().callAPIGetListRegion(getArguments().getInt("type_region"));
    }

    @Override
    protected String nameOf(RegionDetail item) {
        return item.getName();
    }

    @Override
    protected void onPick(RegionDetail item) {
        onItemClickListener.onClick(item);
    }

    @Override
    public ListRegionTypePresenter createPresenter() {
        return new ListRegionTypePresenterImpl(this);
    }

    @Override
    public void onGetListRegion(List<RegionDetail> list) {
        show(list);
    }
}
