package com.dorrivik.slbuser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.slbuser.R;

/**
 * Minus, amount, plus. The amount starts at 1 and never goes below 1. Every change made by the
 * buttons is reported through OnAmountChangeListener. The buttons only work once
 * setSkulistsize has been given a size above 0.
 */
public class AmountView2 extends LinearLayout implements View.OnClickListener {
    private int amount = 1;
    private int skulistsize = 0;
    private TextView btnDecrease;
    private TextView etAmount;
    private TextView btnIncrease;

    private AmountView2.OnAmountChangeListener onAmountChangeListener;

    public AmountView2(Context context) {
        this(context, null);
    }

    public AmountView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        btnDecrease = findViewById(R.id.btnDecrease);
        etAmount = findViewById(R.id.etAmount);
        btnIncrease = findViewById(R.id.btnIncrease);
        etAmount.setText(String.valueOf(amount));
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
    }

    /**
     * The number of skus to choose from. With 0 there is nothing to count, so minus and plus do
     * nothing.
     */
    public void setSkulistsize(int skulistsize) {
        this.skulistsize = skulistsize;
    }

    /**
     * Shows the given amount without reporting it. Text that is not a number, or below 1, shows 1.
     */
    public void setGoodsNubber(String number) {
        try {
            amount = Math.max(1, Integer.parseInt(number.trim()));
        } catch (Exception e) {
            amount = 1;
        }
        etAmount.setText(String.valueOf(amount));
    }

    /**
     * The amount shown.
     */
    public int getAmount() {
        return amount;
    }

    @Override
    public void onClick(View view) {
        if (skulistsize <= 0) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnDecrease:
                if (amount <= 1) {
                    return;
                }
                amount--;
                break;
            case R.id.btnIncrease:
                amount++;
                break;
        }
        etAmount.setText(String.valueOf(amount));
        if (onAmountChangeListener != null) {
            onAmountChangeListener.onAmountChange(this, amount);
        }
    }

    public void setOnAmountChangeListener(AmountView2.OnAmountChangeListener onAmountChangeListener) {
        this.onAmountChangeListener = onAmountChangeListener;
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
