/*
 * Shows each sku name as an item_sku chip, coloured by its check flag, and reports a tapped chip's
 * position to the listener. The adapter never sets or clears check itself. To move the highlight,
 * the listener updates the flags in the shared list and notifies this adapter.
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
 * The skus in ServeDetailFra's choose popup. The check flag marks the chosen sku.
 */
public class SkuAdapter extends RecyclerView.Adapter<SkuAdapter.MyHolder> {
    /**
     * Shared with the caller. The check field of its items is the only selection state the adapter
     * reads.
     */
    private List<DataListBean> list;
    private Context context;

    /**
     * Must be set before a chip is tapped, since the click handler calls it without checking.
     */
    private SkuAdapter.OnItemClickListener onItemClickListener;

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_sku, parent, false);
        return new MyHolder(view);
    }

    public SkuAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        holder.tvName.setText(list.get(position).name);
        // Checked: main-color background, white text. Otherwise grey background, dark text.
        if (list.get(position).check) {
            // Both branches set both colours because holders are reused. If one branch were
            // dropped, a reused chip could keep the colours of the sku it showed before.
            holder.tvName.setBackgroundColor(context.getResources().getColor(R.color.main_color));
            holder.tvName.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tvName.setBackgroundColor(context.getResources().getColor(R.color.list_bg));
            holder.tvName.setTextColor(context.getResources().getColor(R.color.text_333));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only reports the position; the highlight changes once the listener flips check
                // and calls notify.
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
        private TextView tvName;

        public MyHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }

    public void setOnItemClickListener(SkuAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

}
