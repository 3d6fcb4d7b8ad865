/*
 * Callbacks of the task filter screen: three deliver region, quarter and staff lists for the
 * pickers, one reports a load failure, and gContext supplies a Context.
 */
package com.zaldara.ui.activity;

import android.content.Context;

import com.zaldara.base.BaseView;
import com.zaldara.model.QuarterDetail;
import com.zaldara.model.Region;
import com.zaldara.model.Staff;
import com.zaldara.presenter.TaskFilterPresenter;

import java.util.List;

public interface TaskFilterView extends BaseView<TaskFilterPresenter> {

    void onGetListRegion(List<Region> listRegion);

    void onGetListQuarter(List<QuarterDetail> listQuarter);

    void onGetListStaff(List<Staff> listStaff);

    void onGetDataFail();

    Context gContext();
}
