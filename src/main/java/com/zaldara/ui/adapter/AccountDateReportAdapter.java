/*
 * Shows a list of TaskDate entries in a RecyclerView, one row per date with its processing, done,
 * overdue and total counts. The adapter reads straight from the list it was given, so edits to
 * that list appear only after the adapter is notified. Each holder binds its text views in its
 * constructor. It also reports taps by row position to the one listener set through
 * setOnItemClickListener, which must be set before any row is tapped.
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
import com.zaldara.model.TaskDate;

import java.util.List;

public class AccountDateReportAdapter extends RecyclerView.Adapter<AccountDateReportAdapter.ViewHolder> {
    private List<TaskDate> taskDates;
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;


    public AccountDateReportAdapter(Context context, List<TaskDate> taskDates) {
        this.context = context;
        this.taskDates = taskDates;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the row itself while still
        // applying the parent's layout params.
        View view = inflater.inflate(R.layout.item_date_report, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(taskDates.get(position));

    }

    @Override
    public int getItemCount() {
        return taskDates.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_progress)
        TextView txtProgress;
        @BindView(R.id.txt_finished)
        TextView txtFinished;
        @BindView(R.id.txt_out_of_date)
        TextView txtOutOfDate;
        @BindView(R.id.txt_sum)
        TextView txtSum;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The position is read when the tap happens, not at bind time, so it follows rows that
            // moved since binding.
            view.setOnClickListener(v -> onItemClickListener.onClick(getAdapterPosition()));
        }

        /**
         * Concatenating each count with "" passes a String to setText, so a count of 3 shows as
         * "3".
         */
        private void bind(TaskDate date) {
            txtName.setText(date.getDate());
            txtProgress.setText(date.getProcessingTask() + "");
            txtFinished.setText(date.getDoneTask() + "");
            txtOutOfDate.setText(date.getOverdueTask() + "");
            txtSum.setText(date.getCnt() + "");
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int pos);
    }
}
