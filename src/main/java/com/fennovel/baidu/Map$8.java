package com.fennovel.baidu;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MyLocationData;
import com.fennovel.baidu.byo.MyLatLng;
import com.fennovel.baidu.listener.JimiOnLocationListener;

/**
 * Receives location fixes, updates the map state and forwards them to registered listeners.
 */
public class Map$8 extends BDAbstractLocationListener {
    public  Map  map;
    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        // A fix at exactly 0,0 is treated as invalid and dropped; any other coordinate is
        // accepted.
        if(location.getLatitude()!= 0 || location.getLongitude() != 0) {
            Map.setLocation(map,location);
            Map.setAccuracy(map,location.getRadius());
            // Uses the latest compass heading, kept by the orientation listener, as the direction.
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    .direction((float) Map.getHeading(map)).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            Map.getBaiduMap(map).setMyLocationData(locData);

            if (Map.getMarker(map) != null) {
                // The marker is made visible on the first valid fix, then moved to the new
                // position on every one.
                if (!Map.getMarker(map).isVisible()) {
                    Map.getMarker(map).setVisible(true);
                }
                Map.getMarker(map).updatePosition(new MyLatLng(Map.getLocation(map).getLatitude(), Map.getLocation(map).getLongitude()));
            }

            // 调用监听者的onLocation
            if (Map.getLocationListeners(map).size() > 0) {
                // Each listener is given a new MyLatLng plus the address string, which may be null
                // if the fix has no address.
                for (int i = 0; i < Map.getLocationListeners(map).size(); i++) {
                    ((JimiOnLocationListener) Map.getLocationListeners(map).get(i)).onLocation(new MyLatLng(location.getLatitude(), location.getLongitude()), location.getAddrStr());
                }
            }
        }
    }
}
