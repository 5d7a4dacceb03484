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
 * The sku rows of the chosen service, each with a minus / amount / plus control. The adapter does
 * not change a sku's count itself: it shows the new amount and hands it to OncheckListener,
 * which stores it.
 */
public class ServeAdapter extends RecyclerView.Adapter<ServeAdapter.MyHolder> {
    private List<DataListBean.SkuList> list;
    private Context context;

    private ServeAdapter.OnItemClickListener onItemClickListener;

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_serve, parent, false);
        return new MyHolder(view);
    }

    public ServeAdapter(Context context, List<DataListBean.SkuList> list) {
        this.context = context;
        this.list = list;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        // The logo is both placeholder and error image, so a recycled row never keeps an old icon.
        Glide.with(context).
                applyDefaultRequestOptions(new RequestOptions().
                        error(R.mipmap.logo).placeholder(R.mipmap.logo))
                .load(list.get(position).icon)
                .into(holder.riIcon);
        holder.tvName.setText(list.get(position).name);
        // e.g. price "12" and unit "次" give "¥12/次"; without a unit only "¥12".
        if (StringUtil.isEmpty(list.get(position).unit)) {
            holder.tvPrice.setText("¥" + list.get(position).price);
        } else {
            holder.tvPrice.setText("¥" + list.get(position).price + "/" + list.get(position).unit);
        }
        holder.tvAmount.setText(String.valueOf(count(position)));

        // Minus stops at 0. Each change goes to OncheckListener with the new amount as text.
        holder.tvJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int amount = count(position);
                if (amount <= 0) {
                    return;
                }
                holder.tvAmount.setText(String.valueOf(amount - 1));
                onItemClickListener.OncheckListener(position, String.valueOf(amount - 1));
            }
        });
        holder.tvJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int amount = count(position) + 1;
                holder.tvAmount.setText(String.valueOf(amount));
                onItemClickListener.OncheckListener(position, String.valueOf(amount));
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnItemClickListener(position);
            }
        });

    }

    /**
     * The sku's count as a number; an empty or non-numeric count counts as 0.
     */
    private int count(int position) {
        try {
            return Integer.parseInt(list.get(position).count);
        } catch (Exception e) {
            return 0;
        }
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
        TextView tvJian;
        TextView tvAmount;
        TextView tvJia;

        public MyHolder(View itemView) {
            super(itemView);
            riIcon = itemView.findViewById(R.id.riIcon);
            tvName = itemView.findViewById(R.id.tvName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvJian = itemView.findViewById(R.id.tvJian);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvJia = itemView.findViewById(R.id.tvJia);
        }
    }

    public void setOnItemClickListener(ServeAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);

        void OncheckListener(int position, String amount);
    }

}
