/*
 * Shows a list of inspections as rows with a name, the inspector, optional region and
 * second-region lines, and a checklist count, and reports the position of a tapped row. Each
 * holder gets its views through ButterKnife when it is created, and onBindViewHolder then fills
 * every view for the given position. The tap listener is set separately through setOnClickItem and
 * is called without a null check, so it has to be set before any row can be tapped.
 */
package com.zaldara.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldara.R;
import com.zaldara.model.Inspection;

import java.util.ArrayList;

public class InspectionAdapter extends RecyclerView.Adapter<InspectionAdapter.ItemAdapter> {
    /**
     * Kept by reference, so the adapter shows whatever the caller's list holds at the next bind.
     */
    private ArrayList<Inspection>inspections;
    private Context context;

    public InspectionAdapter(ArrayList<Inspection> inspections, Context context) {
        this.inspections = inspections;
        this.context = context;
    }

    @Override
    public ItemAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_inspection,parent,false);
        return new ItemAdapter(view);
    }

    @Override
    public void onBindViewHolder(ItemAdapter holder, final int position) {
        holder.tvName.setText(inspections.get(position).getName());
        // The empty-text branch clears a recycled row that last showed another inspection's
        // inspector.
        if(inspections.get(position).getInspector()!=null)
            holder.txtUserCreate.setText(" "+inspections.get(position).getInspector().getName());
        else
            holder.txtUserCreate.setText("");
        // Each region branch sets visibility both ways, because a holder hidden for one row is
        // reused for others.
        if(inspections.get(position).getRegion()==null)
            holder.viewRegion.setVisibility(View.GONE);
        else {
            holder.viewRegion.setVisibility(View.VISIBLE);
            // The label resource and the region name are joined with a space and parsed as HTML,
            // so tags in either are rendered.
            holder.txtRegion.setText(Html.fromHtml(context.getString(R.string.khoa_khu_vuc)+" "+inspections.get(position).getRegion().getName()));
        }
        if(inspections.get(position).getRegion2()==null)
            holder.viewRegion2.setVisibility(View.GONE);
        else {
            holder.viewRegion2.setVisibility(View.VISIBLE);
            holder.txtRegion2.setText(Html.fromHtml(context.getString(R.string.tang)+" "+inspections.get(position).getRegion2().getName()));
        }
        // A count of 3 shows as "3 checklist".
        holder.tvChecklistCount.setText(inspections.get(position).getChecklistCount()+" checklist");
        // A new listener on each bind, holding the position from this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickItem.onClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return inspections.size();
    }


    public class ItemAdapter extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.txt_user_create)
        TextView txtUserCreate;
        @BindView(R.id.txt_region)
        TextView txtRegion;
        @BindView(R.id.view_region)
        LinearLayout viewRegion;
        @BindView(R.id.txt_region_2)
        TextView txtRegion2;
        @BindView(R.id.view_region_2)
        LinearLayout viewRegion2;
        @BindView(R.id.tv_checklist_count)
        TextView tvChecklistCount;
        public ItemAdapter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public interface OnClickItem{
        void onClick(int position);
    }
    private  OnClickItem onClickItem;

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }


}
