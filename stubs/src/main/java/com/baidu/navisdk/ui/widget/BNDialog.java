package com.baidu.navisdk.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the vendor navigation SDK's two-button dialog (the SDK is not served by any registry):
 * a message above two buttons; the first closes the dialog, the second closes it and tells its
 * listener.
 */
public class BNDialog extends Dialog {
    public final TextView message;
    public final Button firstBtn;
    public final Button secondBtn;
    private OnNaviClickListener secondListener;

    public interface OnNaviClickListener {
        void onClick();
    }

    public BNDialog(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        message = new TextView(activity);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(activity);
        firstBtn = new Button(activity);
        secondBtn = new Button(activity);
        buttons.addView(firstBtn);
        buttons.addView(secondBtn);
        root.addView(buttons);
        setContentView(root);
        firstBtn.setOnClickListener(v -> dismiss());
        secondBtn.setOnClickListener(v -> {
            dismiss();
            if (secondListener != null) {
                secondListener.onClick();
            }
        });
    }

    public BNDialog setContentMessage(String text) {
        message.setText(text);
        return this;
    }

    public BNDialog setFirstBtnText(String text) {
        firstBtn.setText(text);
        return this;
    }

    public BNDialog setSecondBtnText(String text) {
        secondBtn.setText(text);
        return this;
    }

    public BNDialog setSecondBtnTextColorHighLight() {
        secondBtn.setTextColor(0xFF3385FF);
        return this;
    }

    public BNDialog setOnSecondBtnClickListener(OnNaviClickListener listener) {
        secondListener = listener;
        return this;
    }
}
