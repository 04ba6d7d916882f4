package com.baidu.navisdk.ui.routeguide.control;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor navigation SDK's guidance tips (the guidance screen is not rebuilt): the
 * texts of the notifications shown are kept in order, and how often a voice recommendation was shown.
 */
public class RouteGuideTipManager {
    private static final RouteGuideTipManager INSTANCE = new RouteGuideTipManager();

    public final List<String> shown = new ArrayList<>();
    public int voiceRecommendShown;

    public static RouteGuideTipManager getInstance() {
        return INSTANCE;
    }

    public void onVoiceRecommendShown() {
        voiceRecommendShown++;
    }

    public Notification newNotification(int type) {
        return new Notification();
    }

    public class Notification {
        public int priority;
        public Drawable icon;
        public String text;

        public Notification setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Notification setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Notification setText(String text) {
            this.text = text;
            return this;
        }

        public boolean show() {
            shown.add(text);
            return true;
        }
    }
}
