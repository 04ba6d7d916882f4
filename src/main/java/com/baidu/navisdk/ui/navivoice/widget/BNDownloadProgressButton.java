/*
 * Draws one voice-pack download button. A set of show methods switches its look, and each one
 * repaints the same inflated child views and stores a numeric state code that getState returns.
 * Every constructor calls initViews first, so the child fields are filled before any show method
 * uses them. Each show method sets the edging, background, label, label colour, icon visibility,
 * progress visibility and shader together, so the last call alone decides the look, whatever the
 * previous state was.
 */
package com.baidu.navisdk.ui.navivoice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.ui.routeguide.asr.view.BNVoiceCornerView;
import com.baidu.navisdk.util.jar.JarUtils;

public class BNDownloadProgressButton extends FrameLayout implements VoiceStatusView {
    /**
     * These public child views are assigned only in initViews, from the ids in the inflated
     * layout.
     */
    public BNVoiceCornerView bg;
    public FrameLayout edging;
    public ImageView icon;
    public TextView text;
    public ProgressBar progress;
    /**
     * The value is -1 until the first show call. After that it is 1 for undownloaded, 2 for
     * paused, 3 for continue-download, 4 for ready to use, 5 for in use and 6 for waiting.
     */
    public int state = -1;
    public ImageView shader;
    
    /**
     * Callers can branch on the last shown state here without inspecting the child views.
     */
    public int getState() {
        return state;
    }
    
    public BNDownloadProgressButton(Context context) {
        super(context);
        initViews();
    }
    
    public BNDownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
    
    public BNDownloadProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }
    
    private void initViews() {
        // The layout is inflated with this view as its parent, so the findViewById calls below
        // search the new children.
        JarUtils.inflate(getContext(), R.layout.nsdk_voice_download_button, this);
        bg = (BNVoiceCornerView) findViewById(R.id.voice_download_btn_bg);
        edging = (FrameLayout) findViewById(R.id.voice_download_btn_edging);
        icon = (ImageView) findViewById(R.id.voice_download_btn_icon);
        text = (TextView) findViewById(R.id.voice_download_btn_text);
        progress = (ProgressBar) findViewById(R.id.voice_download_btn_progress);
        shader = (ImageView) findViewById(R.id.voice_download_btn_shader);
    }
    
    @Override
    public void showInUse() {
        // The gray edging is used only for the in-use state; every other show method uses the blue
        // edging.
        edging.setBackgroundDrawable(JarUtils.getResources().getDrawable(R.drawable.nsdk_voice_download_button_bg_gray));
        bg.setBackgroundColor(JarUtils.getResources().getColor(R.color.nsdk_voice_download_btn_bg_white));
        text.setText("使用中");
        text.setTextColor(JarUtils.getResources().getColor(R.color.nsdk_voice_download_btn_text_used));
        icon.setVisibility(View.VISIBLE);
        icon.setImageDrawable(JarUtils.getResources().getDrawable(R.drawable.nsdk_voice_download_used_icon));
        progress.setVisibility(View.GONE);
        // the shader is hidden only in the in-use state (5)
        shader.setVisibility(View.INVISIBLE);
        // A later show call overwrites this code, because each show method records its own.
        state = 5;
    }

    @Override
    public void showReadyToUse() {
        edging.setBackgroundDrawable(JarUtils.getResources().getDrawable(R.drawable.nsdk_voice_download_button_bg_blue));
        bg.setBackgroundColor(JarUtils.getResources().getColor(R.color.nsdk_voice_download_btn_bg_white));
        text.setText("立即使用");
        text.setTextColor(JarUtils.getResources().getColor(R.color.nsdk_voice_download_btn_text_downlaod));
        icon.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        shader.setVisibility(View.VISIBLE);
        state = 4;
    }

    @Override
    public void showPaused(int percentage) {
        edging.setBackgroundDrawable(JarUtils.getResources().getDrawable(R.drawable.nsdk_voice_download_button_bg_blue));
        bg.setBackgroundColor(JarUtils.getResources().getColor(R.color.nsdk_voice_download_btn_bg_white));
        text.setText("暂停");
        text.setTextColor(JarUtils.getResources().getColor(R.color.nsdk_voice_download_btn_text_downlaod));
        icon.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        // The value goes straight to the bar, and ProgressBar clamps it to the range 0 to max. For
        // example, with a max of 100, a value of 150 shows as full.
        progress.setProgress(percentage);
        shader.setVisibility(View.VISIBLE);
        state = 2;
    }
    
    @Override
    public void showContinueDownload(int percentage) {
        edging.setBackgroundDrawable(JarUtils.getResources().getDrawable(R.drawable.nsdk_voice_download_button_bg_blue));
        bg.setBackgroundColor(JarUtils.getResources().getColor(R.color.nsdk_voice_download_btn_bg_white));
        text.setText("继续下载");
        text.setTextColor(JarUtils.getResources().getColor(R.color.nsdk_voice_download_btn_text_downlaod));
        icon.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        // The bar is visible here as it is in the paused state, so both states keep the partial
        // progress on screen.
        progress.setProgress(percentage);
        shader.setVisibility(View.VISIBLE);
        state = 3;
    }
    
    @Override
    public void showWaitingDownload() {
        edging.setBackgroundDrawable(JarUtils.getResources().getDrawable(R.drawable.nsdk_voice_download_button_bg_blue));
        bg.setBackgroundColor(JarUtils.getResources().getColor(R.color.nsdk_voice_download_btn_bg_white));
        text.setText("等待下载");
        text.setTextColor(JarUtils.getResources().getColor(R.color.nsdk_voice_download_btn_text_downlaod));
        icon.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        // The progress bar is hidden because this state takes no percentage to show.
        state = 6;
        shader.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void showUndownloaded(String spaceLeft) {
        edging.setBackgroundDrawable(JarUtils.getResources().getDrawable(R.drawable.nsdk_voice_download_button_bg_blue));
        // This is the only state that gives the background a drawable instead of a colour. The
        // other states call setBackgroundColor, which replaces it, so moving from here to any of
        // them restores the white fill.
        bg.setBackgroundDrawable(JarUtils.getResources().getDrawable(R.drawable.nsdk_voice_download_button_bg_blue));
        // The caller's string is shown as-is instead of a fixed label, so the caller decides its
        // text and format.
        text.setText(spaceLeft);
        text.setTextColor(JarUtils.getResources().getColor(R.color.nsdk_voice_download_btn_text_undownlaod));
        icon.setVisibility(View.VISIBLE);
        icon.setImageDrawable(JarUtils.getResources().getDrawable(R.drawable.nsdk_voice_download_undownload_icon));
        progress.setVisibility(View.GONE);
        shader.setVisibility(View.VISIBLE);
        state = 1;
    }
}
