/*
 * Binds whole DataListBean items to item_servepeople cards showing icon, name, price and sales
 * count, and hands a tapped card's position to the listener. Each bind reads its fields from the
 * caller's list at that position. Glide fills the icon, falling back to the logo. The caller owns
 * the list and the notifications after it changes.
 */
package com.dorrivik.slbuser.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.slbuser.R;
import com.dorrivik.slbuser.bean.DataListBean;
import com.dorrivik.slbuser.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Service cards: icon, name, price and how many were sold.
 */
public class ServePeopleAdapter extends RecyclerView.Adapter<ServePeopleAdapter.MyHolder> {
    /**
     * The caller's list, shared rather than copied. Each item is a full DataListBean, unlike the
     * ServiceList items of the one-group cards.
     */
    private List<DataListBean> list;
    private Context context;

    /**
     * Needed before the first tap, since the row click calls it unconditionally.
     */
    private ServePeopleAdapter.OnItemClickListener onItemClickListener;

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_servepeople, parent, false);
        return new MyHolder(view);
    }

    public ServePeopleAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        // The logo stands in while loading and on failure, so a recycled card never briefly shows
        // another service's icon.
        Glide.with(context).
                applyDefaultRequestOptions(new RequestOptions().
                        error(R.mipmap.logo).placeholder(R.mipmap.logo))
                .load(list.get(position).icon)
                .into(holder.riIcon);
        holder.tvName.setText(list.get(position).name);
        // The price is prefixed with "¥" and has no unit; price "30" reads "¥30".
        holder.tvPrice.setText("¥" + list.get(position).price);
        // e.g. sales "12" shows as "已售12"; no sales value shows "已售0".
        holder.tvSales.setText("已售" + (StringUtil.isEmpty(list.get(position).sales) ? "0" : list.get(position).sales));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is fixed when the card is bound; a notify rebinds the cards and
                // refreshes it.
                onItemClickListener.OnItemClickListener(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        RoundedImageView riIcon;
        TextView tvName;
        TextView tvPrice;
        TextView tvSales;

        public MyHolder(View itemView) {
            super(itemView);
            riIcon = itemView.findViewById(R.id.riIcon);
            tvName = itemView.findViewById(R.id.tvName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvSales = itemView.findViewById(R.id.tvSales);
        }
    }

    /**
     * Replaces any earlier listener; only the last one set receives taps.
     */
    public void setOnItemClickListener(ServePeopleAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

}
