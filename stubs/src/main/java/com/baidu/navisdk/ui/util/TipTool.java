package com.baidu.navisdk.ui.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the vendor navigation SDK's toast helper (the SDK is not served by any registry).
 */
public class TipTool {
    public static void onCreateToastDialog(Context context, String text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
