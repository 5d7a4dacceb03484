/*
 * Lists the user's collected servicers as item_shoucang rows with avatar, name and favourable
 * rate, passing a tapped row's position to the listener. Each bind reads the entry at its position
 * in the caller's list and loads the avatar with Glide, falling back to the logo. The adapter
 * keeps no state of its own besides the list, context and listener.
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
 * Collected servicers: avatar, name and favourable rate.
 */
public class ShoucangAdapter extends RecyclerView.Adapter<ShoucangAdapter.MyHolder> {
    /**
     * The caller's list, kept by reference; changes to it need a notify to show.
     */
    private List<DataListBean> list;
    private Context context;

    /**
     * Has to be set before a row is tapped, because the click calls it directly.
     */
    private ShoucangAdapter.OnItemClickListener onItemClickListener;

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_shoucang, parent, false);
        return new MyHolder(view);
    }

    public ShoucangAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // The avatar field is loaded here, not icon. The logo serves as placeholder and error
        // image, so a reused row drops the previous servicer's picture at once.
        Glide.with(context).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.logo).placeholder(R.mipmap.logo)).load(list.get(position).avatar).into(holder.riIcon);
        holder.tvName.setText(list.get(position).name);
        // The rate is shown as given, after a fixed label: favorableRate "98%" reads "好评率 98%".
        holder.tvHaopinglv.setText("好评率 " + list.get(position).favorableRate);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands back the bind-time position for the caller to resolve against its list.
                onItemClickListener.OnItemClickListener(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list lets the adapter be attached before any data has arrived.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private RoundedImageView riIcon;
        private TextView tvName;
        private TextView tvHaopinglv;

        public MyHolder(View itemView) {
            super(itemView);
            riIcon = itemView.findViewById(R.id.riIcon);
            tvName = itemView.findViewById(R.id.tvName);
            tvHaopinglv = itemView.findViewById(R.id.tvHaopinglv);
        }
    }

    public void setOnItemClickListener(ShoucangAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

}
