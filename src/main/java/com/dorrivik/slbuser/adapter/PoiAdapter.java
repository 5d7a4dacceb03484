/*
 * Shows AMap place-search results (PoiItem) as item_poi rows, each with the place's title and, as
 * the address, its snippet. The adapter only reads the caller's list. A tap on a row reports that
 * row's position through setOnItemClickListener's listener, and the caller then looks the place up
 * in its own list.
 */
package com.dorrivik.slbuser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.dorrivik.slbuser.R;

import java.util.List;

/**
 * Places found by the place search: title and address.
 */
public class PoiAdapter extends RecyclerView.Adapter<PoiAdapter.MyHolder> {
    /**
     * The caller's own list, not a copy: after the caller changes it, calling notify on this
     * adapter shows the change.
     */
    private List<PoiItem> list;
    private Context context;

    /**
     * Must be set before any row is tapped, because the click handler calls it directly.
     */
    private PoiAdapter.OnItemClickListener onItemClickListener;

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_poi, parent, false);
        return new MyHolder(view);
    }

    public PoiAdapter(Context context, List<PoiItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.tvTitle.setText(list.get(position).getTitle());
        // The snippet text is what appears as the address line.
        holder.tvAddress.setText(list.get(position).getSnippet());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value from bind time. Rows are rebound after a notify, so it
                // matches the list as long as every change is followed by one.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvAddress;

        public MyHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvAddress = itemView.findViewById(R.id.tvAddress);
        }
    }

    public void setOnItemClickListener(PoiAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
