/*
 * Group or department picker built on ListPickFragment. load asks the presenter for the quarter
 * list of the given type, and the presenter answers through onGetListQuarter, which fills the list
 * via show. Single picks and Done results both go to the registered listener.
 */
package com.zaldara.ui.fragment;

import com.zaldara.Key;
import com.zaldara.R;
import com.zaldara.model.QuarterDetail;
import com.zaldara.presenter.ListQuarterPresenter;
import com.zaldara.presenter.impl.ListQuarterPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks groups or departments (argument "type_quarter", sent as the list's type). Argument "type"
 * 1 picks one (onClick), 0 picks several and reports them with Done (onDone).
 */
public class ListQuarterFragment extends ListPickFragment<ListQuarterPresenter, QuarterDetail> implements ListQuarterView {
    /**
     * Must be set before the user taps a row or Done, because onPick and onDone call it without a
     * null check.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(QuarterDetail quarterDetail);

        void onDone(ArrayList<QuarterDetail> quarterDetails);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int titleId() {
        // Only Key.TYPE_QUARTER_NHOM gives the group title; any other value, including a missing
        // key read as 0, gives the department title.
        return getArguments().getInt("type_quarter") == Key.TYPE_QUARTER_NHOM ? R.string.group : R.string.department;
    }

    @Override
    protected void load() {
        getPresenter().callAPIGetListQuarter(getArguments().getInt("type_quarter"));
    }

    @Override
    protected String nameOf(QuarterDetail item) {
        return item.getName();
    }

    @Override
    protected void onPick(QuarterDetail item) {
        onItemClickListener.onClick(item);
    }

    @Override
    protected void onDone(ArrayList<QuarterDetail> selected) {
        onItemClickListener.onDone(selected);
    }

    @Override
    public ListQuarterPresenter createPresenter() {
        return new ListQuarterPresenterImpl(this);
    }

    @Override
    public void onGetListQuarter(List<QuarterDetail> list) {
        show(list);
    }
}
