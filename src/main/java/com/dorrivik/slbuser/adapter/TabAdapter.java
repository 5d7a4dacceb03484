/*
 * Shows DataListBean entries as tab chips, and each entry's check flag decides whether it is drawn
 * as selected. onCreateViewHolder inflates item_tab, and MyHolder caches the title text and its
 * container. onBindViewHolder styles the row from check and sets the name. A tap only passes the
 * row position to the listener set through setOnItemClickListener. The adapter never changes check
 * itself, so the highlight moves only when the caller updates the flags and rebinds.
 */
package com.dorrivik.slbuser.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.slbuser.R;
import com.dorrivik.slbuser.bean.DataListBean;

import java.util.List;

public class TabAdapter extends RecyclerView.Adapter<TabAdapter.MyHolder> {
    /**
     * Kept by reference, so flags the caller flips in this list are what the next bind reads.
     */
    private List<DataListBean> list;
    private Context context;

    private TabAdapter.OnItemClickListener onItemClickListener;

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_tab, parent, false);
        return new MyHolder(view);
    }

    public TabAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        // A checked row gets the white 15dp rounded background with main_color text. Any other row
        // gets the transparent background with white text. Both branches set both properties
        // because a recycled holder would otherwise keep the previous row's style.
        if (list.get(position).check) {
            holder.llTitle.setBackgroundResource(R.drawable.bg_rect_white_15dp);
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            holder.llTitle.setBackgroundResource(R.drawable.bg_rect_touming_15dp);
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.white));
        }

        holder.tvTitle.setText(list.get(position).name);

        // Reports the bound position. A listener must already be set before the user can tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnItemClickListener(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero tabs.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private LinearLayout llTitle;

        public MyHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            llTitle = itemView.findViewById(R.id.llTitle);
        }
    }

    public void setOnItemClickListener(TabAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

}
