/*
 * Callbacks from the region list presenter: a context to work with, the loaded regions, or a
 * failure.
 */
package com.zaldara.ui.fragment;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.model.Region;
import com.zaldara.presenter.ListRegionPresenter;

import java.util.List;

public interface ListRegionView extends BaseView<ListRegionPresenter> {
    Context gContext();

    void onGetListRegion(List<Region> list);

    void onGetDataFail();
}
