/*
 * Groups inspections by month: each row shows a formatted date and a nested InspectionAdapter list
 * of that month's inspections. Tapping a nested row maps its index back to an Inspection and
 * starts CheckDetailActivity with that inspection's id. The nested adapter, its layout manager and
 * its click listener are all recreated on every bind.
 */
package com.zaldara.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldara.R;
import com.zaldara.model.Inspection;
import com.zaldara.model.InspectionMonth;
import com.zaldara.ui.activity.CheckDetailActivity;
import com.zaldara.util.Toolbox;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class InspectionMonthAdapter extends RecyclerView.Adapter<InspectionMonthAdapter.ItemAdapter> {
    /**
     * These adapter-level fields are separate from the holder's fields with the same ids, and
     * onBindViewHolder reads only the holder's.
     */
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    private ArrayList<InspectionMonth> inspectionMonths;
    private Context context;

    public InspectionMonthAdapter(ArrayList<InspectionMonth> inspectionMonths, Context context) {
        this.inspectionMonths = inspectionMonths;
        this.context = context;
    }

    @Override
    public ItemAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_inspection_month,parent,false);
        return new ItemAdapter(view);
    }

    @Override
    public void onBindViewHolder(final ItemAdapter holder, final int position) {
        // getTime must be in day/month/four-digit-year form with slashes. Otherwise parse throws,
        // the trace is printed, and tvMonth keeps its previous text.
        SimpleDateFormat format=new SimpleDateFormat("dd/MM/yyyy");
        try {
            Date date=format.parse(inspectionMonths.get(position).getTime());
            holder.tvMonth.setText(Toolbox.formatDate(context,date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        final InspectionAdapter inspectionAdapter=new InspectionAdapter(inspectionMonths.get(position).getInspections(),context);
        holder.recyclerView.setAdapter(inspectionAdapter);
        // Both the adapter and the layout manager are replaced on each bind, so a recycled holder
        // does not keep the previous month's list.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The outer position picks the month and pos indexes that month's list. It is the same
        // list object handed to the nested adapter, so both indexes agree.
        inspectionAdapter.setOnClickItem(new InspectionAdapter.OnClickItem() {
            @Override
            public void onClick(int pos) {
                Inspection inspection=inspectionMonths.get(position).getInspections().get(pos);
                Intent intent=new Intent(context, CheckDetailActivity.class);
                // The id travels under the key "inspectionId".
                intent.putExtra("inspectionId",inspection.getId());
                context.startActivity(intent);
                Log.d("111111111", "onClick: "+inspection.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return inspectionMonths.size();
    }

    public class ItemAdapter extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_month)
        TextView tvMonth;
        @BindView(R.id.rcv)
        RecyclerView recyclerView;
        public ItemAdapter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
