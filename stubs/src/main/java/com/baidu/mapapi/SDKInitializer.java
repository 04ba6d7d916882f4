package com.baidu.mapapi;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * Stand-in for the vendor map SDK's initializer (the SDK is not served by any registry). The real
 * one loads the native map engine and checks the API key; here it keeps the application context
 * and the platform's geocoder, to which the stand-in searches and location client hand their
 * place look-ups on ({@link #lookUp}). Tests seed that geocoder through {@link #getGeocoder()}.
 */
public class SDKInitializer {
    private static Context context;
    private static Geocoder geocoder;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
        geocoder = new Geocoder(SDKInitializer.context);
    }

    /** Stand-in only: the context given to initialize, null before. */
    public static Context getContext() {
        return context;
    }

    /** Stand-in only: the platform geocoder the searches use, null before initialize. */
    public static Geocoder getGeocoder() {
        return geocoder;
    }

    /**
     * Stand-in only: places for a name (point null) or at a point {latitude, longitude}, answered
     * on the main thread; an empty list when nothing is found or there is no geocoder.
     */
    public static void lookUp(String name, double[] point, int max, Consumer<List<Address>> answer) {
        Handler main = new Handler(Looper.getMainLooper());
        Geocoder.GeocodeListener listener = new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                main.post(() -> answer.accept(addresses));
            }

            @Override
            public void onError(String errorMessage) {
                main.post(() -> answer.accept(Collections.emptyList()));
            }
        };
        if (geocoder == null || !Geocoder.isPresent()) {
            listener.onError(null);
        } else if (point == null) {
            geocoder.getFromLocationName(name, max, listener);
        } else {
            geocoder.getFromLocation(point[0], point[1], max, listener);
        }
    }
}
