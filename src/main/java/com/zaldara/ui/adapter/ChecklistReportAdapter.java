/*
 * Renders a read-only report of ChecklistModel rows, each with its name, its answer and a nested
 * list of its images. The answer shown is the content of the first selected Answer. If none is
 * selected, the free-text answer content is shown, and failing that "Unanswer" in grey. Each bind
 * builds a new ChecklistImageAdapter over the model's own image list.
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
import com.zaldara.model.Answer;
import com.zaldara.model.ChecklistImage;
import com.zaldara.model.ChecklistModel;

import java.util.ArrayList;
import java.util.List;

public class ChecklistReportAdapter extends RecyclerView.Adapter<ChecklistReportAdapter.ViewHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;
    private ArrayList<ChecklistModel> arrayList;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_checklist_report, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(arrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checklist_name)
        TextView checklistName;
        @BindView(R.id.txtResult)
        TextView txtResult;
        @BindView(R.id.rcv_image)
        RecyclerView rcvImage;

        ChecklistImageAdapter checklistImageAdapter;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(ChecklistModel model) {
            checklistName.setText(model.getName());

            // check() has already written the selected answer into txtResult; it is shown in black
            // like free text, and the row's images follow either way.
            if (check(model.getAnswer())) {
                txtResult.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                // Null and empty content both count as no free-text answer.
                if(model.getAnswerContent() != null && !model.getAnswerContent().isEmpty()) {
                    txtResult.setText(model.getAnswerContent());
                    txtResult.setTextColor(context.getResources().getColor(R.color.black));
                } else {
                    // Every branch sets both text and colour, because a recycled holder would
                    // otherwise keep the previous row's result.
                    txtResult.setText("Unanswer");
                    txtResult.setTextColor(context.getResources().getColor(R.color.grey500));
                }
            }

            // The cast needs getChecklistImages() to return an ArrayList at runtime, or it throws
            // ClassCastException. The image adapter then edits that same list when an image is
            // deleted.
            checklistImageAdapter = new ChecklistImageAdapter(context, (ArrayList<ChecklistImage>) model.getChecklistImages());
            // The image adapter calls its listener without a null check on delete, so one is
            // always set here even though it does nothing. The delete still removes the image from
            // the model's list.
            checklistImageAdapter.setOnItemClickListener(new ChecklistImageAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {

                }
            });
            rcvImage.setAdapter(checklistImageAdapter);
        }

        /**
         * Stops at the first selected answer, writes its content into txtResult, makes it visible
         * and returns true. An empty list or one with no selection returns false and leaves
         * txtResult unchanged. For example, with answers [A, B selected, C selected], "B" is
         * shown.
         */
        private boolean check(List<Answer> listAnswer) {
            for (Answer answer : listAnswer) {
                if (answer.getIsSelected()) {
                    txtResult.setVisibility(View.VISIBLE);
                    txtResult.setText(answer.getContent());
                    return true;
                }
            }
            return false;
        }
    }

    public interface OnItemClickListener {
        void onImageClick(int position);
    }

    public ChecklistReportAdapter(Context context, ArrayList<ChecklistModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
