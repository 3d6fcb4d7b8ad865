/*
 * Lists ChecklistModel rows, each titled with its stt number and name. A row with a positive task
 * count gets the checklist background and a tappable count text. Other rows alternate white and
 * grey by position and hide that text. Taps on the row and on the count text go, with the row's
 * model and position, to the listener set through setOnItemClickListener, and are dropped while
 * none is set.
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

import java.util.ArrayList;

public class ChecklistActionAdapter extends RecyclerView.Adapter<ChecklistActionAdapter.ItemAdapter> {
    /**
     * Held by reference, so the caller's list and this one are the same object.
     */
    private ArrayList<ChecklistModel> checklists;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(ChecklistModel model, int position);

        void onShowListTask(ChecklistModel model, int position);
    }

    public ChecklistActionAdapter(ArrayList<ChecklistModel> checklists, Context context) {
        this.checklists = checklists;
        this.context = context;
    }

    @Override
    public ItemAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_checklist_action, parent, false);
        return new ItemAdapter(itemView);
    }

    @Override
    public void onBindViewHolder(ItemAdapter holder, int position) {
        // For example, stt 3 and name "Roof" give "3. Roof".
        holder.checklistName.setText(checklists.get(position).getStt() + ". " + checklists.get(position).getName());
        if (checklists.get(position).getCntTask() > 0) {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.background_checklist));
            holder.txtNumberTask.setVisibility(View.VISIBLE);
            // Joins R.string.see, the count and R.string.loi_ghi_nhan with spaces, e.g. see + " 2
            // " + loi_ghi_nhan.
            holder.txtNumberTask.setText(context.getString(R.string.see) + " " + checklists.get(position).getCntTask() + " " + context.getString(R.string.loi_ghi_nhan));
        } else {
            // Even positions are white and odd are grey, so rows 0, 1, 2 read white, grey, white.
            // Holders are recycled, so both branches must set the background and the count
            // visibility, or a reused row would keep an earlier row's highlight.
            if (position % 2 == 0) {
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.grey));
            }

            holder.txtNumberTask.setVisibility(View.GONE);
        }

        // Both listeners are replaced on each bind, so a recycled holder reports the model it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(checklists.get(position), position);
                }
            }
        });
        holder.txtNumberTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onShowListTask(checklists.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return checklists.size();
    }

    public class ItemAdapter extends RecyclerView.ViewHolder {
        @BindView(R.id.checklist_name)
        TextView checklistName;
        @BindView(R.id.txt_number_task)
        TextView txtNumberTask;

        ChecklistImageAdapter checklistImageAdapter;

        public ItemAdapter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
