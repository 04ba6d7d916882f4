/*
 * Builds static lookup tables once, when the class loads. Icon file names map to drawable
 * resources. Camera type codes map to label text. Type codes also map to a distance and to a
 * display color. The nested annotations have SOURCE retention, so they take part only in
 * compile-time checks and are not kept in the class files.
 */
package com.baidu.navisdk.commute.model;

import android.graphics.Color;

import com.baidu.navisdk.commute.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

/**
 * Description: 通勤版Engine专用定义类
 */
public class CommuteEngineDefine {

    /**
     * 通勤版Tab的文本类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CommuteGuideTabLabelType {
    }

    /**
     * 通勤版通知面板信息类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CommuteNotifyPanelInfoType {
    }

    /**
     * 通勤版通知面板信息更新类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CommuteNotifyPanelInfoUpdateType {
    }

    /**
     * Pairs the display text for a camera type with a mode value. Every entry built below uses
     * mode 0.
     */
    public static class CameraLabel {
        public String labelText;
        public int labelMode;

        public CameraLabel(String labelText, int labelMode) {
            this.labelText = labelText;
            this.labelMode = labelMode;
        }
    }

    /**
     * The references are final, but the maps are not read-only, so any code can still add or
     * change entries. get returns null for a key that is not listed, for example
     * distanceByType.get(6) or colorByType.get(3).
     */
    public static final HashMap<Integer, Integer> distanceByType = new HashMap<Integer, Integer>();
    public static final HashMap<Integer, Integer> colorByType = new HashMap<Integer, Integer>();
    public static final HashMap<Integer, CameraLabel> labelByType = new HashMap<Integer, CameraLabel>();
    public static final HashMap<String, Integer> iconByName = new HashMap<String, Integer>();

    static {
        // Three different via-icon names all resolve to the same drawable.
        iconByName.put("turn_via_1.png", R.drawable.nsdk_ipo_turn_via_1);
        iconByName.put("turn_via_2.png", R.drawable.nsdk_ipo_turn_via_1);
        iconByName.put("turn_via_3.png", R.drawable.nsdk_ipo_turn_via_1);

        // Codes 0 through 25 each have an entry. Several codes carry empty text, so a lookup on
        // them succeeds but yields a blank label rather than null.
        labelByType.put(0, new CameraLabel("", 0));
        labelByType.put(1, new CameraLabel("限速拍照", 0));
        labelByType.put(2, new CameraLabel("闯红灯拍照", 0));
        labelByType.put(3, new CameraLabel("违章拍照", 0));
        labelByType.put(4, new CameraLabel("压线拍照", 0));
        labelByType.put(5, new CameraLabel("区间测速起点", 0));
        labelByType.put(6, new CameraLabel("非机动车道监控", 0));
        labelByType.put(7, new CameraLabel("治安监控拍照", 0));
        labelByType.put(8, new CameraLabel("公交车道监控", 0));
        labelByType.put(9, new CameraLabel("区间测速终点", 0));
        labelByType.put(10, new CameraLabel("", 0));
        labelByType.put(11, new CameraLabel("", 0));
        labelByType.put(12, new CameraLabel("", 0));
        labelByType.put(13, new CameraLabel("", 0));
        labelByType.put(14, new CameraLabel("", 0));
        labelByType.put(15, new CameraLabel("", 0));
        labelByType.put(16, new CameraLabel("外地车限行拍照", 0));
        labelByType.put(17, new CameraLabel("应急车道监控", 0));
        labelByType.put(18, new CameraLabel("多乘员车道监控", 0));
        labelByType.put(19, new CameraLabel("冲绿灯电子眼", 0));
        labelByType.put(20, new CameraLabel("", 0));
        labelByType.put(21, new CameraLabel("禁鸣笛监控", 0));
        labelByType.put(22, new CameraLabel("", 0));
        labelByType.put(23, new CameraLabel("视频监控", 0));
        labelByType.put(24, new CameraLabel("违法拍照", 0));
        labelByType.put(25, new CameraLabel("", 0));

        // Distances are defined only for types 0 to 5.
        distanceByType.put(0, 0);
        distanceByType.put(1, 100);
        distanceByType.put(2, 200);
        distanceByType.put(3, 200);
        distanceByType.put(4, 200);
        distanceByType.put(5, 300);

        // Colors are packed ARGB ints. parseColor with a six-digit "#RRGGBB" string gives a fully
        // opaque color, the same as the literal used for type 0.
        colorByType.put(0, 0xFF000000);
        colorByType.put(1, Color.parseColor("#333333"));
        colorByType.put(2, Color.parseColor("#ff4e4e"));
    }
}
