/*
 * Base for the list pickers. initializeComponents binds the views, fixes the mode once from the
 * arguments, and then calls the subclass's load, whose data later arrives in show. Rows map by
 * position to the items list, so a tap or the Done scan turns a row back into an item. Subclasses
 * supply the title, the loading, the row text and what to do with a pick; close pops the back
 * stack after every report and after Back.
 */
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
import com.zaldara.base.BasePresenter;
import com.zaldara.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of names to pick from (layout fragment_list_pick). A single picker reports the clicked
 * item (onPick); a multiple one shows Done and reports the checked items (onDone). Either way it
 * closes itself, as its callers add it on the back stack and never remove it.
 */
public abstract class ListPickFragment<P extends BasePresenter, T> extends BaseFragment<P> {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_done)
    TextView btnDone;
    @BindView(R.id.lv)
    ListView lv;

    /**
     * Items in the order shown: position i of the list view is items.get(i), which the click
     * handler and the Done scan rely on.
     */
    private final ArrayList<T> items = new ArrayList<>();
    /**
     * Set in initializeComponents before load runs, so the adapter layout that show picks matches
     * the choice mode already set on the list.
     */
    private boolean single;

    protected abstract int titleId();

    protected abstract void load();

    protected abstract String nameOf(T item);

    protected abstract void onPick(T item);

    /** Argument "type" 1 (or none) picks one; another value picks several and reports them with Done. */
    protected boolean isSingle() {
        return getArguments() == null || getArguments().getInt("type", 1) == 1;
    }

    protected void onDone(ArrayList<T> selected) {
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_list_pick;
    }

    @Override
    public void initializeComponents(View view) {
        ButterKnife.bind(this, view);
        single = isSingle();
        txtTitle.setText(titleId());
        btnDone.setVisibility(single ? View.GONE : View.VISIBLE);
        lv.setChoiceMode(single ? ListView.CHOICE_MODE_NONE : ListView.CHOICE_MODE_MULTIPLE);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // In multiple mode a tap only toggles the row's check, which the list view keeps
                // itself; nothing is reported until Done.
                if (single) {
                    onPick(items.get(position));
                    close();
                }
            }
        });
        load();
    }

    @OnClick({R.id.img_back, R.id.btn_done})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_done) {
            ArrayList<T> selected = new ArrayList<>();
            // Walking items in order keeps list order, not the order in which rows were checked:
            // with A, B, C shown and C then A checked, onDone gets [A, C]. Positions never touched
            // read false.
            SparseBooleanArray checked = lv.getCheckedItemPositions();
            for (int i = 0; i < items.size(); i++) if (checked.get(i)) selected.add(items.get(i));
            onDone(selected);
        }
        // Back closes without reporting anything.
        close();
    }

    private void close() {
        getFragmentManager().popBackStack();
    }

    protected void show(List<T> list) {
        items.clear();
        items.addAll(list);
        ArrayList<String> names = new ArrayList<>();
        for (T item : items) names.add(nameOf(item));
        lv.setAdapter(new ArrayAdapter<>(getContext(), single ? android.R.layout.simple_list_item_1
                : android.R.layout.simple_list_item_multiple_choice, names));
    }

    public Context gContext() {
        return getContext();
    }

    public void onGetDataFail() {
        Util.showMessenger(getString(R.string.error), getContext());
    }
}
