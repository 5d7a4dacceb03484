// Stand-in for the ymex Banner widget's OnClickBannerListener; not that library.
package cn.ymex.widget.banner.callback;

import android.view.View;

public interface OnClickBannerListener<V extends View, T> {
    void onClickBanner(V view, T data, int position);
}
