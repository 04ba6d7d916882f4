/*
 * Watches layout passes of the activity's content view to tell when the soft keyboard covers the
 * screen. It then shrinks the content to the visible height and hides a bottom view and a spacer,
 * and it restores them when the keyboard goes. The constructor registers the listener, so the
 * owner should call removeLayoutListener when done; restoreContentHeight resets the height if the
 * keyboard was last seen open. lastBottom limits work to passes where the visible frame's bottom
 * edge moved.
 */
package com.fennovel.hddteacher.tools;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.appcompat.app.AppCompatActivity;

public class SoftKeyBoardGlobalLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    public View bottomView;
    public Space spaceView;
    public View contentView; // Activity 最顶层 ViewGroup 中的实际内容 View
    public int lastBottom;  // 记录最后的 Bottom
    public boolean keyboardVisible = false;  // 软键盘是否出现
    public FrameLayout.LayoutParams contentLayoutParams;

    public boolean firstLayout = true;
    public int fullHeight;   // 输入法未出现时的高度

    public SoftKeyBoardGlobalLayout(AppCompatActivity activity, View bottomView, Space spaceView) {
        this.bottomView = bottomView;
        this.spaceView = spaceView;

        // 获取 content 根布局，然后获取其第一个子 View
        FrameLayout rootView = activity.findViewById(android.R.id.content);
        contentView = rootView.getChildAt(0);

        ViewTreeObserver viewTreeObserver = contentView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(this);

        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    // 恢复为 MATCH_PARENT
    public void restoreContentHeight() {
        if (keyboardVisible) {
            contentLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            contentView.setLayoutParams(contentLayoutParams);
        }
    }

    public void removeLayoutListener() {
        if (contentView != null && contentView.getViewTreeObserver() != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        if (firstLayout) {
            // The first layout's height serves as the keyboard-free height used when restoring.
            fullHeight = contentView.getHeight();
            firstLayout = false;
        }

        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);

        int currentBottom = r.bottom;

        if (currentBottom != lastBottom) {
            int rootViewHeight = contentView.getRootView().getHeight();
            Log.d("SoftKeyBoardGlobal", "onGlobalLayout: rootViewHeight " + rootViewHeight);
            // hiddenHeight is what lies below the visible frame, e.g. root 2000 and bottom 1200
            // give 800.
            int hiddenHeight = rootViewHeight - currentBottom;
            Log.d("SoftKeyBoardGlobal", "onGlobalLayout: contentViewHeight " + hiddenHeight);
            // More than a quarter hidden counts as a keyboard: 800 > 500 here, so the content
            // becomes 1200 tall, while a smaller gap such as a navigation bar restores the full
            // height.
            if (hiddenHeight > rootViewHeight / 4) {
                keyboardVisible = true;

                bottomView.setVisibility(View.GONE);
                spaceView.setVisibility(View.GONE);
                contentLayoutParams.height = rootViewHeight - hiddenHeight;
            } else {
                keyboardVisible = false;

                bottomView.setVisibility(View.VISIBLE);
                spaceView.setVisibility(View.VISIBLE);
                contentLayoutParams.height = fullHeight;
            }

            contentView.setLayoutParams(contentLayoutParams);

            lastBottom = currentBottom;
        }
    }
}
