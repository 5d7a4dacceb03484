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
 * Order rows: status, the first item with the item count, the amount, the date and two buttons
 * whose labels follow the status. A button hands its current label to the listener, which picks
 * the action by that text (see OrderItemFra).
 */
public class OrderItemAdaptear extends RecyclerView.Adapter<OrderItemAdaptear.MyHolder> {
    private List<DataListBean> list;
    private Context context;

    private OrderItemAdaptear.OnItemClickListener onItemClickListener;

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_orderitem, parent, false);
        return new MyHolder(view);
    }

    public OrderItemAdaptear(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * For statuses "0" to "8": the status text and the labels of tvPay and tvCancel, the way
     * OrderDetailFra labels them. OrderItemFra picks each button's action by its label.
     */
    private static final String[][] LABELS = {
            {"待付款", "去付款", "取消订单"},
            {"待接单", "", "取消订单"},
            {"待服务", "", ""},
            {"服务中", "申请退款", "完成服务"},
            {"服务端服务完成", "", "完成服务"},
            {"待评价", "去评价", ""},
            {"已完成", "再来一单", "删除订单"},
            {"已取消", "", "删除订单"},
            {"已退款", "", "删除订单"}};

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        DataListBean bean = list.get(position);

        // Every status sets the text and both buttons, so a recycled row keeps nothing old. An
        // empty label means the button is hidden.
        String[] labels = bean.status != null && bean.status.matches("[0-8]")
                ? LABELS[Integer.parseInt(bean.status)] : new String[]{"", "", ""};
        holder.tvState.setText(labels[0]);
        setButton(holder.tvPay, labels[1]);
        setButton(holder.tvCancel, labels[2]);

        // The row shows the first item; the count says how many items the order holds.
        List<DataListBean.ServiceList> items = bean.serviceList;
        if (items != null && items.size() > 0) {
            Glide.with(context).
                    applyDefaultRequestOptions(new RequestOptions().
                            error(R.mipmap.logo).placeholder(R.mipmap.logo))
                    .load(items.get(0).serviceImage)
                    .into(holder.riIcon);
            holder.tvName.setText(items.get(0).serviceName);
            holder.tvSku.setText(StringUtil.isEmpty(items.get(0).skuName) ? "" : "规格：" + items.get(0).skuName);
            holder.tvNumber.setText("共" + items.size() + "项");
        } else {
            holder.riIcon.setImageResource(R.mipmap.logo);
            holder.tvName.setText("");
            holder.tvSku.setText("");
            holder.tvNumber.setText("共0项");
        }
        // The amount paid, or the order total when no pay amount is given.
        holder.tvPrice.setText("¥" + (StringUtil.isEmpty(bean.payMoney) ? bean.totalPrice : bean.payMoney));
        holder.tvDate.setText(bean.createDate);

        holder.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnPayClickListener(position, holder.tvPay.getText().toString());
            }
        });
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnCancelClickListener(position, holder.tvCancel.getText().toString());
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
     * Shows the button with the label, or hides it (GONE, empty text) for an empty label.
     */
    private void setButton(TextView button, String label) {
        button.setText(label);
        button.setVisibility(StringUtil.isEmpty(label) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvState;
        RoundedImageView riIcon;
        TextView tvName;
        TextView tvSku;
        TextView tvNumber;
        TextView tvPrice;
        TextView tvDate;
        TextView tvPay;
        TextView tvCancel;

        public MyHolder(View itemView) {
            super(itemView);
            tvState = itemView.findViewById(R.id.tvState);
            riIcon = itemView.findViewById(R.id.riIcon);
            tvName = itemView.findViewById(R.id.tvName);
            tvSku = itemView.findViewById(R.id.tvSku);
            tvNumber = itemView.findViewById(R.id.tvNumber);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvPay = itemView.findViewById(R.id.tvPay);
            tvCancel = itemView.findViewById(R.id.tvCancel);
        }
    }

    public void setOnItemClickListener(OrderItemAdaptear.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);

        void OnPayClickListener(int position, String text);

        void OnCancelClickListener(int position, String text);
    }

}
