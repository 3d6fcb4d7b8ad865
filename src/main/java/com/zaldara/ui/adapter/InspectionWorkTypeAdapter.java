/*
 * Shows work types as headers numbered by stt, and tapping a header opens or shuts a nested
 * ChecklistActionAdapter of its checklists. search and filter both rebuild suggestions from
 * arrayList by making new WorkType objects. These copy id, name and stt and hold only the matching
 * ChecklistModel objects, which stay shared with the full set. Clicks from a nested list are
 * forwarded with the checklist index, the work type's index in suggestions and the nested adapter
 * itself, so the listener can act on that adapter.
 */
package com.zaldara.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldara.R;
import com.zaldara.model.ChecklistModel;
import com.zaldara.model.WorkType;
import com.zaldara.util.Util;

import java.util.ArrayList;

/**
 * Work types with collapsible checklist lists, narrowed by search and filter. suggestions is the
 * displayed list, a copy cleared and refilled in place. arrayList is the caller's own list, the
 * full set, which search and filter never change.
 */
public class InspectionWorkTypeAdapter extends RecyclerView.Adapter<InspectionWorkTypeAdapter.ItemAdapter> {
    private ArrayList<WorkType> suggestions;
    private Context context;
    private ArrayList<WorkType> arrayList;
    public InspectionWorkTypeAdapter(ArrayList<WorkType> suggestions, Context context) {
        // A new list holding the same WorkType objects, so clearing it never empties the caller's
        // full set.
        this.suggestions = new ArrayList<>(suggestions);
        this.context = context;
        // This is the same list the caller passed, not a copy, so later changes the caller makes
        // to it show up in the next search or filter.
        arrayList= suggestions;
    }

