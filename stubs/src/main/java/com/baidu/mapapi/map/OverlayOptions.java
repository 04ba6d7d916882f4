package com.baidu.mapapi.map;

/**
 * Stand-in for the vendor map SDK's overlay options (the SDK is not served by any registry): what
 * {@link BaiduMap#addOverlay} makes an overlay from.
 */
public abstract class OverlayOptions {

    abstract Overlay newOverlay();
}
