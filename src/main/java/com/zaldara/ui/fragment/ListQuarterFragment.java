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
import com.zaldara.model.QuarterDetail;
import com.zaldara.presenter.ListQuarterPresenter;
import com.zaldara.presenter.impl.ListQuarterPresenterImpl;
import com.zaldara.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks groups or departments (argument "type_quarter", sent as the list's type). Argument "type"
 * 1 picks one (onClick), 0 picks several and reports them with Done (onDone). The picker closes
 * itself after a pick, as its callers add it on the back stack and never remove it.
 */
public class ListQuarterFragment extends BaseFragment<ListQuarterPresenter> implements ListQuarterView {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_done)
    TextView btnDone;
    @BindView(R.id.lv)
    ListView lv;

    private final ArrayList<QuarterDetail> quarters = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private boolean single;

    public interface OnItemClickListener {
        void onClick(QuarterDetail quarterDetail);

        void onDone(ArrayList<QuarterDetail> quarterDetails);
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
        int typeQuarter = getArguments().getInt("type_quarter");
        single = getArguments().getInt("type") == 1;
        txtTitle.setText(typeQuarter == 1 ? R.string.group : R.string.department);
        btnDone.setVisibility(single ? View.GONE : View.VISIBLE);
        lv.setChoiceMode(single ? ListView.CHOICE_MODE_NONE : ListView.CHOICE_MODE_MULTIPLE);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (single) {
                    onItemClickListener.onClick(quarters.get(position));
                    close();
                }
            }
        });
        getPresenter().callAPIGetListQuarter(typeQuarter);
    }

    @Override
    public ListQuarterPresenter createPresenter() {
        return new ListQuarterPresenterImpl(this);
    }

    @OnClick({R.id.img_back, R.id.btn_done})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_done) {
            ArrayList<QuarterDetail> selected = new ArrayList<>();
            SparseBooleanArray checked = lv.getCheckedItemPositions();
            for (int i = 0; i < quarters.size(); i++) {
                if (checked.get(i)) selected.add(quarters.get(i));
            }
            onItemClickListener.onDone(selected);
        }
        close();
    }

    private void close() {
        getFragmentManager().popBackStack();
    }

    @Override
    public Context gContext() {
        return getContext();
    }

    @Override
    public void onGetListQuarter(List<QuarterDetail> list) {
        quarters.clear();
        quarters.addAll(list);
        ArrayList<String> names = new ArrayList<>();
        for (QuarterDetail q : quarters) names.add(q.getName());
        lv.setAdapter(new ArrayAdapter<>(getContext(), single ? android.R.layout.simple_list_item_1
                : android.R.layout.simple_list_item_multiple_choice, names));
    }

    @Override
    public void onGetDataFail() {
        Util.showMessenger(getString(R.string.error), getContext());
    }
}
