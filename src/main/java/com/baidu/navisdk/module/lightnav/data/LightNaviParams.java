/*
 * Holds light-navigation display state as public fields with plain getters and setters; the only
 * logic is the constructor's defaults and lazy creation of the speed-interval object, and since
 * every field is public, callers can also read and write state directly.
 */
package com.baidu.navisdk.module.lightnav.data;

import com.baidu.navisdk.ui.speed.interval.IntervalSpeedData;

public class LightNaviParams {

    public boolean visible;//全览图显示

    public int index;//全览图出口图标index

    public int count;//全览图出口图标总个数

    public boolean enabled;//出口图标是否可点；

    public boolean selected; //出口是否特别被选中；

    public boolean changed;//全览图出口图标index是否改变

    public IntervalSpeedData speedInterval;//获取限速标

    public int priority;    //路线优先级

    /**
     * Starts at -1 while index defaults to 0, so the two differ until setLastIndex is called.
     */
    public int lastIndex = -1;//上一次全览图出口图标index

    public int retryCount = 0; //copy路线重试次数

    /**
     * Only these four are set here; changed stays false and count stays 0 by Java defaults, so
     * enabled is the only flag that starts true.
     */
    public LightNaviParams() {
        visible = false;
        enabled = true;
        selected = false;
        priority = 0;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getIndex() {
        return index;
    }

    public int getCount() {
        return count;
    }

    public boolean isChanged() {
        return changed;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public IntervalSpeedData getSpeedInterval() {
        // Created on first access, so this getter never returns null, though the field itself can
        // still be null when read directly.
        if (speedInterval == null){
            speedInterval = new IntervalSpeedData();
        }
        return speedInterval;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }
}
