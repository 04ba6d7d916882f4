package com.baidu.navisdk.ui.widget;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the vendor navigation SDK's message dialog (the SDK is not served by any registry): a
 * plain dialog built in code, a title (hidden when null), a message and two buttons; a button runs its
 * listener, if any, and closes the dialog.
 */
public class BNMessageDialog extends BNBaseDialog {
    public final TextView title;
    public final TextView message;
    public final TextView firstButton;
    public final TextView secondButton;
    private OnNaviClickListener firstListener;
    private OnNaviClickListener secondListener;

    public BNMessageDialog(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(activity);
        message = new TextView(activity);
        firstButton = new TextView(activity);
        secondButton = new TextView(activity);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.addView(firstButton);
        buttons.addView(secondButton);
        root.addView(title);
        root.addView(message);
        root.addView(buttons);
        setContentView(root);
        firstButton.setOnClickListener(v -> click(firstListener));
        secondButton.setOnClickListener(v -> click(secondListener));
    }

    private void click(OnNaviClickListener listener) {
        if (listener != null) {
            listener.onClick();
        }
        dismiss();
    }

    public BNMessageDialog setTitleText(String text) {
        title.setText(text);
        title.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public BNMessageDialog setMessage(String text) {
        message.setText(text);
        return this;
    }

    public BNMessageDialog setFirstBtnText(String text) {
        firstButton.setText(text);
        return this;
    }

    public BNMessageDialog setSecondBtnText(String text) {
        secondButton.setText(text);
        return this;
    }

    public BNMessageDialog setOnFirstBtnClickListener(OnNaviClickListener listener) {
        firstListener = listener;
        return this;
    }

    public BNMessageDialog setOnSecondBtnClickListener(OnNaviClickListener listener) {
        secondListener = listener;
        return this;
    }
}
