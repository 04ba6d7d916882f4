/*
 * Shows either the user agreement or the privacy policy in a WebView, chosen by the boolean extra
 * under Constant.clause: true selects the agreement page and title, false or a missing extra the
 * privacy page. initView picks the URL and styles the title bar, then initWebView configures the
 * WebView, attaches a client and loads that URL. The client keeps the page state in isError:
 * onPageStarted clears it and shows the loading layout, either error callback sets it and shows
 * the error layout, and onPageFinished shows the content only when no error was recorded.
 */
package com.fennovel.hddteacher.pages.start.clause;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.callback.ErrorCallback;
import com.fennovel.hddteacher.callback.LoadingCallback;
import com.fennovel.hddteacher.tools.Constant;
import com.fennovel.hddteacher.tools.utils.ViewUtil;

/**
 * 用户协议 / 隐私政策
 */
public class ClauseActivity extends BaseActivity {

    /**
     * The WebView is bound by ClauseActivity_ViewBinding and must be set before initView runs
     * initWebView.
     */
    @BindView(R.id.wv_clause_view)
    public WebView wvClauseView;

    /**
     * Set in initView before initWebView, because initWebView passes this field straight to
     * loadUrl.
     */
    public String url;
    /**
     * Per-load error flag: reset by onPageStarted and set by a main-page error, so onPageFinished,
     * which still fires after a failed load, does not replace the error layout with the content.
     */
    public boolean isError;

    @Override
    public int getRootLayoutResID() {
        return R.layout.activit_clause;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings mWebSettings = wvClauseView.getSettings();
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setBuiltInZoomControls(true);//设置是否支持缩放
        mWebSettings.setDisplayZoomControls(true);
        // Always fetches from the network, so each visit shows the current server copy of the
        // page.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Fixes text scaling at 100%, so the page is not enlarged or shrunk by the system
        // font-size setting.
        mWebSettings.setTextZoom(100);
        mWebSettings.setSupportZoom(false);
        wvClauseView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A page that failed keeps the error layout shown by onReceivedError.
                if (!isError) {
                    showSuccess();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Clearing the flag here means an error from an earlier load does not block
                // success on this one.
                showLayout(LoadingCallback.class);
                isError = false;
            }

            //兼容API 23以下（Android 6.0以下）
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // From API 23 errors are handled by the request-based overload below, so this
                // older callback returns early and an error is not handled twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }

                isError = true;
                showLayout(ErrorCallback.class);
            }

            //兼容API 23及以上
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failed images, scripts or frames are ignored; only a failure of the page itself
                // switches to the error layout.
                if (request.isForMainFrame()) {
                    isError = true;
                    showLayout(ErrorCallback.class);
                }
            }
        });
        wvClauseView.loadUrl(url);
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        boolean isUserAgreement = getIntent().getBooleanExtra(Constant.clause, false);
        // The flag from the login screen picks both the URL here and the title below, so the title
        // always matches the page.
        url = isUserAgreement ? "http://docs.example:8879/teacherAgreement.html" : "http://docs.example:8879/teacherPrivacyPolicy.html";
        //导航栏设置
        mTitleBar.setTitleText(isUserAgreement ? R.string.start_clause_title_user_agreement : R.string.start_clause_privacy_policy);
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);

        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_181E28));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.getTitleCtv().setTextSize(16F);
        mTitleBar.setPadding(ViewUtil.dpToPx(getApplicationContext(), 8), 0, ViewUtil.dpToPx(getApplicationContext(), 12), 0);
        mTitleBar.setBackgroundResource(R.color.gray_F6F8FC);

        // Must stay after the url assignment, since it loads the page immediately.
        initWebView();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }
}