    @Override
    public ItemAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_inspection_worktype,parent,false);
        return new ItemAdapter(view);
    }

    @Override
    public void onBindViewHolder(final ItemAdapter holder, final int position) {
        // Stt 3 and name N show as "3. N".
        holder.tvDepartName.setText(suggestions.get(position).getStt()+". "+suggestions.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE turns into VISIBLE with the up arrow. Any other state, INVISIBLE included,
                // turns into GONE with the down arrow.
                if (holder.recyclerView.getVisibility()==View.GONE) {
                    holder.recyclerView.setVisibility(View.VISIBLE);
                    holder.imageView.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
                }
                else{
                    holder.recyclerView.setVisibility(View.GONE);
                    holder.imageView.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
                }
            }
        });
        // The nested list is the displayed work type's own checklist list, which after a search or
        // filter is the copy's new list. Its ChecklistModel objects are the ones in arrayList, so
        // changes made through them reach the full set.
        final ChecklistActionAdapter checklistAdapter=new ChecklistActionAdapter((ArrayList<ChecklistModel>) suggestions.get(position).getChecklists(),context);
        checklistAdapter.setOnItemClickListener(new ChecklistActionAdapter.OnItemClickListener() {
            @Override
            public void onClick(ChecklistModel checklistModel, int pos) {
                // Clicks that arrive before setOnItemClickListener is called are dropped.
                if (onItemClickListener!=null){
                    // position is this work type's index in suggestions at bind time, which after
                    // a search or filter can differ from its index in arrayList.
                    onItemClickListener.onClick(checklistModel,pos,position, checklistAdapter);
                }
            }

            @Override
            public void onShowListTask(ChecklistModel checklistModel,int pos) {
                if (onItemClickListener!=null){
                    onItemClickListener.onShowListTask(checklistModel,pos,position, checklistAdapter);
                }
            }
        });
        holder.recyclerView.setAdapter(checklistAdapter);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    public class ItemAdapter extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_depart_name)
        TextView tvDepartName;
        @BindView(R.id.rcv)
        RecyclerView recyclerView;
        @BindView(R.id.img)
        ImageView imageView;
        public ItemAdapter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Both the checklist name and t go through toLowerCase and Util.unAccent before the contains
     * test. For t "ab", a work type with checklists "Abc" and "xyz" is copied holding only "Abc",
     * and one with only "xy" is dropped. Each call starts from arrayList, so it replaces any
     * earlier search or filter.
     */
    public void search(String t){
        if (!t.isEmpty()) {
            suggestions.clear();
            for (int i=0;i<arrayList.size();i++) {
                WorkType workType=new WorkType();
                workType.setId(arrayList.get(i).getId());
                workType.setName(arrayList.get(i).getName());
                workType.setStt(arrayList.get(i).getStt());
                // A fresh list, so adding matches never changes the original work type's
                // checklists.
                workType.setChecklists(new ArrayList<ChecklistModel>());
                for (int j=0;j<arrayList.get(i).getChecklists().size();j++){
                    if (Util.unAccent(arrayList.get(i).getChecklists().get(j).getName().toLowerCase()).contains(Util.unAccent(t.toLowerCase())))
                        workType.getChecklists().add(arrayList.get(i).getChecklists().get(j));
                }
                if (workType.getChecklists().size()>0)
                    suggestions.add(workType);
            }
        }
        else {
            suggestions.clear();
            // An empty t restores every work type in its original form, with all its checklists.
            suggestions.addAll(arrayList);
        }
        // Rows are removed and rebuilt wholesale, so the whole data set is reported as changed.
        notifyDataSetChanged();
    }

    /**
     * Each mode starts again from the full set, so a filter replaces any search result
     * instead of narrowing it. 0 shows everything, 1 keeps checklists with cntTask above 0, and 2
     * keeps those with cntTask of 0. Work types left without checklists are dropped. Any other
     * value leaves suggestions unchanged but still notifies.
     */
    public void filter(int t){
        switch (t){
            case 0:
                suggestions.clear();
                suggestions.addAll(arrayList);
                break;
            case 1:
                suggestions.clear();
                for (int j=0;j<arrayList.size();j++){
                    WorkType workType=new WorkType();
                    workType.setId(arrayList.get(j).getId());
                    workType.setName(arrayList.get(j).getName());
                    workType.setStt(arrayList.get(j).getStt());
                    workType.setChecklists(new ArrayList<ChecklistModel>());
                    for (int k=0;k<arrayList.get(j).getChecklists().size();k++){
                        if (arrayList.get(j).getChecklists().get(k).getCntTask()>0)
                            workType.getChecklists().add(arrayList.get(j).getChecklists().get(k));
                    }
                    if (workType.getChecklists().size()>0)
                        suggestions.add(workType);
                }
                break;
            case 2:
                suggestions.clear();
                // This is case 1 with the test inverted, so a checklist whose cntTask is below 0
                // passes neither case.
                for (int j=0;j<arrayList.size();j++){
                    WorkType workType=new WorkType();
                    workType.setId(arrayList.get(j).getId());
                    workType.setName(arrayList.get(j).getName());
                    workType.setStt(arrayList.get(j).getStt());
                    workType.setChecklists(new ArrayList<ChecklistModel>());
                    for (int k=0;k<arrayList.get(j).getChecklists().size();k++){
                        if (arrayList.get(j).getChecklists().get(k).getCntTask()==0)
                            workType.getChecklists().add(arrayList.get(j).getChecklists().get(k));
                    }
                    if (workType.getChecklists().size()>0)
                        suggestions.add(workType);
                }
                break;
        }
        notifyDataSetChanged();
    }
    /**
     * Returns the displayed list itself, not a copy. A later search or filter clears and refills
     * it in place, and changes made through it alter what the adapter shows.
     */
    public ArrayList<WorkType> getListWorkType(){
        return suggestions;
    }

    public interface OnItemClickListener{
        void onClick(ChecklistModel checklistModel,int pos,int position, ChecklistActionAdapter checklistAdapter);
        void onShowListTask(ChecklistModel checklistModel,int pos,int position, ChecklistActionAdapter checklistAdapter);
    }
    /**
     * Null until setOnItemClickListener is called.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
