/*
 * Binds voice-list widgets to their listeners and maps item status codes to what a row shows.
 * Click handlers read the button state or audition status when the click happens, not when they
 * are bound. They route it to TipListener, RecordListener or VoiceItemClickListener, and a missing
 * listener makes a click do nothing. Download clicks in states 1 and 4 also record a
 * user-operation statistic whose scene code comes from getStatisticCode.
 */
package com.baidu.navisdk.ui.navivoice.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.ui.navivoice.control.VoiceController;
import com.baidu.navisdk.ui.navivoice.listener.RecordListener;
import com.baidu.navisdk.ui.navivoice.listener.TipListener;
import com.baidu.navisdk.ui.navivoice.listener.VoiceItemClickListener;
import com.baidu.navisdk.ui.navivoice.model.VoiceItem;
import com.baidu.navisdk.ui.navivoice.widget.BNDownloadProgressButton;
import com.baidu.navisdk.ui.navivoice.widget.VoiceStatusView;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOpStatistics;

public class VoiceButtonUtils {
    /**
     * 设置下载按钮状态
     */
    public void setupDownloadButton(final BNDownloadProgressButton button, final VoiceItem voice, final TipListener listener) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged on every click, even when no listener is set.
                LogUtil.e("BNVoiceButtonUtils", "downloadBtnClick() : button state is" + button.getState());
                if (listener == null) {
                    return;
                }
                String code = getStatisticCode(voice);
                // Read at click time. States 2 and 3 call pause and resume without a statistic,
                // and any other state is ignored.
                if (button.getState() == 1) {
                    UserOpStatistics.getInstance().add("3.12.3.1",code,voice.getId(),voice.getStatisticsTag());
                    listener.clickDownload(voice.getId());
                } else if (button.getState() == 2) {
                    listener.clickPause(voice.getId());
                } else if (button.getState() == 3) {
                    listener.clickResume(voice.getId());
                } else if (button.getState() == 4) {
                    UserOpStatistics.getInstance().add("3.12.3.2",code,voice.getId(),voice.getStatisticsTag());
                    listener.clickSwitchVoice(voice.getId());
                }


            }
        });
    }

    /**
     * 根据不同状态设置文案/图片
     */
    public void updateStatusView(VoiceItem voiceInfo, VoiceStatusView voiceStatusView) {
        // Codes outside 0–8 match no case, so the view keeps whatever it showed before.
        // getStatus() must be non-null.
        switch (voiceInfo.getStatus().getStatus()) {
            case 0:
                // Statuses 0 and 3 both show the progress text looked up by the item's id.
                voiceStatusView.showUndownloaded(VoiceController.getInstance().getProgressText(voiceInfo.getId()));
                break;
            case 1:
            case 5:
                // Statuses 1, 5 and 8 show the status's own description instead of a progress
                // text.
                voiceStatusView.showUndownloaded(voiceInfo.getStatus().getDesc());
                break;
            case 2:
                voiceStatusView.showInUse();
                break;
            case 3:
                voiceStatusView.showUndownloaded(VoiceController.getInstance().getProgressText(voiceInfo.getId()));
                break;
            case 4:
            case 7:
                voiceStatusView.showWaitingDownload();
                break;
            case 6:
                // The paused view shows the progress value stored on the status.
                voiceStatusView.showPaused(voiceInfo.getStatus().getProgress());
                break;
            case 8:
                voiceStatusView.showUndownloaded(voiceInfo.getStatus().getDesc());
                break;
        }
    }

    /**
     * 绑定试听按钮
     */
    public void bindAuditionButton(View view, final VoiceItem voice, final RecordListener listener) {
        if (view == null || voice == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("BNVoiceButtonUtils", "auditionClick() : status is" + voice.getAuditionStatus());
                if (listener == null) {
                    return;
                }
                // An item without an audition URL ignores clicks whatever its status.
                if (TextUtils.isEmpty(voice.getAudition().getUrl())) {
                    return;
                }
                // Statuses 0 and 3 start playback and 2 stops it. Status 1, or any other, is
                // ignored, so repeated taps while loading do nothing.
                if (voice.getAuditionStatus() == 0
                        || voice.getAuditionStatus() == 3) {
                    listener.clickStart(voice);
                } else if (voice.getAuditionStatus() == 2) {
                    listener.clickStop(voice);
                }
            }
        });

    }
    /**
     * 改变试听按钮的状态
     */
    public void changeAuditionBtnStatus(VoiceItem voice, ImageView auditionIv, TextView line1, TextView line2, int line1Color, int line2Color, boolean isTextColor) {
        if (voice == null) {
            return;
        }
        Drawable drawable = null;
        // line1Color and line2Color are parameters reassigned locally, so the caller's values
        // apply only for status 0.
        int status = voice.getAuditionStatus();
        switch (status) {
            case 0:
                drawable = JarUtils.getResources().getDrawable(R.drawable.bnav_voice_audition_play);
                break;
            case 2:
                drawable = JarUtils.getResources().getDrawable(R.drawable.bnav_voice_audition_stop);
                line1Color = JarUtils.getResources().getColor(R.color.nsdk_voice_audition_playing_text_color);
                line2Color = line1Color;
                break;
            case 3:
                drawable = JarUtils.getResources().getDrawable(R.drawable.bnav_voice_audition_play);
                line1Color = JarUtils.getResources().getColor(R.color.nsdk_voice_audition_playing_text_color);
                line2Color = line1Color;
                break;
            case 1:
                // Status 1 shows a loading animation drawable together with the playing text
                // colour.
                drawable = JarUtils.getResources().getDrawable(R.drawable.bnav_voice_audition_loading_anim);
                line1Color = JarUtils.getResources().getColor(R.color.nsdk_voice_audition_playing_text_color);
                line2Color = line1Color;
                break;
            // An unknown status leaves drawable null, which clears the image below, while the
            // caller's colours are kept.
            default:
                LogUtil.e("BNVoiceButtonUtils", "changeAuditionBtnStatus error");
                break;
        }
        // With isTextColor false neither text view changes, even for statuses that picked the
        // playing colour.
        if (isTextColor) {
            if (line1 != null) {
                line1.setTextColor(line1Color);
            }
            if (line2 != null) {
                line2.setTextColor(line2Color);
            }
        }
        if (auditionIv != null) {
            auditionIv.setImageDrawable(drawable);
        }
    }
    /**
     * 设置整个item的点击事件
     */
    public void setItemClick(View view, final VoiceItem voice, final VoiceItemClickListener listener, final int position) {
        if (view == null || voice == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is fixed at bind time, so a row that moves needs setItemClick
                    // called again to report its new position.
                    listener.onItemMore(voice, position);
                }
            }
        });
    }

    /**
     * An id "4-12" with file source 1 gives "4", and with any other source gives "5". An id
     * without the "4-" prefix gives "2". A null voice or id throws.
     */
    public static String getStatisticCode(VoiceItem voice) {
        String scence = "2";
        if (voice.getId().startsWith("4-")) {
            if (voice.getFileSource() == 1) {
                scence = "4";
            } else {
                scence = "5";
            }
        }
        return scence;
    }
}
