/*
 * Shows a list of TaskUser entries in a RecyclerView, one row per person with their name and
 * processing, done, overdue and total task counts. The adapter reads straight from the list it was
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
import com.zaldara.model.TaskUser;

import java.util.List;

public class AccountPersonnelReportAdapter extends RecyclerView.Adapter<AccountPersonnelReportAdapter.ViewHolder> {
    private List<TaskUser> taskUsers;
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;


    public AccountPersonnelReportAdapter(Context context, List<TaskUser> taskUsers) {
        this.context = context;
        this.taskUsers = taskUsers;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the date report's row layout, so these holders bind the same five ids as the date
        // adapter's holders.
        View view = inflater.inflate(R.layout.item_date_report, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(taskUsers.get(position));

    }

    @Override
    public int getItemCount() {
        return taskUsers.size();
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
         * Concatenating each count with "" passes a String to setText, so a count of 7 shows as
         * "7".
         */
        private void bind(TaskUser taskUser) {
            txtName.setText(taskUser.getName());
            txtProgress.setText(taskUser.getProcessingTask() + "");
            txtFinished.setText(taskUser.getDoneTask() + "");
            txtOutOfDate.setText(taskUser.getOverdueTask() + "");
            txtSum.setText(taskUser.getCnt() + "");
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int pos);
    }
}
