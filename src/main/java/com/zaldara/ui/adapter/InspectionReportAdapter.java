/*
 * Lists work types as report rows, each showing its name, the achieved score over the maximum
 * score, the percentage, and a nested ChecklistReportAdapter of its checklists. Image clicks
 * inside a nested list arrive with the checklist index. They are forwarded with the work type's
 * position to the listener set by setOnItemClickListener, which is called without a null check.
 */
package com.zaldara.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldara.R;
import com.zaldara.model.Answer;
import com.zaldara.model.ChecklistModel;
import com.zaldara.model.WorkType;

import java.util.ArrayList;

public class InspectionReportAdapter extends RecyclerView.Adapter<InspectionReportAdapter.ItemAdapter> {
    private ArrayList<WorkType> arrayList;
    private Context context;

    public InspectionReportAdapter(ArrayList<WorkType> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public ItemAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_inspection_report,parent,false);
        return new ItemAdapter(view);
    }

    @Override
    public void onBindViewHolder(ItemAdapter holder, final int position) {
        holder.bind(arrayList.get(position));
        // The cast requires getChecklists to hold an ArrayList at runtime; any other List type
        // throws ClassCastException here.
        ChecklistReportAdapter checklistReportAdapter=new ChecklistReportAdapter(context, (ArrayList<ChecklistModel>) arrayList.get(position).getChecklists());
        checklistReportAdapter.setOnItemClickListener(new ChecklistReportAdapter.OnItemClickListener() {
            @Override
            public void onImageClick(int pos) {
            onItemClickListener.onImageClick(position,pos);
            }
        });
        holder.recyclerView.setAdapter(checklistReportAdapter);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ItemAdapter extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_depart_name)
        TextView tvDepartName;
        @BindView(R.id.rcv)
        RecyclerView recyclerView;
        @BindView(R.id.txt_score)
        TextView txtScore;
        @BindView(R.id.txt_percent)
        TextView txtPercent;
        public ItemAdapter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sums the scores of selected answers over all checklists and, separately, every
         * checklist's max score. With maxima 10 and 5 and selected scores 4 and 3, the score shows
         * "7.0/15.0" and the percent is 100 * 7 / 15 = 46.666..., printed as "46.67%".
         */
        void bind(WorkType workType) {
            double total = 0;
            for (ChecklistModel model : workType.getChecklists()) {
                for (Answer answer : model.getAnswer()) {
                    if (answer.getIsSelected())
                        total += answer.getScore();
                }
            }
            double maxTotal = 0;
            for (ChecklistModel model : workType.getChecklists()) {
                // Each max goes through float before it is added, so a value such as 0.1 adds
                // about 0.10000000149.
                maxTotal += model.getMaxScore().floatValue();
            }
            txtScore.setText(total + "/" + maxTotal);
            Double result=100.0*1.0;
            result*=total;
            // With no checklists or no max score both totals are 0, shown as 0%.
            result=maxTotal == 0 ? 0.0 : result/maxTotal;
            // The default locale picks the separators, and grouping applies past a thousand, so
            // 1234.5 could print as "1,234.50".
            txtPercent.setText(String.format("%1$,.2f",result) + "%");
            tvDepartName.setText(workType.getName());
        }
    }
    public interface OnItemClickListener{
        void onImageClick(int position,int pos);
    }
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
