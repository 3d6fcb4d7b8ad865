/*
 * Shows one RecyclerView row per Report, from a list kept by reference, with the name and five
 * counts written as text. Binding only reads the report. A tap sends the holder's current adapter
 * position to the listener when one is set.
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
import com.zaldara.model.Report;

import java.util.ArrayList;

/**
 * One row per task type of the task statistics: new, processing, done, overdue and total counts.
 */
public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ViewHolder> {
    private final ArrayList<Report> reports;
    private final LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;

    public ReportAdapter(Context context, ArrayList<Report> reports) {
        this.reports = reports;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_task_statistic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        Report report = reports.get(position);
        holder.txtName.setText(report.getName());
        // Appending "" turns each count into a String. Passing a number straight to setText would
        // pick the setText(int) overload, which treats it as a string resource id.
        holder.txtNew.setText(report.getNewTask() + "");
        holder.txtProgress.setText(report.getProcessingTask() + "");
        holder.txtFinished.setText(report.getDoneTask() + "");
        holder.txtOutOfDate.setText(report.getOverdueTask() + "");
        // The total comes from getCnt, not from adding up the four columns above, so it shows
        // whatever value the report carries.
        holder.txtSum.setText(report.getCnt() + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it stays correct after rows move; it is
                // NO_POSITION (-1) while an update is pending.
                if (onItemClickListener != null) onItemClickListener.onClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_new)
        TextView txtNew;
        @BindView(R.id.txt_progress)
        TextView txtProgress;
        @BindView(R.id.txt_finished)
        TextView txtFinished;
        @BindView(R.id.txt_out_of_date)
        TextView txtOutOfDate;
        @BindView(R.id.txt_sum)
        TextView txtSum;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
