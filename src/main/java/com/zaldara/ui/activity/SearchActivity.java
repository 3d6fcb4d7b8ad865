/*
 * Keeps two lists: allStaffs holds the presenter's single load, delivered to onGetData, which then
 * runs filter. Every text change runs filter again. filter rebuilds shownStaffs, the list the
 * adapter was built over, from allStaffs and then notifies the adapter.
 */
package com.zaldara.ui.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldara.R;
import com.zaldara.base.BaseActivity;
import com.zaldara.model.Staff;
import com.zaldara.presenter.SearchPresenter;
import com.zaldara.presenter.impl.SearchPresenterImpl;
import com.zaldara.ui.adapter.SearchStaffAdapter;
import com.zaldara.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Staff search: loads the project's staff once and narrows the list to the names containing what
 * is typed (ignoring case and accents).
 */
public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchView {
    @BindView(R.id.rcvAssign)
    RecyclerView rcvAssign;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    /**
     * The full result of the one load; filtering never changes it.
     */
    private final List<Staff> allStaffs = new ArrayList<>();
    /**
     * The rows on screen; the adapter is built over this list, which is only cleared and refilled.
     */
    private final List<Staff> shownStaffs = new ArrayList<>();
    private SearchStaffAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    public void initializeComponents() {
        ButterKnife.bind(this);
        adapter = new SearchStaffAdapter(this, shownStaffs);
        rcvAssign.setLayoutManager(new LinearLayoutManager(this));
        rcvAssign.setAdapter(adapter);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });
        // No department (0) and no type filter: every account of the project.
        getPresenter().getListStaff(0, new ArrayList<Integer>());
    }

    private void filter() {
        // The key and each name go through the same lowercase and unAccent steps, so case and
        // accents do not matter; only the typed text is trimmed.
        String key = Util.unAccent(edtSearch.getText().toString().trim().toLowerCase());
        shownStaffs.clear();
        for (Staff staff : allStaffs) {
            // An empty key is contained in every string, so an empty search shows all staff with a
            // name; staff with a null name never show.
            if (staff.getName() != null && Util.unAccent(staff.getName().toLowerCase()).contains(key)) shownStaffs.add(staff);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetData(List<Staff> staffs) {
        allStaffs.clear();
        allStaffs.addAll(staffs);
        // Filtering at once applies any text that was typed before the load finished.
        filter();
    }

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenterImpl(this);
    }

    @Override
    public Context gContext() {
        return this;
    }
}
