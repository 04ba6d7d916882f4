/*
 * Callback interface taking a MyChangeMapStatus, a class that declares no members.
 */
package com.fennovel.baidu.listener;

import com.fennovel.baidu.byo.MyChangeMapStatus;

public interface JimiOnMapDrawFrameListener {
    /**
     * draw
     *
     * @param changeMapStatus
     */
    void onDrawFrame(MyChangeMapStatus changeMapStatus);
}
