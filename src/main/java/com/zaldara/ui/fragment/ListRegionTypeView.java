/*
 * Callbacks from the region-level presenter: it reads a context, then delivers the regions of the
 * requested level or reports a failure.
 */
package com.zaldara.ui.fragment;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.model.RegionDetail;
import com.zaldara.presenter.ListRegionTypePresenter;

import java.util.List;

public interface ListRegionTypeView extends BaseView<ListRegionTypePresenter> {
    Context gContext();

    void onGetListRegion(List<RegionDetail> list);

    void onGetDataFail();
}
