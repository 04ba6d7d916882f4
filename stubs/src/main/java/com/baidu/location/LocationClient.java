package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor location SDK's client (the SDK is not served by any registry): from
 * start() to stop() it hands each fix of the platform's location service (every enabled provider
 * but the passive one, GPS only when the option opens it, at most one per scan span) to its
 * listeners on the main thread, with the address from the platform's geocoder when the option
 * asks for one (see {@link SDKInitializer#lookUp}). Without the location permission no fix
 * comes. Coordinates are passed on as the platform gives them (no datum conversion).
 */
public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
            BDLocation location = new BDLocation();
            location.setLatitude(fix.getLatitude());
            location.setLongitude(fix.getLongitude());
            location.setRadius(fix.getAccuracy());
            if (!option.isNeedAddress) {
                deliver(location);
                return;
            }
            SDKInitializer.lookUp(null, new double[]{fix.getLatitude(), fix.getLongitude()}, 1, addresses -> {
                if (!addresses.isEmpty()) {
                    location.setAddrStr(addresses.get(0).getAddressLine(0));
                }
                deliver(location);
            });
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getProviders(true)) {
            if (LocationManager.PASSIVE_PROVIDER.equals(provider)
                    || (LocationManager.GPS_PROVIDER.equals(provider) && !option.openGps)) {
                continue;
            }
            try {
                // The scan span becomes the platform's minimum time between updates, so a span of
                // 0 or under a second still brings repeated fixes here, unlike the vendor SDK,
                // where a span below 1000 ms asks for a single fix.
                manager.requestLocationUpdates(provider, option.scanSpan, 0, platformListener, Looper.getMainLooper());
            } catch (SecurityException noPermission) {
                return;
            }
        }
    }

    public void stop() {
        started = false;
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(platformListener);
    }

    private void deliver(BDLocation location) {
        if (started) {
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    }
}
