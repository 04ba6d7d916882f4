package com.baidu.baidunavis.maplayer;

/**
 * Stand-in for the vendor map host's map layers (com.baidu.baidunavis, not served by any registry): an item of a map layer, with its title.
 */
public class MapLayerItem {
    protected final String title;

    public MapLayerItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
