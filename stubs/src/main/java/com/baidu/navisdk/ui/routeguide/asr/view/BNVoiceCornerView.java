package com.baidu.navisdk.ui.routeguide.asr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the vendor navigation SDK's rounded-corner background view (the SDK is not served by
 * any registry): a plain view that shows its background, corners left square.
 */
public class BNVoiceCornerView extends View {
    public BNVoiceCornerView(Context context) {
        super(context);
    }

    public BNVoiceCornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
