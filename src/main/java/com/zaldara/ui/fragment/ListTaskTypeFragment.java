package com.zaldara.ui.fragment;

import android.content.Context;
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
import com.zaldara.model.TaskType;
import com.zaldara.presenter.ListTaskTypePresenter;
import com.zaldara.presenter.impl.ListTaskTypePresenterImpl;
import com.zaldara.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one task type, of the group in argument "quarterId" (0: of every group), and closes
 * itself after the pick.
 */
public class ListTaskTypeFragment extends BaseFragment<ListTaskTypePresenter> implements ListTaskTypeView {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_done)
    TextView btnDone;
    @BindView(R.id.lv)
    ListView lv;

    private final ArrayList<TaskType> taskTypes = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(TaskType taskType);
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
        txtTitle.setText(R.string.task_type);
        btnDone.setVisibility(View.GONE);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                onItemClickListener.onClick(taskTypes.get(position));
                close();
            }
        });
        int quarterId = getArguments().getInt("quarterId");
        getPresenter().callAPIGetListTaskTye(quarterId == 0 ? null : quarterId);
    }

    @Override
    public ListTaskTypePresenter createPresenter() {
        return new ListTaskTypePresenterImpl(this);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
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
    public void onGetListTaskType(List<TaskType> list) {
        taskTypes.clear();
        taskTypes.addAll(list);
        ArrayList<String> names = new ArrayList<>();
        for (TaskType t : taskTypes) names.add(t.getName());
        lv.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onGetDataFail() {
        Util.showMessenger(getString(R.string.error), getContext());
    }
}
