/*
 * Shows a list of TaskType2 entries in a RecyclerView, one row per task type with its name and
 * processing, done, overdue and total counts. The adapter reads straight from the list it was
 * given, so edits to that list appear only after the adapter is notified. Each holder binds its
 * text views once in its constructor. It also reports taps by row position to the one listener set
 * through setOnItemClickListener, which must be set before any row is tapped.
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
import com.zaldara.model.TaskType2;

import java.util.List;

public class AccountTaskTypeReportAdapter extends RecyclerView.Adapter<AccountTaskTypeReportAdapter.ViewHolder> {
    private List<TaskType2> taskTypes;
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;


    public AccountTaskTypeReportAdapter(Context context, List<TaskType2> taskTypes) {
        this.context = context;
        this.taskTypes = taskTypes;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This row layout must contain all five TextView ids the holder binds, or binding throws
        // when the holder is created.
        View view = inflater.inflate(R.layout.item_task_type_report, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(taskTypes.get(position));

    }

    @Override
    public int getItemCount() {
        return taskTypes.size();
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
            // The position is read when the tap happens, so it follows rows that moved since
            // binding.
            view.setOnClickListener(v -> onItemClickListener.onClick(getAdapterPosition()));
        }

        /**
         * Concatenating each count with "" passes a String to setText, so a count of 12 shows as
         * "12".
         */
        private void bind(TaskType2 taskType) {
            txtName.setText(taskType.getName());
            txtProgress.setText(taskType.getProcessingTask() + "");
            txtFinished.setText(taskType.getDoneTask() + "");
            txtOutOfDate.setText(taskType.getOverdueTask() + "");
            txtSum.setText(taskType.getCnt() + "");
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int pos);
    }
}
