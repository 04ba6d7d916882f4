package com.baidu.navisdk.util.logic;

import com.baidu.navisdk.comapi.geolocate.LocationChangeListener;
import com.baidu.navisdk.model.datastruct.LocationData;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the vendor navigation SDK's location manager (the SDK and its location source are not
 * served by any registry): each fix the location source hands to updateLocation goes to every
 * registered listener.
 */
public class GeoLocateManager {
    private static final GeoLocateManager INSTANCE = new GeoLocateManager();

    private final CopyOnWriteArrayList<LocationChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static GeoLocateManager getInstance() {
        return INSTANCE;
    }

    public void addLocationListener(LocationChangeListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeLocationListener(LocationChangeListener listener) {
        listeners.remove(listener);
    }

    /** The location source's side: one new fix. */
    public void updateLocation(LocationData location) {
        for (LocationChangeListener listener : listeners) {
            listener.onLocationChange(location);
        }
    }
}
