/*
 * Binds coupon beans into item_coupon rows and reports the position of a tapped row to the single
 * listener. Each bind writes every text field and sets tvLing for all three cases, so a recycled
 * row shows nothing from its last item.
 */
package com.dorrivik.slbuser.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.slbuser.R;
import com.dorrivik.slbuser.bean.DataListBean;

import java.util.List;

/**
 * Coupon rows: amount off, name, the minimum spend and the valid dates. In the coupon centre
 * isLing tells whether the coupon was received ("0" 领取, "1" 已领取); my own coupons carry no
 * isLing, so tvLing is hidden there.
 */
public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.MyHolder> {
    /**
     * This is the caller's list, not a copy. Coupon-centre data and my-coupon data both pass
     * through this adapter.
     */
    private List<DataListBean> list;
    private Context context;

    private CouponAdapter.OnItemClickListener onItemClickListener;

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the parent without attaching, which RecyclerView does itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false);
        return new MyHolder(view);
    }

    public CouponAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        holder.tvName.setText(list.get(position).name);
        // e.g. dyMoney "10" and mjMoney "100" show "¥10" and "满100可用".
        holder.tvMoney.setText("¥" + list.get(position).dyMoney);
        holder.tvMan.setText("满" + list.get(position).mjMoney + "可用");
        // For example, beginDate "2020.01.01" and endDate "2020.02.01" show as
        // "2020.01.01-2020.02.01", with no spaces.
        holder.tvDate.setText(list.get(position).beginDate + "-" + list.get(position).endDate);

        // The null check comes first, so equals is never called on a missing isLing.
        if (list.get(position).isLing == null) {
            holder.tvLing.setVisibility(View.GONE);
        } else if (list.get(position).isLing.equals("1")) {
            holder.tvLing.setVisibility(View.VISIBLE);
            holder.tvLing.setText("已领取");
            holder.tvLing.setTextColor(context.getResources().getColor(R.color.text_999));
        } else {
            holder.tvLing.setVisibility(View.VISIBLE);
            holder.tvLing.setText("领取");
            holder.tvLing.setTextColor(context.getResources().getColor(R.color.main_color));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row itself is the tap target, and the listener decides what a tap means for
                // each kind of list.
                onItemClickListener.OnItemClickListener(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    /**
     * Package-private views, looked up once when the row is created.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvMoney;
        TextView tvName;
        TextView tvMan;
        TextView tvDate;
        TextView tvLing;

        public MyHolder(View itemView) {
            super(itemView);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            tvName = itemView.findViewById(R.id.tvName);
            tvMan = itemView.findViewById(R.id.tvMan);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvLing = itemView.findViewById(R.id.tvLing);
        }
    }

    /**
     * Holds one listener. A later call replaces it.
     */
    public void setOnItemClickListener(CouponAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

}
