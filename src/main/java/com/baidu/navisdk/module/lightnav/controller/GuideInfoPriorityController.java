/*
 * Decides whether a guidance info item may be shown by comparing it with the type and subtype last
 * stored through update. canShow passes a fixed subtype of -1 and canShowLowPriority a fixed type
 * of -50 to canShowSubType. Callers record what they display with update or updateType so that
 * later checks compare against it, and reset sets the state back to type -300 with subtype -1.
 */
package com.baidu.navisdk.module.lightnav.controller;

import com.baidu.navisdk.util.common.LogUtil;

/**
 * 导航提示信息优先级相关逻辑
 */
public class GuideInfoPriorityController {

    public int curType;
    public int curSubType;

    public void reset() {
        update(-300, -1);
    }

    public int getCurType() {
        LogUtil.e("LightNaviGuideInfoPriorityController", "curType = " + curType);
        return curType;
    }

    public boolean canShow(int type) {
        return canShowSubType(type, -1);
    }


    public boolean canShowLowPriority(int subType) {
        return canShowSubType(-50, subType);
    }

    /**
     * 判断是否可以显示某一类型 info，只遵循高优先原则
     * type + subType 比 curType + subCurType 高则显示
     */
    public boolean canShowSubType(int type, int subType) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e("LightNaviGuideInfoPriorityController", "canShow type = " + type
                    + ", subType = " + subType + ", curType = " + curType + ", curSubType = "
                    + curSubType);
        }

        // An equal or higher type normally wins. The pair (100, 0) is the exception: it only
        // replaces itself or the current types -100, -200 and -300. Example: with curType 50, a
        // request for (100, 0) is refused.
        if (type >= curType) {
            if (type == 100 && subType == 0) {
                if (curType == type && curSubType == subType) {
                    // 同类型同子类型，可以重新展示
                    return true;
                } else if(curType == -100) {
                    return true;
                } else if(curType == -200) {
                    return true;
                } else if(curType == -300) {
                    // 重置后的状态可以展示
                    return true;
                }
                return false;
            }
            return true;
        }

        // A lower type is still allowed while the current item is (100, 0), so that item never
        // blocks anything below it.
        return curType == 100 && curSubType == 0;
    }

    public void updateType(int type) {
        update(type, -1);
    }

    public void update(int type, int subType) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e("LightNaviGuideInfoPriorityController", "update type = " + type
                    + ", subType = " + subType + ", curType = " + curType + ", curSubType = "
                    + curSubType);
        }
        curType = type;
        curSubType = subType;
    }
}
