/*
 * Draws one row per timetable section, with the section label in Chinese numerals, seven day cells
 * and alternating row shading. convert picks a stripe index from the row's adapter position and
 * reads both colour arrays with it. formatSection builds the label from toChineseTens and
 * toChineseDigit.
 */
package com.fennovel.hddteacher.pages.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.pages.entity.ClassScheduleBean;

import org.jetbrains.annotations.NotNull;

public class ClassScheduleRecyclerAdapter extends BaseQuickAdapter<ClassScheduleBean, BaseViewHolder> {


    /**
     * Both arrays are indexed by the row's parity, so each needs at least two colour resources, or
     * index 1 runs past the end.
     */
    public int[] sectionBackgrounds = {
            R.color.blue_195096FF,
            R.color.blue_305096FF
    };
    public int[] rowBackgrounds = {
            R.color.white,
            R.color.gray_F6F8FC
    };

    public ClassScheduleRecyclerAdapter() {
        super(R.layout.adapter_class_schedule);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ClassScheduleBean item) {
        // Even positions use index 0 and odd positions use index 1, so position 0 gets the first
        // section colour and white cells.
        int position = helper.getAdapterPosition();
        int index = position % 2 == 0 ? 0 : 1;
        helper.setText(R.id.tv_class_schedule_section, getContext().getString(R.string.section, formatSection(item.getSection())))
                .setBackgroundResource(R.id.tv_class_schedule_section, sectionBackgrounds[index]);

        helper.setText(R.id.tv_class_schedule_monday, item.getMonday())
                .setBackgroundResource(R.id.tv_class_schedule_monday, rowBackgrounds[index]);
        helper.setText(R.id.tv_class_schedule_tuesday, item.getTuesday())
                .setBackgroundResource(R.id.tv_class_schedule_tuesday, rowBackgrounds[index]);
        helper.setText(R.id.tv_class_schedule_wednesday, item.getWednesday())
                .setBackgroundResource(R.id.tv_class_schedule_wednesday, rowBackgrounds[index]);
        helper.setText(R.id.tv_class_schedule_thursday, item.getThursday())
                .setBackgroundResource(R.id.tv_class_schedule_thursday, rowBackgrounds[index]);
        helper.setText(R.id.tv_class_schedule_friday, item.getFriday())
                .setBackgroundResource(R.id.tv_class_schedule_friday, rowBackgrounds[index]);
        helper.setText(R.id.tv_class_schedule_saturday, item.getSaturday())
                .setBackgroundResource(R.id.tv_class_schedule_saturday, rowBackgrounds[index]);
        helper.setText(R.id.tv_class_schedule_sunday, item.getSunday())
                .setBackgroundResource(R.id.tv_class_schedule_sunday, rowBackgrounds[index]);
    }


    /**
     * 格式化课程节次
     *
     * @param section 课程节次
     * @return 格式化后的课程节次文本
     */
    public final String formatSection(int section) {
        // Single digits keep zero, so 0 gives 零 and 7 gives 七. A negative section also lands here
        // and, by hitting the default case, gives an empty string.
        if (section < 10) {
            return toChineseDigit(section, true);
        } else if (section < 100) {
            // Two-digit values join a tens word and a ones word, with a zero in the ones place
            // dropped: 10 gives 十, 23 gives 二十三 and 40 gives 四十.
            int tens = (section / 10) % 10;
            int ones = section % 10;
            return toChineseTens(tens) + toChineseDigit(ones, false);
        } else {
            // Sections of 100 or more get an empty label.
            return "";
        }
    }

    /**
     * 转换十位数为中文数字
     *
     * @param tens 十位数
     * @return 中文表示
     */
    public final String toChineseTens(int tens) {
        // Only 1 to 9 map to a word, and 1 gives 十 rather than 一十, which is why 12 reads 十二.
        switch (tens) {
            case 1:
                return "十";
            case 2:
                return "二十";
            case 3:
                return "三十";
            case 4:
                return "四十";
            case 5:
                return "五十";
            case 6:
                return "六十";
            case 7:
                return "七十";
            case 8:
                return "八十";
            case 9:
                return "九十";
            default:
                return "";
        }
    }

    /**
     * 转换个位数为中文数字
     *
     * @param digit      数字（0-9）
     * @param allowZero  是否允许输出零
     * @return 中文表示，若不允许零则返回空字符串
     */
    public final String toChineseDigit(int digit, boolean allowZero) {
        // allowZero is true only for single-digit sections, so a zero in the ones place of 10, 20
        // and so on adds nothing. Values outside 0 to 9 give an empty string.
        switch (digit) {
            case 0:
                return allowZero ? "零" : "";
            case 1:
                return "一";
            case 2:
                return "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            case 7:
                return "七";
            case 8:
                return "八";
            case 9:
                return "九";
            default:
                return "";
        }
    }
}
