/*
 * Callback interface with one no-argument method for a map click.
 */
package com.fennovel.baidu.listener;

public interface JimiOnMapClickListener {
    /**
     * map click
     */
    void onMapClick();
}
