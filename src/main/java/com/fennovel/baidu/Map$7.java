package com.fennovel.baidu;

import com.baidu.mapapi.map.MyLocationData;
import com.fennovel.baidu.byo.MyOrientation;

/**
 * Pushes compass heading changes into the map's my-location display.
 */
public class Map$7 implements MyOrientation.OnOrientationListener{
    public  Map map;
    @Override
    public void onOrientationChanged(float x) {
        		/*
		 * 指南针方向变化
		 */
        Map.setHeading(map,(int) x);
        // No location data is shown until the first fix has arrived.
        if (Map.getLocation(map) == null) {
            return;
        }

        MyLocationData locData = new MyLocationData.Builder().accuracy(Map.getAccuracy(map))
                .direction((float) Map.getHeading(map)).latitude(Map.getLocation(map).getLatitude())
                .longitude(Map.getLocation(map).getLongitude()).build();

        Map.getBaiduMap(map).setMyLocationData(locData);
    }
}
