/*
 * Binds service beans into the cells of item_duan. The bean's check flag sets the name color and
 * whether the line under the cell shows, and a tapped cell's position goes to the single listener.
 * The caller moves the selection by changing the check flags and refreshing.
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
 * The horizontal strip of services. The check flag colors the chosen service and shows the line
 * under it.
 */
public class DuanAdapter extends RecyclerView.Adapter<DuanAdapter.MyHolder> {
    /**
     * This is the caller's list, not a copy. The check flags are read from it on every bind.
     */
    private List<DataListBean> list;
    private Context context;

    private DuanAdapter.OnItemClickListener onItemClickListener;

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the parent without attaching, which RecyclerView does itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_duan, parent, false);
        return new MyHolder(view);
    }

    public DuanAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        // Every bind rewrites the name, so a reused cell never shows the earlier service.
        holder.tvName.setText(list.get(position).name);
        // INVISIBLE keeps the line's space, so the strip does not shift when the choice moves.
        if (list.get(position).check) {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.main_color));
            holder.vi.setVisibility(View.VISIBLE);
        } else {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.text_333));
            holder.vi.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes only the position. Which service gets check is decided by the listener,
                // not here.
                onItemClickListener.OnItemClickListener(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the name and the line view, both looked up once when the cell is created.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private View vi;

        public MyHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            vi = itemView.findViewById(R.id.vi);
        }
    }

    /**
     * Holds one listener. Setting it again replaces the previous one.
     */
    public void setOnItemClickListener(DuanAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

}
