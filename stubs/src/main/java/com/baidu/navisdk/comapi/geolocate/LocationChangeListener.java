package com.baidu.navisdk.comapi.geolocate;

import com.baidu.navisdk.model.datastruct.LocationData;

/**
 * Stand-in for the vendor navigation SDK's location listener (the SDK is not served by any registry).
 */
public interface LocationChangeListener {
    void onLocationChange(LocationData location);

    void onWGS84LocationChange(LocationData wgs84Location, LocationData location);
}
