/*
 * Lists a template's work types as numbered rows, each followed by the names of that type's
 * checklist items. Rows come from item_work_type and read the list passed in at construction; a
 * null list just shows nothing.
 */
package com.zaldara.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldara.R;
import com.zaldara.model.ChecklistModel;
import com.zaldara.model.WorkType;

import java.util.ArrayList;

/**
 * A template's work types, each with the names of its checklist items.
 */
public class WorkTypeAdapter extends RecyclerView.Adapter<WorkTypeAdapter.ItemAdapter> {
    private ArrayList<WorkType> workTypes;
    private Context context;

    public WorkTypeAdapter(ArrayList<WorkType> workTypes, Context context) {
        this.workTypes = workTypes;
        this.context = context;
    }

    @Override
    public ItemAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemAdapter(LayoutInflater.from(context).inflate(R.layout.item_work_type, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemAdapter holder, int position) {
        WorkType workType = workTypes.get(position);
        // Positions are numbered from one, so the first work type shows as "1. " plus its name.
        holder.tvName.setText((position + 1) + ". " + workType.getName());
        StringBuilder names = new StringBuilder();
        // A null checklist list leaves the builder empty, which also clears the text a recycled
        // row showed before.
        if (workType.getChecklists() != null)
            for (ChecklistModel checklist : workType.getChecklists())
                names.append(names.length() == 0 ? "" : "\n").append("- ").append(checklist.getName());
        holder.tvChecklists.setText(names);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return workTypes == null ? 0 : workTypes.size();
    }

    public class ItemAdapter extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_checklists)
        TextView tvChecklists;

        public ItemAdapter(View itemView) {
            super(itemView);
            // Fills tvName and tvChecklists from the inflated row view.
            ButterKnife.bind(this, itemView);
        }
    }
}
