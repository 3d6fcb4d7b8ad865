package com.zaldara.ui.fragment;

import android.content.Context;
import android.util.SparseBooleanArray;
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
import com.zaldara.model.Staff;
import com.zaldara.presenter.ListStaffPresenter;
import com.zaldara.presenter.impl.ListStaffPresenterImpl;
import com.zaldara.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks staff of a department (argument "quarterId", 0 = every department). Argument "type" 1 picks
 * one (onClick), any other picks several and reports them with Done (onDone). It closes itself.
 */
public class ListStaffFragment extends BaseFragment<ListStaffPresenter> implements ListStaffView {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_done)
    TextView btnDone;
    @BindView(R.id.lv)
    ListView lv;

    private final ArrayList<Staff> staffs = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private boolean single;

    public interface OnItemClickListener {
        void onClick(Staff staff);

        void onDone(ArrayList<Staff> lstStaff);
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
        single = getArguments().getInt("type") == 1;
        txtTitle.setText(R.string.insp_pick_staff);
        btnDone.setVisibility(single ? View.GONE : View.VISIBLE);
        lv.setChoiceMode(single ? ListView.CHOICE_MODE_NONE : ListView.CHOICE_MODE_MULTIPLE);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (single) {
                    onItemClickListener.onClick(staffs.get(position));
                    getFragmentManager().popBackStack();
                }
            }
        });
        getPresenter().getListStaff(getArguments().getInt("quarterId"), new ArrayList<Integer>());
    }

    @Override
    public ListStaffPresenter createPresenter() {
        return new ListStaffPresenterImpl(this);
    }

    @OnClick({R.id.img_back, R.id.btn_done})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_done) {
            ArrayList<Staff> selected = new ArrayList<>();
            SparseBooleanArray checked = lv.getCheckedItemPositions();
            for (int i = 0; i < staffs.size(); i++) if (checked.get(i)) selected.add(staffs.get(i));
            onItemClickListener.onDone(selected);
        }
        getFragmentManager().popBackStack();
    }

    @Override
    public Context gContext() {
        return getContext();
    }

    @Override
    public void onGetData(List<Staff> list) {
        staffs.clear();
        staffs.addAll(list);
        ArrayList<String> names = new ArrayList<>();
        for (Staff staff : staffs) names.add(staff.getName());
        lv.setAdapter(new ArrayAdapter<>(getContext(), single ? android.R.layout.simple_list_item_1
                : android.R.layout.simple_list_item_multiple_choice, names));
    }

    @Override
    public void onGetDataFail() {
        Util.showMessenger(getString(R.string.error), getContext());
    }
}
