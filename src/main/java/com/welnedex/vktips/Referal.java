package com.welnedex.vktips;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnedex.vktips.modal.DashboardResponseData;

import java.util.List;

/**
 * Shows one plan per row (name, price, text1, text2) with a Buy button that opens Plan.
 */
public class Referal extends RecyclerView.Adapter<Referal.PlanViewHolder> {
    private Context mCtx;
    private List<DashboardResponseData> planList;

    class PlanViewHolder extends RecyclerView.ViewHolder {
        TextView TextName;
        TextView TextPrice;
        TextView Text1;
        TextView Text2;
        Button buy;

        public PlanViewHolder(View itemView) {
            super(itemView);
            this.TextName = (TextView) itemView.findViewById(R.id.name);
            this.TextPrice = (TextView) itemView.findViewById(R.id.price);
            this.Text1 = (TextView) itemView.findViewById(R.id.text1);
            this.Text2 = (TextView) itemView.findViewById(R.id.text2);
            this.buy = (Button) itemView.findViewById(R.id.buy);
        }
    }

    public Referal(Context mCtx, List<DashboardResponseData> planList) {
        this.mCtx = mCtx;
        this.planList = planList;
    }

    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mCtx).inflate(R.layout.plan_row, parent, false);
        return new PlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlanViewHolder holder, int position) {
        final DashboardResponseData plan = this.planList.get(position);
        holder.TextName.setText(plan.getName());
        holder.TextPrice.setText("Rs. " + plan.getPrice());
        holder.Text1.setText(plan.getText1());
        holder.Text2.setText(plan.getText2());
        holder.buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mCtx, Plan.class);
                intent.putExtra("name", plan.getName());
                intent.putExtra("price", plan.getPrice());
                // mCtx is the activity's base context, not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mCtx.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.planList.size();
    }
}
