/*
 * Binds comment beans into item_evaluate rows. Glide loads the avatar and the first image, with
 * the logo shown while loading and when a load fails. Each row reports two kinds of tap to one
 * listener: an image tap as Onchakandatu(position, 0), and a tap elsewhere as
 * OnItemClickListener(position).
 */
package com.dorrivik.slbuser.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.slbuser.R;
import com.dorrivik.slbuser.bean.DataListBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Comments of a service: avatar, nickname, score, text, date and the first image, if any. A tap
 * on the image reports Onchakandatu(comment, 0); a tap elsewhere on the row reports the comment.
 */
public class EvaluateAdapter extends RecyclerView.Adapter<EvaluateAdapter.MyHolder> {
    /**
     * This is the caller's list, not a copy. The images of each bean are read from it on every
     * bind.
     */
    private List<DataListBean> list;
    private Context context;

    private EvaluateAdapter.OnItemClickListener onItemClickListener;

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the parent without attaching, which RecyclerView does itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_evaluate, parent, false);
        return new MyHolder(view);
    }

    public EvaluateAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        // The logo is the placeholder during the load and the fallback when it fails, so a missing
        // or broken avatar url still shows an image.
        Glide.with(context).
                applyDefaultRequestOptions(new RequestOptions().
                        error(R.mipmap.logo).placeholder(R.mipmap.logo))
                .load(list.get(position).avatar)
                .into(holder.riAvatar);
        holder.tvNickName.setText(list.get(position).nickName);
        // e.g. score "5" shows as "评分 5".
        holder.tvScore.setText("评分 " + list.get(position).score);
        // Content and date are written on every bind, so a recycled row drops the text of its last
        // comment.
        holder.tvContent.setText(list.get(position).content);
        holder.tvDate.setText(list.get(position).createDate);

        // Only the first image is shown; a comment without images hides the image view.
        if (list.get(position).images != null && list.get(position).images.size() > 0) {
            holder.imImage.setVisibility(View.VISIBLE);
            Glide.with(context).
                    applyDefaultRequestOptions(new RequestOptions().
                            error(R.mipmap.logo).placeholder(R.mipmap.logo))
                    .load(list.get(position).images.get(0))
                    .into(holder.imImage);
        } else {
            holder.imImage.setVisibility(View.GONE);
        }

        // The listener is set even while the image is GONE. A GONE view takes no touches, so it
        // fires only for a comment that has an image.
        holder.imImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The image index is always 0, because the row shows only the first image.
                onItemClickListener.Onchakandatu(position, 0);
            }
        });

        // A tap on the image is taken by the image's own listener, so it reaches Onchakandatu and
        // not this one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * Package-private views, looked up once when the row is created.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        RoundedImageView riAvatar;
        TextView tvNickName;
        TextView tvScore;
        TextView tvContent;
        TextView tvDate;
        ImageView imImage;

        public MyHolder(View itemView) {
            super(itemView);
            riAvatar = itemView.findViewById(R.id.riAvatar);
            tvNickName = itemView.findViewById(R.id.tvNickName);
            tvScore = itemView.findViewById(R.id.tvScore);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvDate = itemView.findViewById(R.id.tvDate);
            imImage = itemView.findViewById(R.id.imImage);
            // Round avatar (no app: attributes in the layout, so it is set here).
            riAvatar.setOval(true);
        }
    }

    public void setOnItemClickListener(EvaluateAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);

        /**
         * Receives the comment's position and the index of the tapped image within its images
         * list.
         */
        void Onchakandatu(int position, int imagePosition);
    }

}
