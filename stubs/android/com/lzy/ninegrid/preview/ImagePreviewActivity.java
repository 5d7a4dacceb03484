// Stand-in for NineGridView's ImagePreviewActivity; not that library.
// Shows the big image of item CURRENT_ITEM of the IMAGE_INFO list; a tap closes it.
package com.lzy.ninegrid.preview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lzy.ninegrid.ImageInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImagePreviewActivity extends Activity {
    public static final String IMAGE_INFO = "IMAGE_INFO";
    public static final String CURRENT_ITEM = "CURRENT_ITEM";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> finish());
        setContentView(image);

        // Only the image at CURRENT_ITEM is shown, while NineGridView's preview pages through the
        // whole list.
        List<?> infos = (List<?>) getIntent().getSerializableExtra(IMAGE_INFO);
        int current = getIntent().getIntExtra(CURRENT_ITEM, 0);
        String url = infos != null && current >= 0 && current < infos.size()
                ? ((ImageInfo) infos.get(current)).getBigImageUrl() : null;
        if (!TextUtils.isEmpty(url)) Picasso.with(this).load(url).into(image);
    }
}
