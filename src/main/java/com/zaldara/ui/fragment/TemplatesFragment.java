/*
 * Lists template types by name and opens ListTemplateActivity for the one tapped.
 * initializeComponents asks the presenter to load the types, and notifyData rebuilds the adapter
 * from the presenter's list. The click handler reads that same list by position, so both depend on
 * it keeping the order shown. A RESULT_OK that comes back for REQUEST_CODE is passed on to the
 * registered OnInspectionCreatedListener.
 */
package com.zaldara.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldara.R;
import com.zaldara.base.BaseFragment;
import com.zaldara.model.TemplateType;
import com.zaldara.presenter.TemplatesPresenter;
import com.zaldara.presenter.impl.TemplatePresenterImpl;
import com.zaldara.ui.activity.ListTemplateActivity;

import java.util.ArrayList;

/**
 * The template types. A type opens its templates; an inspection started from one of them reports
 * back through OnInspectionCreatedListener.
 */
public class TemplatesFragment extends BaseFragment<TemplatesPresenter> implements TemplatesView {
    /**
     * Matches results from ListTemplateActivity in onActivityResult; results with other request
     * codes are ignored.
     */
    private static final int REQUEST_CODE = 130;

    @BindView(R.id.lv)
    ListView lv;

    private OnInspectionCreatedListener onInspectionCreatedListener;

    public interface OnInspectionCreatedListener {
        void onCreated();
    }

    public void setOnInspectionCreatedListener(OnInspectionCreatedListener onInspectionCreatedListener) {
        this.onInspectionCreatedListener = onInspectionCreatedListener;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_templates;
    }

    @Override
    public void initializeComponents(View view) {
        ButterKnife.bind(this, view);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position indexes the presenter's list directly, which works because
                // notifyData built the adapter from that list in the same order.
                TemplateType type = getPresenter().getTemplateTypes().get(position);
                Intent intent = new Intent(getContext(), ListTemplateActivity.class);
                intent.putExtra("templateType", type.getId());
                intent.putExtra("templateTypeName", type.getName());
                // The activity is started for a result so that onActivityResult can learn whether
                // an inspection was created.
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        // Loading starts only after the click listener is set; the list stays empty until
        // notifyData runs.
        getPresenter().getListTemplateType();
    }

    @Override
    public TemplatesPresenter createPresenter() {
        return new TemplatePresenterImpl(this);
    }

    @Override
    public void notifyData() {
        ArrayList<String> names = new ArrayList<>();
        for (TemplateType type : getPresenter().getTemplateTypes()) names.add(type.getName());
        // Each call builds a new adapter that replaces the old one, so a repeated load shows the
        // latest names instead of adding to them.
        lv.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no listener registered the result is dropped; a cancelled activity also passes
        // nothing on.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && onInspectionCreatedListener != null) {
            onInspectionCreatedListener.onCreated();
        }
    }
}
