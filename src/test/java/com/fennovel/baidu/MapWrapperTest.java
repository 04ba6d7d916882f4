/*
 * Drives the Map wrapper, MyGeoCoder, DrivingToMap and NaviManager under Robolectric, and checks
 * what reaches their listeners and the map. The inputs are location fixes, orientation readings
 * and geocoder addresses fed through Android's shadows. The helpers places, place, fix and turn
 * set the shadowed geocoder's answers, build an Address, simulate a GPS fix and send an
 * orientation sensor event. Most steps then idle the main looper so that posted callbacks run
 * before the assertions. Every test starts from setUp, which initialises the SDK with the
 * application and binds a new map view.
 */
package com.fennovel.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.fennovel.baidu.byo.MyBitmapDescriptor;
import com.fennovel.baidu.byo.MyChangeMapStatus;
import com.fennovel.baidu.byo.MyGeoCoder;
import com.fennovel.baidu.byo.MyLatLng;
import com.fennovel.baidu.byo.SearchLocationResult;
import com.fennovel.baidu.listener.JimiGetGeoCodeResultListener;
import com.fennovel.baidu.listener.JimiOnMapStatusChangeListener;
import com.fennovel.baidu.utils.DrivingToMap;
import com.fennovel.baidu.utils.NaviManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The map wrapper's jobs, over the vendor SDK stand-in, as a caller uses them. */
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class MapWrapperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<TextureMapView> map = new Map<>();
    /**
     * Collects what the listeners report, as strings. JUnit builds a new test instance for each
     * test, so this list and the map start empty every time.
     */
    private final List<String> got = new ArrayList<>();

    @Before
    public void setUp() {
        // The SDK is initialised before map.init, and also before places() reads
        // SDKInitializer.getGeocoder(), on which every test's geocoder answers depend.
        SDKInitializer.initialize(app);
        map.init(app, new TextureMapView(app));
    }

    @Test
    public void ownLocationGoesToTheMapAndTheListenersUntilDestroyed() {
        // Fine location is granted before startLocation. The listener below turns each reported
        // point and address into one string.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        places(place("1 Harbour Road", null, null, 31.2, 121.5));
        map.setOnLocationListener((latLng, address) -> got.add(latLng.latLng + " " + address));
        map.startLocation(app);

        // The first fix, at 0,0 with 5 m accuracy, is expected to reach neither listener. Only the
        // second fix appears in got, carrying the seeded place's address line.
        fix(0, 0, 5, 1000);
        fix(31.2, 121.5, 12, 3000);
        assertEquals(Arrays.asList("LatLng(31.2, 121.5) 1 Harbour Road"), got);
        // The map's own location data follows the accepted fix, including its accuracy of 12
        // metres.
        MyLocationData shown = map.getBaiduMap().getLocationData();
        assertEquals(31.2, shown.latitude, 0);
        assertEquals(12f, shown.accuracy, 0);

        // After destroy, a further fix adds nothing: got stays at one entry.
        map.destroy();
        fix(31.3, 121.6, 12, 5000);
        assertEquals(1, got.size());
    }

    @Test
    public void compassHeadingTurnsOwnLocationWhileResumed() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The orientation sensor has to exist on the shadowed SensorManager before initOrientation
        // runs. Headings are then expected to apply only between onResume and onPause.
        Sensor compass = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(compass);
        map.initOrientation(app);
        map.onResume();
        map.startLocation(app);

        // A heading sent before the first fix shows once that fix arrives. The later turn to 180
        // changes the direction without a new fix, and the turn to 270 after onPause leaves it at
        // 180.
        turn(compass, 90f);
        fix(31.2, 121.5, 12, 1000);
        assertEquals(90f, map.getBaiduMap().getLocationData().direction, 0);
        turn(compass, 180f);
        assertEquals(180f, map.getBaiduMap().getLocationData().direction, 0);
        map.onPause();
        turn(compass, 270f);
        assertEquals(180f, map.getBaiduMap().getLocationData().direction, 0);
    }

    @Test
    public void suggestionsCarryNameAddressAndPositionAndSkipPlacesWithoutOne() {
        // Two places match, but the second has no coordinates, so it is left out and only one
        // suggestion arrives.
        places(place(null, "Harbour Park", "Pudong", 31.2, 121.5), place(null, "Harbour Lane", "Pudong", null, null));
        List<SearchLocationResult> results = new ArrayList<>();
        // results::addAll receives the whole list in one call. Idling the main looper lets the
        // posted result run before the checks.
        map.requestSuggestion("Shanghai", "Harbour", results::addAll);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals("Harbour Park", results.get(0).name);
        // The address is "Shanghai" followed directly by the sub-locality, with no separator
        // between them.
        assertEquals("ShanghaiPudong", results.get(0).address);
        assertEquals(121.5, results.get(0).latLng.latLng.longitude, 0);
    }

    @Test
    public void geocodeFindsThePointAndReverseGeocodeItsAddress() {
        places(place("1 Harbour Road", null, null, 31.2, 121.5));
        MyGeoCoder geoCoder = new MyGeoCoder();
        geoCoder.listener = new JimiGetGeoCodeResultListener() {
            @Override
            public void onReverseGeoCode(MyLatLng result) {
                got.add(result == null ? "reverse failed" : "reverse " + result.latLng + " " + result.address);
            }

            @Override
            public void onGeoCode(MyLatLng result) {
                got.add(result == null ? "geocode failed" : "geocode " + result.latLng + " " + result.address);
            }
        };
        // Both requests go out before the looper idles, and the results are expected in the order
        // they were issued. The geocode comes first, with a null address. The reverse geocode
        // comes second, carrying the queried point 31.25, 121.55 rather than the seeded place's
        // point, together with the seeded address line.
        geoCoder.geoCode("Shanghai", "1 Harbour Road");
        geoCoder.reverseGeoCode(new MyLatLng(31.25, 121.55));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("geocode LatLng(31.2, 121.5) null",
                "reverse LatLng(31.25, 121.55) 1 Harbour Road"), got);

        // no match: the failure reaches the listener as null
        places();
        // With an empty address list the geocode finds nothing, and its listener gets null.
        geoCoder.geoCode("Shanghai", "9 Nowhere Lane");
        shadowOf(Looper.getMainLooper()).idle();
        // The reverse failure is fed in by calling onGetReverseGeoCodeResult directly with
        // RESULT_NOT_FOUND set. got.subList(2, 4) skips the two successes recorded above.
        ReverseGeoCodeResult unknown = new ReverseGeoCodeResult();
        unknown.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        geoCoder.onGetReverseGeoCodeResult(unknown);
        assertEquals(Arrays.asList("geocode failed", "reverse failed"), got.subList(2, 4));
    }

    @Test
    public void drivingRouteGivesBothDistancesAndIsDrawnAndFitted() throws Exception {
        // Records the map status callbacks. Fitting the drawn route is expected to fire each one
        // once, in the order start, change, finish.
        map.setOnMapStatusChangeListener(new JimiOnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MyChangeMapStatus mapStatus) {
                got.add("start");
            }

            @Override
            public void onMapStatusChange(MyChangeMapStatus status) {
                got.add("change");
            }

            @Override
            public void onMapStatusChangeFinish(MyChangeMapStatus mapStatus) {
                got.add("finish");
            }
        });
        DrivingToMap route = new DrivingToMap();
        route.map = map;
        // Only a start icon is set, and the overlay then holds a polyline plus one marker at the
        // start point.
        route.startIcon = new MyBitmapDescriptor(android.R.drawable.star_on);
        double[] distances = new double[2];
        route.setOnRoutePlanNumListener((routeDistance, straightDistance) -> {
            distances[0] = routeDistance;
            distances[1] = straightDistance;
        });
        // The two ends are 0.01 degrees apart on each axis, so the fitted centre is their
        // midpoint, latitude 31.205.
        route.planDrivingRoute(new MyLatLng(31.20, 121.50), new MyLatLng(31.21, 121.51));
        shadowOf(Looper.getMainLooper()).idle();

        // 1462 m by the route is 1.462 km, not 1 (integer division); straight, to one decimal
        assertEquals(1.462, distances[0], 0);
        assertEquals(1.5, distances[1], 0);
        assertEquals(2, route.routeOverlay.overlays.size());
        // The polyline has exactly two points here.
        assertEquals(2, ((Polyline) route.routeOverlay.overlays.get(0)).getPoints().size());
        assertEquals(31.20, ((Marker) route.routeOverlay.overlays.get(1)).getPosition().latitude, 0);
        assertEquals(31.205, map.getBaiduMap().getMapStatus().target.latitude, 1e-9);
        assertEquals(Arrays.asList("start", "change", "finish"), got);

        // a search that found no route draws and reports nothing
        java.lang.reflect.Constructor<DrivingRouteResult> result = DrivingRouteResult.class.getDeclaredConstructor(List.class);
        // The List constructor is reached by reflection with setAccessible. An empty list and a
        // null list are both results with no route.
        result.setAccessible(true);
        route.onGetDrivingRouteResult(result.newInstance(Collections.emptyList()));
        route.onGetDrivingRouteResult(result.newInstance((List<?>) null));
        // The overlay count and the reported route distance stay as the first route left them.
        assertEquals(2, route.routeOverlay.overlays.size());
        assertEquals(1.462, distances[0], 0);
    }

    @Test
    public void navigationInitSetsUpTheVoiceAndReportsCodeTwo() {
        // External storage is reported as mounted, so init has somewhere to create its navi
        // directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        NaviManager navi = new NaviManager();
        List<Integer> codes = new ArrayList<>();
        navi.setOnNaviErrorListener(codes::add);
        navi.init(Robolectric.buildActivity(Activity.class).get(), "teacher-tts");
        // No code is reported during init itself. Code 2 arrives only after the main looper runs
        // what init posted.
        assertTrue(codes.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(2), codes);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "navi").isDirectory());
    }

    /**
     * Replaces the addresses the shadowed geocoder answers with. Called with no arguments, it
     * answers nothing.
     */
    private void places(Address... addresses) {
        shadowOf(SDKInitializer.getGeocoder()).setFromLocation(Arrays.asList(addresses));
    }

    /**
     * A null lat leaves the Address without coordinates, so hasLatitude stays false; that is how a
     * place with no position is built.
     */
    private static Address place(String line, String name, String district, Double lat, Double lng) {
        Address address = new Address(Locale.ROOT);
        address.setAddressLine(0, line);
        address.setFeatureName(name);
        address.setLocality("Shanghai");
        address.setSubLocality(district);
        if (lat != null) {
            address.setLatitude(lat);
            address.setLongitude(lng);
        }
        return address;
    }

    /**
     * The time is given in milliseconds and copied to elapsed realtime in nanoseconds, so 1000 ms
     * becomes 1,000,000,000 ns and the fixes are ordered in both clocks. The looper is idled so
     * the wrapper's callback runs before this returns.
     */
    private void fix(double lat, double lng, float accuracy, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(accuracy);
        location.setTime(time);
        location.setElapsedRealtimeNanos(time * 1_000_000);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * values[0] of the orientation event carries the heading; the other two axes stay at zero.
     */
    private void turn(Sensor compass, float azimuth) {
        shadowOf(app.getSystemService(SensorManager.class)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(compass).setValues(new float[]{azimuth, 0, 0}).build());
    }
}
