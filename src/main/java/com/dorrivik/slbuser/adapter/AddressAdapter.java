/*
 * Turns a list of address beans into item_address rows and passes the position of a tapped row to
 * the single listener set through setOnItemClickListener.
 */
package com.dorrivik.slbuser.adapter;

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
 * My addresses: name, phone, the full address, and 默认 on the default one.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.MyHolder> {
    /**
     * This is the caller's own list, not a copy. After changing it, the caller must notify the
     * adapter.
     */
    private List<DataListBean> list;
    private Context context;

    private AddressAdapter.OnItemClickListener onItemClickListener;

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false takes the parent's layout params without attaching the view, because
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
        return new MyHolder(view);
    }

    public AddressAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        DataListBean bean = list.get(position);
        holder.tvName.setText(bean.name);
        holder.tvPhone.setText(bean.phone);
        // The four fields are joined with no separator between them.
        holder.tvDetail.setText(bean.province + bean.city + bean.area + bean.detail);
        // Only the exact string "1" marks the default address. Null or any other value hides the
        // label, and because both cases set it, a recycled row never keeps it.
        holder.tvDefault.setVisibility("1".equals(bean.isDefault) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time, and the caller uses it to index
                // its own list.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Each holder looks up its four views once, so binding does not search the view tree every
     * time.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvPhone;
        private TextView tvDetail;
        private TextView tvDefault;

        public MyHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvPhone = itemView.findViewById(R.id.tvPhone);
            tvDetail = itemView.findViewById(R.id.tvDetail);
            tvDefault = itemView.findViewById(R.id.tvDefault);
        }
    }

    public void setOnItemClickListener(AddressAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
