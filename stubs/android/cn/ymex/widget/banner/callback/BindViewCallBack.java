// Stand-in for the ymex Banner widget's BindViewCallBack; not that library.
package cn.ymex.widget.banner.callback;

import android.view.View;

public interface BindViewCallBack<V extends View, T> {
    void bindView(V view, T data, int position);
}
