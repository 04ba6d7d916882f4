package com.baidu.navisdk.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the vendor navigation SDK's two-button dialog (the SDK is not served by any registry):
 * a title and a message above two buttons; a button closes the dialog, then tells its listener.
 */
public class BNDialog extends Dialog {
    public final TextView title;
    public final TextView message;
    public final Button firstBtn;
    public final Button secondBtn;
    private OnNaviClickListener firstListener;
    private OnNaviClickListener secondListener;

    public interface OnNaviClickListener {
        void onClick();
    }

    public BNDialog(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(activity);
        root.addView(title);
        message = new TextView(activity);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(activity);
        firstBtn = new Button(activity);
        secondBtn = new Button(activity);
        buttons.addView(firstBtn);
        buttons.addView(secondBtn);
        root.addView(buttons);
        setContentView(root);
        firstBtn.setOnClickListener(v -> {
            dismiss();
            if (firstListener != null) {
                firstListener.onClick();
            }
        });
        secondBtn.setOnClickListener(v -> {
            dismiss();
            if (secondListener != null) {
                secondListener.onClick();
            }
        });
    }

    public BNDialog setTitleText(String text) {
        title.setText(text);
        return this;
    }

    public BNDialog setContentMessage(String text) {
        message.setText(text);
        return this;
    }

    public BNDialog setFirstBtnText(String text) {
        firstBtn.setText(text);
        return this;
    }

    public BNDialog setFirstBtnTextColorHighLight() {
        firstBtn.setTextColor(0xFF3385FF);
        return this;
    }

    public BNDialog setOnFirstBtnClickListener(OnNaviClickListener listener) {
        firstListener = listener;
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
