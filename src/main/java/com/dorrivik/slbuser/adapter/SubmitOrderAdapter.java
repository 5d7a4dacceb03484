/*
 * Shows a list of DataListBean.SkuList entries as RecyclerView rows and reports a tapped row by
 * its position. Each row has an image, a name, a quantity, a spec and a price. The constructor
 * keeps the caller's context and list. onCreateViewHolder inflates item_orderlist_item with that
 * context, and MyHolder looks up the five views once per inflated row. onBindViewHolder then fills
 * those views from the entry at the bound position. setOnItemClickListener has to be called before
 * the user can tap a row, because the click handler calls the stored listener without checking it.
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

public class SubmitOrderAdapter extends RecyclerView.Adapter<SubmitOrderAdapter.MyHolder> {
    /**
     * Stored by reference from the constructor, so the caller's later edits to this list appear
     * once the caller notifies the adapter.
     */
    private List<DataListBean.SkuList> list;
    private Context context;

    private SubmitOrderAdapter.OnItemClickListener onItemClickListener;

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_orderlist_item, parent, false);
        return new MyHolder(view);
    }

    public SubmitOrderAdapter(Context context, List<DataListBean.SkuList> list) {
        this.context = context;
        this.list = list;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        // Glide puts the icon into riIcon and shows the logo mipmap both while loading and when
        // the load fails.
        Glide.with(context).
                applyDefaultRequestOptions(new RequestOptions().
                        error(R.mipmap.logo).placeholder(R.mipmap.logo))
                .load(list.get(position).icon)
                .into(holder.riIcon);
        holder.tvName.setText(list.get(position).name);
        // The count gets a "×" prefix, so count "3" shows as "×3". The count defaults to "0" in
        // SkuList.
        holder.tvNumber.setText("×" + list.get(position).count);
        holder.tvSku.setText("规格：" + list.get(position).skuname);
        // Only processType "1" adds the unit: price "20" with unit "m" shows "¥20/m". Any other
        // value, including null, shows just "¥20".
        if ("1".equals(list.get(position).processType)) {
            holder.tvPrice.setText("¥" + list.get(position).price+ "/" + list.get(position).unit);

        } else {
            holder.tvPrice.setText("¥" + list.get(position).price);

        }

        // The listener gets the position that was captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnItem(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be created before data arrives.
        return list == null ? 0 : list.size();
    }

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

    public void setOnItemClickListener(SubmitOrderAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItem(int position);
    }


}
