package com.dorrivik.slbuser.utils;

import android.content.Context;
import android.widget.ImageView;

import com.dorrivik.slbuser.R;
import com.squareup.picasso.Picasso;

public class PicassoUtil {

    /**
     * Loads url into the view, with the error image while loading, on failure and for an empty url.
     */
    public static void setImag(Context context, String url, ImageView imageView) {
        if (StringUtil.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.imageerror);
            return;
        }
        Picasso.with(context).load(url).placeholder(R.mipmap.imageerror).error(R.mipmap.imageerror).into(imageView);
    }
}
