/*
 * Staff picker built on ListPickFragment. load sends the department from the arguments to the
 * presenter, onGetData hands the answer to show, and a single pick or the Done list goes to the
 * listener.
 */
package com.zaldara.ui.fragment;

import com.zaldara.R;
import com.zaldara.model.Staff;
import com.zaldara.presenter.ListStaffPresenter;
import com.zaldara.presenter.impl.ListStaffPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks staff of a department (argument "quarterId", 0 = every department). Argument "type" 1 picks
 * one (onClick), any other picks several and reports them with Done (onDone).
 */
public class ListStaffFragment extends ListPickFragment<ListStaffPresenter, Staff> implements ListStaffView {
    /**
     * Must be set before a tap or Done, since onPick and onDone call it directly.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(Staff staff);

        void onDone(ArrayList<Staff> lstStaff);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int titleId() {
        return R.string.insp_filter_staff;
    }

    @Override
    protected void load() {
        // getInt yields 0 when the key is absent. The second argument is always an empty list
        // here.
        getPresenter().getListStaff(getArguments().getInt("quarterId"), new ArrayList<Integer>());
    }

    @Override
    protected String nameOf(Staff item) {
        return item.getName();
    }

    @Override
    protected void onPick(Staff item) {
        onItemClickListener.onClick(item);
    }

    /**
     * Receives the checked staff in list order, or an empty list when nothing was checked.
     */
    @Override
    protected void onDone(ArrayList<Staff> selected) {
        onItemClickListener.onDone(selected);
    }

    @Override
    public ListStaffPresenter createPresenter() {
        return new ListStaffPresenterImpl(this);
    }

    @Override
    public void onGetData(List<Staff> list) {
        show(list);
    }
}
