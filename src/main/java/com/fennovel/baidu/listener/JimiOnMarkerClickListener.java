/*
 * Callback interface receiving a clicked MyMarker and returning a boolean.
 */
package com.fennovel.baidu.listener;

import com.fennovel.baidu.byo.MyMarker;

public interface JimiOnMarkerClickListener {
    /**
     * @param marker
     * @return
     */
    boolean onMarkerClick(MyMarker marker);
}
