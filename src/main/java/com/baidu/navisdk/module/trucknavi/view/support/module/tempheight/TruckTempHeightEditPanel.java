/*
 * Truck temporary-height editor shown as a bottom panel. It inflates its layout, fills a number
 * picker with five fixed heights and tracks the picked value. Each picker change updates
 * selectedHeight and switches the description text and colour between the normal and over-height
 * variants. Cancel and confirm clicks go to the registered ClickCallBack, with confirm carrying
 * selectedHeight as an int. selectedHeight is cleared after each accepted click. originalHeight is
 * read whenever a new pick is compared.
 */
package com.baidu.navisdk.module.trucknavi.view.support.module.tempheight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.futuretrip.BNRRNumberPickerView;
import com.baidu.navisdk.module.trucknavi.TruckUtil;
import com.baidu.navisdk.ui.util.ClickGuard;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:车高设置面板view
 * <p>设置临时车高的输入面板</p>
 */
public class TruckTempHeightEditPanel extends LinearLayout implements View.OnClickListener {

    public final String tag = "TruckTempHeightEditPanel";
    /**
     * Candidate heights in metres. Their order fixes the picker index, so index 2 means 4.0 m.
     */
    public static final float[] heightOptions = new float[]{3.0f, 3.5f, 4.0f, 4.5f, 5.0f};
    public BNRRNumberPickerView heightPicker; // 车高选择控件
    public TextView title;
    public TextView describe;
    public View cancelButton;
    public View confirmButton;
    public ClickCallBack clickCallBack;
    public List<Float> heightListCache = null;
    public float originalHeight; // 车高初始值
    public float selectedHeight; // 选中的车高
    public List<Float> heightList = new ArrayList<>();
    public int selectedIndex = 0;

    public TruckTempHeightEditPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TruckTempHeightEditPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.bnav_layout_truck_temp_height_edit_panel, this, true);
        // 设置背景
        setBackgroundResource(R.drawable.nsdk_drawable_route_result_white_round_corner_bg);
        // 设置为垂直方向
        setOrientation(LinearLayout.VERTICAL);
        // The panel sets its own FrameLayout parameters: full width, wrapped height and pinned to
        // the bottom, with 5 dp margins on the left, right and bottom, converted to pixels here.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        int ds5 = ScreenUtil.getInstance().dip2px(5);
        layoutParams.setMargins(ds5, 0, ds5, ds5);
        setLayoutParams(layoutParams);
        heightPicker = findViewById(R.id.height_switch_layout);
        title = findViewById(R.id.tv_title);
        describe = findViewById(R.id.tv_describe);
        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton = findViewById(R.id.btn_confirm);
        // The options are in metres; heights here are in millimetres, as TruckUtil formats them.
        String[] heightLabels = new String[heightOptions.length];
        for (int i = 0; i < heightOptions.length; i++) {
            // Each option is stored and labelled in millimetres, e.g. 3.5f becomes 3500.0, so
            // heightList index i matches picker value i.
            heightList.add(heightOptions[i] * 1000);
            heightLabels[i] = TruckUtil.formatDistance(heightOptions[i] * 1000);
        }
        heightPicker.setMinValue(0);
        // Picker values run from 0 to length minus one (0 to 4 for five options) and serve as
        // indices into heightList and heightLabels.
        heightPicker.setMaxValue(heightLabels.length - 1);
        heightPicker.setDisplayedValues(heightLabels);
        heightPicker.setOnValueChangedListener(valueChangeListener);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A rapid repeat click is dropped before any callback runs, and selectedHeight is left
        // unchanged in that case.
        if (ClickGuard.isFastClick()) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(tag, "isFastDoubleClick !!!!");
            }
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.btn_cancel) {
            if (clickCallBack != null) {
                clickCallBack.onCancel();
            }
        } else if (viewId == R.id.btn_confirm) {
            if (clickCallBack != null) {
                // The cast truncates toward zero, so any fractional millimetre value loses its
                // fraction.
                int height = (int) selectedHeight;
                clickCallBack.onConfirm(height);
            }
        }
        // This runs after cancel, confirm or any other view id. A later confirm without a new
        // picker change therefore reports 0.
        selectedHeight = 0;
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public interface ClickCallBack {
        void onCancel();
        void onConfirm(int height);
    }

    public BNRRNumberPickerView.OnValueChangeListener valueChangeListener = new BNRRNumberPickerView.OnValueChangeListener() {
        @Override
        public void onValueChange(BNRRNumberPickerView picker, int oldVal, int newVal) {
            LogUtil.e("onValueChange", "oldVal:" + oldVal + " newVal:" + newVal);
            // Values beyond the list are skipped, leaving selectedHeight and the description as
            // they were.
            if (newVal < heightList.size()) {
                Float newTempHeight = heightList.get(newVal);
                // Rounded values are compared, so an option that rounds the same as originalHeight
                // yields the exact original rather than the option value.
                if (TruckUtil.roundDistance(newTempHeight) == TruckUtil.roundDistance(originalHeight)) {
                    // 新选中的高度和原始一致时, 使用原始高度
                    selectedHeight = originalHeight;
                } else {
                    selectedHeight = newTempHeight;
                }
                // heightList is in millimetres, so the threshold is 4 metres.
                boolean isCross = selectedHeight >= 4000.0F;
                // For example, 4000.0 or 4500.0 show the red over-height text, while 3500.0 shows
                // the normal one.
                applyDescribeStyle(isCross);
            }
        }
    };

    /**
     * 刷新表现提示
     *
     * @param isCross 超高
     */
    private void applyDescribeStyle(boolean isCross) {
        if (describe != null) {
            int describeId = isCross ? R.string.truck_edit_temp_height_describe_exceed_height : R.string.truck_edit_temp_height_describe;
            int describeColorId = isCross ? R.color.nsdk_truck_edit_temp_height_describe_text_red : R.color.nsdk_truck_edit_temp_height_describe_text;
            // Text and colour come from JarUtils resources rather than the view's context. The
            // string and colour ids are chosen from the same flag, so both change together.
            String describeStr = JarUtils.getResources().getString(describeId);
            describe.setText(describeStr);
            describe.setTextColor(JarUtils.getResources().getColor(describeColorId));
        }
    }
}
