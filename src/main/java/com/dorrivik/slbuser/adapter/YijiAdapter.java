/*
 * Lists DataListBean names with an indicator view, vi, that shows only on checked entries.
 * onCreateViewHolder inflates item_yiji, MyHolder caches tvTitle and vi, and onBindViewHolder sets
 * the text and indicator from the entry at that position. Taps go by position to the listener set
 * through setOnItemClickListener. The adapter itself never changes any check flag.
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

public class YijiAdapter extends RecyclerView.Adapter<YijiAdapter.MyHolder> {
    private List<DataListBean> list;
    private Context context;

    private YijiAdapter.OnItemClickListener onItemClickListener;

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_yiji, parent, false);
        return new MyHolder(view);
    }

    public YijiAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.tvTitle.setText(list.get(position).name);
        // Unchecked rows use INVISIBLE rather than GONE, so the indicator keeps its space and rows
        // stay the same width whichever one is selected. Both branches set visibility because
        // holders are recycled.
        if (list.get(position).check) {
            holder.vi.setVisibility(View.VISIBLE);
        }else {
            holder.vi.setVisibility(View.INVISIBLE);
        }

        // A listener must be registered before the user can tap, since it is called directly.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnItemClickListener(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private View vi;
        private TextView tvTitle;

        public MyHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            vi = itemView.findViewById(R.id.vi);
        }
    }

    public void setOnItemClickListener(YijiAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

}
