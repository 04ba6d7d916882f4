/*
 * Shows a full-screen launch page with no top bar, waits one second on a worker thread, then opens
 * the main page or the login page and closes itself. The main page opens only when both "token"
 * and "userId" in Hawk storage are non-empty. initView first ends duplicate launches, so only a
 * fresh task root schedules the switch.
 */
package com.fennovel.hddteacher.pages.start.splash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.enums.StatusBarMode;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.pages.main.MainActivity;
import com.fennovel.hddteacher.pages.start.login.LoginActivity;
import com.orhanobut.hawk.Hawk;

public class SplashActivity extends BaseActivity {
    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_splash;
    }

    @Override
    public TopBarType getTopBarType() {
        return TopBarType.None;
    }

    @Override
    public StatusBarMode showBarStatus() {
        return StatusBarMode.Screen;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        hideSystemBars();

        // 防止 HOME 再次点击图标启动
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Returning right after finish keeps navigateToNextPage from running, so no second
            // delayed switch is queued.
            finish();
            return;
        }

        // 防止从后台恢复，错误地启动新 SplashActivity 实例
        if (!isTaskRoot()) {
            finish();
            return;
        }

        navigateToNextPage();
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

    }

    public final void hideSystemBars() {
        try {
            // Hides the status and navigation bars; any exception is swallowed, which only leaves
            // the bars visible.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } catch (Exception ignored) {}
    }

    public final void navigateToNextPage() {
        new Thread(()-> {
            try {
                // The pause keeps the splash on screen; an interrupt cuts it short and the check
                // below still runs.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // A missing key reads as an empty string, so absent and blank values both lead to
            // login.
            String token    = Hawk.contains("token")  ? Hawk.get("token") : "";
            String userId   = Hawk.contains("userId") ? Hawk.get("userId") : "";

            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userId)) {
                ActivityUtils.startActivity(LoginActivity.class);
            } else {
                ActivityUtils.startActivity(MainActivity.class);
            }

            // Finishing after the start removes the splash from the back stack.
            finish();
        }).start();
    }
}
