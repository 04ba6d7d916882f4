package com.baidu.mapapi.map;

/**
 * Stand-in for the vendor map SDK's tapped place (the SDK is not served by any registry): only a
 * parameter type here, since the stand-in map has no places to tap.
 */
public class MapPoi {
}
