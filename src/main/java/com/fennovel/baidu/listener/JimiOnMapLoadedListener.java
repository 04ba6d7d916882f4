/*
 * Callback for when the map has finished loading.
 */
package com.fennovel.baidu.listener;

/**
 * Called once the map has loaded.
 */
public interface JimiOnMapLoadedListener {
    void onMapLoaded();
}
