/*
 * Shows a confirm or notice dialog. The constructor sets the title and both button labels, and
 * OnButtonClick, when set, is told which button was tapped.
 */
package com.dorrivik.slbuser.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorrivik.slbuser.R;
import com.dorrivik.slbuser.utils.StringUtil;

/**
 * A title and two buttons. An empty left label hides the left button, so the dialog only
 * informs. Each button calls its callback, when one is set, and then dismisses the dialog.
 */
public class NormalDialog extends Dialog implements View.OnClickListener {
    private TextView tvDialogTitle;
    private TextView tvDialogLeft;
    private TextView tvDialogRight;

    private NormalDialog.OnButtonClick onButtonClick;

    public NormalDialog(Context context, String title, String left, String right, boolean cancelable) {
        super(context);
        // Must come before setContentView, since the platform rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_normal);
        // With false, the back key and touches outside do not close the dialog; only the buttons
        // do.
        setCancelable(cancelable);
        tvDialogTitle = findViewById(R.id.tvDialogTitle);
        tvDialogLeft = findViewById(R.id.tvDialogLeft);
        tvDialogRight = findViewById(R.id.tvDialogRight);

        tvDialogTitle.setText(title);
        tvDialogLeft.setText(left);
        tvDialogRight.setText(right);
        // A null or "" left label hides the left button; the right one stays visible.
        if (StringUtil.isEmpty(left)) {
            tvDialogLeft.setVisibility(View.GONE);
        }
        tvDialogLeft.setOnClickListener(this);
        tvDialogRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvDialogLeft:
                if (onButtonClick != null) {
                    onButtonClick.OnLeftClick();
                }
                break;
            case R.id.tvDialogRight:
                if (onButtonClick != null) {
                    onButtonClick.OnRightClick();
                }
                break;
        }
        // Dismissal runs after the callback whether or not a callback is set, so every button tap
        // closes the dialog.
        dismiss();
    }

    /**
     * May be set after the dialog is shown; a tap with no listener only dismisses.
     */
    public void setOnButtonClickListener(NormalDialog.OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    public interface OnButtonClick {
        void OnLeftClick();

        void OnRightClick();
    }
}
