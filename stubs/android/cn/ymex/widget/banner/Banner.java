// Stand-in for the ymex Banner widget (a ViewPager of pages made by callbacks); not that library.
package cn.ymex.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import cn.ymex.widget.banner.callback.BindViewCallBack;
import cn.ymex.widget.banner.callback.CreateViewCallBack;
import cn.ymex.widget.banner.callback.OnClickBannerListener;

@SuppressWarnings({"rawtypes", "unchecked"})
public class Banner extends ViewPager {
    private CreateViewCallBack createCallBack;
    private BindViewCallBack bindCallBack;
    private OnClickBannerListener clickListener;

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner createView(CreateViewCallBack callBack) {
        createCallBack = callBack;
        return this;
    }

    public Banner bindView(BindViewCallBack callBack) {
        bindCallBack = callBack;
        return this;
    }

    public Banner setOnClickBannerListener(OnClickBannerListener listener) {
        clickListener = listener;
        return this;
    }

    /** One page per item: created by the CreateViewCallBack, bound by the BindViewCallBack. */
    public Banner execute(List data) {
        final List items = data == null ? new ArrayList() : new ArrayList(data);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                final View page = createCallBack.createView(getContext(), Banner.this, 0);
                final Object item = items.get(position);
                if (bindCallBack != null) bindCallBack.bindView(page, item, position);
                page.setOnClickListener(v -> {
                    if (clickListener != null) clickListener.onClickBanner(v, item, position);
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }
}
