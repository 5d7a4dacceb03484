// Stand-in for Android-PickerView's OptionsPickerView; not that library.
// A dialog: title and 确定 on top, then up to three NumberPicker columns (empty ones hidden).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Collections;
import java.util.List;

/**
 * This picker is a Dialog with NumberPicker columns. The library's OptionsPickerView instead draws
 * wheel views in its own layer over the activity, unless it is set to dialog mode.
 */
public class OptionsPickerView<T> extends Dialog {
    private final NumberPicker[] columns = new NumberPicker[3];
    private List<? extends List<T>> linked2;
    private List<? extends List<? extends List<T>>> linked3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             int dividerColor, int textColor, int textSizeSp) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(context);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setPadding(pad, pad, pad, pad);
        top.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setPadding(pad, pad, pad, pad);
        confirm.setOnClickListener(v -> {
            if (listener != null) listener.onOptionsSelect(value(0), value(1), value(2), v);
            dismiss();
        });
        top.addView(confirm);
        root.addView(top);
        View divider = new View(context);
        divider.setBackgroundColor(dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            NumberPicker p = new NumberPicker(context);
            p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            p.setTextColor(textColor);
            p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                    context.getResources().getDisplayMetrics()));
            columns[i] = p;
            row.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        columns[0].setOnValueChangedListener((p, o, n) -> {
            if (linked2 != null) fill(1, item(linked2, n));
            if (linked3 != null) fill(2, item(item(linked3, n), 0));
        });
        columns[1].setOnValueChangedListener((p, o, n) -> {
            if (linked3 != null) fill(2, item(item(linked3, value(0)), n));
        });
        root.addView(row);
        setContentView(root);
    }

    /** One column. */
    public void setPicker(List<T> items) {
        setPicker(items, null, null);
    }

    /** Linked columns: cities of the picked province, districts of the picked city. */
    public void setPicker(List<T> items1, List<? extends List<T>> items2,
                          List<? extends List<? extends List<T>>> items3) {
        linked2 = items2;
        linked3 = items3;
        fill(0, items1);
        fill(1, items2 == null ? null : item(items2, 0));
        fill(2, items3 == null ? null : item(item(items3, 0), 0));
    }

    /** Independent columns. */
    public void setNPicker(List<T> items1, List<T> items2, List<T> items3) {
        linked2 = null;
        linked3 = null;
        fill(0, items1);
        fill(1, items2);
        fill(2, items3);
    }

    @Override
    public void show() {
        super.show();
        Window w = getWindow();
        if (w != null) {
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static <E> E item(List<? extends E> list, int i) {
        return list != null && i >= 0 && i < list.size() ? list.get(i) : null;
    }

    private int value(int column) {
        NumberPicker p = columns[column];
        return p.getVisibility() == View.VISIBLE ? p.getValue() : 0;
    }

    private void fill(int column, List<?> items) {
        NumberPicker p = columns[column];
        if (items == null) items = Collections.emptyList();
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(Math.max(0, labels.length - 1));
        p.setDisplayedValues(labels.length == 0 ? null : labels);
        p.setValue(0);
        p.setVisibility(labels.length == 0 ? View.GONE : View.VISIBLE);
    }
}
