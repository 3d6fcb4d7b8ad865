/*
 * Shows staff names in a RecyclerView, one item_search_staff row each, reading the caller's list
 * by reference. The adapter sets no click handlers on its rows.
 */
package com.zaldara.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldara.R;
import com.zaldara.model.Staff;

import java.util.List;

/**
 * One row per staff member of the staff search: the name.
 */
public class SearchStaffAdapter extends RecyclerView.Adapter<SearchStaffAdapter.ViewHolder> {
    /**
     * getItemCount and onBindViewHolder both read this list live, so changes show only after the
     * caller notifies the adapter.
     */
    private final List<Staff> staffs;
    private final LayoutInflater inflater;

    public SearchStaffAdapter(Context context, List<Staff> staffs) {
        this.staffs = staffs;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_search_staff, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null name leaves the row's text empty.
        holder.txtName.setText(staffs.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return staffs.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txtName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
