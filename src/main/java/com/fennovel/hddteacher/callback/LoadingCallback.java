/*
 * LoadSir loading page that plays the view_wait_progress_dialog animation on its image at constant
 * speed.
 */
package com.fennovel.hddteacher.callback;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.fennovel.hddteacher.R;
import com.kingja.loadsir.callback.Callback;

public class LoadingCallback extends Callback {
    @Override
    public int onCreateView() {
        return R.layout.view_loading_callback;
    }

    @Override
    public void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        AppCompatImageView iv_loading_img = view.findViewById(R.id.iv_loading_img);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.view_wait_progress_dialog);
        LinearInterpolator interpolator = new LinearInterpolator();  //设置匀速旋转
        anim.setInterpolator(interpolator);
        // setAnimation attaches the animation rather than starting it; with no start time set, it
        // begins on the first frame the image draws, so it runs once the page is shown.
        iv_loading_img.setAnimation(anim);
    }
}
