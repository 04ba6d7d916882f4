/*
 * Callback interface with three methods for the start, progress and end of a map status change.
 * Each method receives a MyChangeMapStatus, a class that declares no members.
 */
package com.fennovel.baidu.listener;

import com.fennovel.baidu.byo.MyChangeMapStatus;

public interface JimiOnMapStatusChangeListener {
    /**
     * 当地图状态改变开始时，调用此回调函数
     *
     * @param mapStatus
     */
    void onMapStatusChangeStart(MyChangeMapStatus mapStatus);

    /**
     * 当地图状态发生改变时，调用此回调函数
     *
     * @param status
     */
    void onMapStatusChange(MyChangeMapStatus status);

    /**
     * 当地图状态改变结束后，调用此回调函数
     *
     * @param mapStatus
     */
    void onMapStatusChangeFinish(MyChangeMapStatus mapStatus);
}
