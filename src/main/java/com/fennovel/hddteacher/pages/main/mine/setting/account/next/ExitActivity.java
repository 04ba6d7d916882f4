/*
 * Shows a three-second countdown on the exit button, then clears the application session, either
 * when the countdown runs out or at once when the button is tapped. initView sets the count and
 * posts the first delayed message. MyHandler then lowers the shared secondsRemaining field once a
 * second and posts itself again. The click listener and onDestroy both remove pending messages so
 * the countdown cannot fire afterwards.
 */
package com.fennovel.hddteacher.pages.main.mine.setting.account.next;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.TeacherApplication;
import com.fennovel.hddteacher.tools.NonFastClickListener;

import java.lang.ref.WeakReference;

/**
 * Describe:帐号注销页面
 */

public class ExitActivity extends BaseActivity {

    @BindView(R.id.tv_exit_tips)
    public TextView tvExitTips;
    @BindView(R.id.btn_exit_exit_login)
    public AppCompatButton btnExitExitLogin;

    /**
     * Set in initView; onDestroy checks it for null before removing its messages.
     */
    public MyHandler handler;
    public int secondsRemaining = 3;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_exit;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        handler = new MyHandler(this);
        secondsRemaining = 3;
        btnExitExitLogin.setText(getString(R.string.mine_exit_after_second, secondsRemaining));
        // The handler never reads the message's what value; each message only moves the countdown
        // one step after a second.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {
        btnExitExitLogin.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onViewClick(View v) {
                // Pending countdown messages are removed first so the handler cannot call
                // clearSession a second time after the tap.
                handler.removeCallbacksAndMessages(null);
                TeacherApplication.getInstance().clearSession();
            }
        });
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    /**
     * Static, and it holds the activity only through a WeakReference, so queued delayed messages
     * do not keep the activity itself reachable.
     */
    public static class MyHandler extends Handler {

        public WeakReference<ExitActivity> activityRef;

        public MyHandler(ExitActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            ExitActivity activity = activityRef.get();
            // With the count starting at 3, the first message shows 2 and the second shows 1. The
            // third finds 1 and clears the session, about three seconds after initView.
            if (activity.secondsRemaining > 1) {
                activity.secondsRemaining--;
                activity.btnExitExitLogin.setText(activity.getString(R.string.mine_exit_after_second, activity.secondsRemaining));
                sendEmptyMessageDelayed(0, 1000);
            }else{
                TeacherApplication.getInstance().clearSession();
            }
        }

    }

}
