/*
 * Lists processing tasks in a RecyclerView with the item_task layout, reading the caller's list by
 * reference. Each bind fills the name, priority and place through TaskRows helpers, then builds
 * the last line with info from the assignee and the deadline. A tap passes the holder's current
 * adapter position to the listener, if one is set.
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
import com.zaldara.model.Task;

import java.util.ArrayList;

/**
 * Rows of the processing task list: name, priority, location and room, taker and deadline. The
 * list is the presenter's, kept by reference.
 */
public class ProcessingTaskAdapter extends RecyclerView.Adapter<ProcessingTaskAdapter.ViewHolder> {
    /**
     * These fields are package-private, not private, so other classes in this package can reach
     * them directly.
     */
    Context context;
    ArrayList<Task> arrayList;
    OnItemClickListener onItemClickListener;

    public ProcessingTaskAdapter(Context context, ArrayList<Task> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_task, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Task task = arrayList.get(position);
        holder.txtName.setText(task.getName());
        TaskRows.showPriority(context, holder.txtPriority, task.getPriority());
        holder.txtLocation.setText(TaskRows.place(task));
        // A task with no assignee shows the unassigned string in place of a name.
        String taker = task.getUserTakeCare() == null ? context.getString(R.string.unassigned) : task.getUserTakeCare().getName();
        holder.txtInfo.setText(info(task, taker));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition reflects moves since binding and returns NO_POSITION (-1)
                // while updates are pending.
                if (onItemClickListener != null) onItemClickListener.onClick(holder.getAdapterPosition());
            }
        });
    }

    /** The last line: the taker, then the deadline if there is one. */
    String info(Task task, String taker) {
        // With taker "X" and no deadline, the line is just "X". With deadline value D, it becomes
        // "X - " followed by the deadline label, a space and D.
        return task.getDeadline() == null ? taker : taker + " - " + context.getString(R.string.deadline) + " " + task.getDeadline();
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_priority)
        TextView txtPriority;
        @BindView(R.id.txt_location)
        TextView txtLocation;
        @BindView(R.id.txt_info)
        TextView txtInfo;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
