/*
 * Holds the state of one toolbox entry: its identifying mark, drag and resident flags, display
 * status, full and short names, drawable ids for the normal and selected looks, label, red-point
 * flag and forced reveal priority. All fields are public and mutable with no validation, so
 * whoever fills an instance owns its consistency; toString dumps every field for logging.
 */
package com.baidu.navisdk.module.routeresultbase.view.support.module.toolbox.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ItemInfo {
    public String mark;  //标识符，可用来区别item
    public boolean supportDrag; //item是否支持被拖拽
    public int status;//item的显示状态
    public boolean isResident;  //是否为固定item
    public String showName; //显示名称
    public String showNameSimple; //简略显示名称
    public int normalStateDrawableId; //正常状态
    public int selectedStateDrawableId; //选中状态
    public String label; //标签
    public boolean hasRedPoint;
    // 强制展示优先级
    public int forceRevealPriority;

    /**
     * SOURCE retention means the compiler drops this member-less annotation, so it is absent from
     * bytecode and cannot be read by reflection at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ToolboxItemMark {

    }

    @Override
    public String toString() {
        // Each field is appended in declaration order, so a new field needs its own append here to
        // appear in log output.
        StringBuilder builder = new StringBuilder();
        builder.append("ItemInfo{");
        builder.append("mMark='").append(mark);
        builder.append(", isSupportDrag=").append(supportDrag);
        builder.append(", mStatus=").append(status);
        builder.append(", isResident=").append(isResident);
        builder.append(", mShowName='").append(showName);
        builder.append(", mShowNameSimple='").append(showNameSimple);
        builder.append(", mNormalStateDrawableId=").append(normalStateDrawableId);
        builder.append(", mSelectedStateDrawableId=").append(selectedStateDrawableId);
        builder.append(", mLabel='").append(label);
        builder.append(", mHasRedPoint='").append(hasRedPoint);
        builder.append(", mForceRevealPriority='").append(forceRevealPriority);
        builder.append('}');
        return builder.toString();
    }
}
