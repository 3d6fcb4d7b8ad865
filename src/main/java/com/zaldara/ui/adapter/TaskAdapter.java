/*
 * Lists tasks in a RecyclerView using the item_task_action layout, with the name and a place line
 * from TaskRows. Each row wires three click targets (the row, an update button and a delete
 * button) to the matching OnItemClickListener methods. Each passes the holder's adapter position,
 * read at tap time. The task list is the caller's, held by reference.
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
 * Tasks (errors) recorded during an inspection: a tap opens one, the row's buttons edit or delete it.
 */
public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> {
    private Context context;
    private ArrayList<Task> arrayList;
    private OnItemClickListener onItemClickListener;

    public TaskAdapter(Context context, ArrayList<Task> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_task_action, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Task task = arrayList.get(position);
        holder.txtName.setText(task.getName());
        holder.txtLocation.setText(TaskRows.place(task));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither this handler nor the two button handlers checks for null, so
                // setOnItemClickListener must be called before the list can be tapped.
                onItemClickListener.onClick(holder.getAdapterPosition());
            }
        });
        holder.btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index comes from getAdapterPosition, so it follows any moves since binding;
                // during a pending update it is NO_POSITION (-1).
                onItemClickListener.onUpdate(holder.getAdapterPosition());
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onDelete(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count reads the shared list each time, so it follows whatever the caller has added
        // or removed.
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_location)
        TextView txtLocation;
        @BindView(R.id.btn_update)
        TextView btnUpdate;
        @BindView(R.id.btn_delete)
        TextView btnDelete;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each method receives the index of the tapped row in the list given to the constructor.
     */
    public interface OnItemClickListener {
        void onClick(int position);

        void onDelete(int position);

        void onUpdate(int position);
    }
}
