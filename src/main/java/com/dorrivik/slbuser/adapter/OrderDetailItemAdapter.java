/*
 * Binds the item beans of one order into item_orderdetail rows. Glide loads each icon, with the
 * logo as placeholder and on error, and the texts carry fixed prefixes. A tapped row's position
 * goes to the listener through OnItem, not OnItemClickListener.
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
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * The items of one order on the order detail page: icon, name, sku, price and quantity.
 */
public class OrderDetailItemAdapter extends RecyclerView.Adapter<OrderDetailItemAdapter.MyHolder> {
    /**
     * This is the caller's list, not a copy. Each bean is one item of the order.
     */
    private List<DataListBean> list;
    private Context context;

    private OrderDetailItemAdapter.OnItemClickListener onItemClickListener;

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the parent without attaching, which RecyclerView does itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_orderdetail, parent, false);
        return new MyHolder(view);
    }

    public OrderDetailItemAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        // The logo shows while the icon loads and stays in place if the load fails, so the row
        // never shows an empty image.
        Glide.with(context).
                applyDefaultRequestOptions(new RequestOptions().
                        error(R.mipmap.logo).placeholder(R.mipmap.logo))
                .load(list.get(position).icon)
                .into(holder.riIcon);
        holder.tvName.setText(list.get(position).name);
        // The "规格：" prefix is always added. For example, skuname "大号" shows as "规格：大号".
        holder.tvSku.setText("规格：" + list.get(position).skuname);
        // The price string gets only a "¥" in front. For example, price "99.00" shows as "¥99.00".
        holder.tvPrice.setText("¥" + list.get(position).price);
        // e.g. qty "2" shows as "×2".
        holder.tvNumber.setText("×" + list.get(position).qty);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener's one method is OnItem. It receives the position the row was bound
                // with.
                onItemClickListener.OnItem(position);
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
        RoundedImageView riIcon;
        TextView tvName;
        TextView tvSku;
        TextView tvPrice;
        TextView tvNumber;

        public MyHolder(View itemView) {
            super(itemView);
            riIcon = itemView.findViewById(R.id.riIcon);
            tvName = itemView.findViewById(R.id.tvName);
            tvSku = itemView.findViewById(R.id.tvSku);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvNumber = itemView.findViewById(R.id.tvNumber);
        }
    }

    /**
     * Holds one listener. A later call replaces it.
     */
    public void setOnItemClickListener(OrderDetailItemAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItem(int position);
    }

}
