/*
 * Lists ResultBean.AppendList entries, showing each remark, its money amount and a tvZhifu view
 * that appears only for entries whose payStatus is "0". onCreateViewHolder inflates
 * item_zhuijiajine, MyHolder caches the three text views, and onBindViewHolder fills them for the
 * bound position. A tap sends that position to the listener set through setOnItemClickListener.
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
import com.dorrivik.slbuser.bean.ResultBean;

import java.util.List;

public class ZhuijiaJIneAdapter extends RecyclerView.Adapter<ZhuijiaJIneAdapter.MyHolder> {
    private List<ResultBean.AppendList> list;
    private Context context;

    private ZhuijiaJIneAdapter.OnItemClickListener onItemClickListener;

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_zhuijiajine, parent, false);
        return new MyHolder(view);
    }

    public ZhuijiaJIneAdapter(Context context, List<ResultBean.AppendList> list) {
        this.context = context;
        this.list = list;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        holder.tvName.setText(list.get(position).remark);
        // The money string is shown as received with a "¥" prefix and no formatting, so "12.5"
        // shows as "¥12.5".
        holder.tvPrice.setText("¥" + list.get(position).money);

        // payStatus "0" shows tvZhifu. Any other value hides it with GONE, which frees its space.
        // Both branches run so that recycled holders are reset.
        if (list.get(position).payStatus.equals("0")){
            holder.tvZhifu.setVisibility(View.VISIBLE);
        }else {
            holder.tvZhifu.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be set before the user can tap.
                onItemClickListener.OnItem(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPrice;
        TextView tvZhifu;

        public MyHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvZhifu = itemView.findViewById(R.id.tvZhifu);
        }
    }

    public void setOnItemClickListener(ZhuijiaJIneAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItem(int position);
    }


}
