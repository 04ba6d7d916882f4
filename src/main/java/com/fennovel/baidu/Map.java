/*
 * Wraps a map view, either a MapView or a TextureMapView held as a generic ViewGroup, and adds
 * location, compass, marker and suggestion-search helpers. init must run first: it takes the
 * BaiduMap from the view and creates the location-listener list that later calls use.
 * startLocation and initOrientation share location, accuracy and heading through the static
 * accessors, so each callback rebuilds the my-location display from the other's latest values. The
 * setOn methods adapt SDK callbacks to the project's own listener types, and onPause, onResume and
 * destroy forward lifecycle calls to whichever view type is held.
 */
package com.fennovel.baidu;

import android.content.Context;
import android.view.ViewGroup;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.fennovel.baidu.byo.MyBitmapDescriptor;
import com.fennovel.baidu.byo.MyChangeMapStatus;
import com.fennovel.baidu.byo.MyLatLng;
import com.fennovel.baidu.byo.MyMarker;
import com.fennovel.baidu.byo.MyMarkerOptions;
import com.fennovel.baidu.byo.MyOrientation;
import com.fennovel.baidu.byo.SearchLocationResult;
import com.fennovel.baidu.listener.JimiOnGetSuggestionResultListener;
import com.fennovel.baidu.listener.JimiOnLocationListener;
import com.fennovel.baidu.listener.JimiOnMapClickListener;
import com.fennovel.baidu.listener.JimiOnMapDrawFrameListener;
import com.fennovel.baidu.listener.JimiOnMapLoadedListener;
import com.fennovel.baidu.listener.JimiOnMapStatusChangeListener;
import com.fennovel.baidu.listener.JimiOnMarkerClickListener;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class Map<MapV extends ViewGroup> {

    /**
     * 地图view
     */
    public MapV mapView;
    /**
     * Null until init runs with a MapView or TextureMapView.
     */
    public BaiduMap baiduMap;

    /**
     * 定位
     */
    public LocationClient locationClient;
    /**
     * Last accepted fix. It stays null until startLocation delivers one with nonzero coordinates,
     * and the orientation callback skips display updates while it is null.
     */
    public BDLocation location;
    /**
     * Radius of the last accepted fix, reused by the orientation callback as the display accuracy
     * between fixes.
     */
    public float accuracy;
    /**
     * Compass azimuth truncated to whole degrees, e.g. 359.7 becomes 359. It is sent as the
     * direction in every my-location update from either callback.
     */
    public int heading;
    /**
     * Created in init, then cleared and nulled in destroy, so registration only works between
     * those two calls.
     */
    public List<JimiOnLocationListener> locationListeners;

    /**
     * When non-null, startLocation makes it visible and moves it to each accepted fix.
     */
    public MyMarker marker;

    /**
     * Null unless initOrientation ran, which is why onPause and onResume check it.
     */
    public MyOrientation orientation;

    // Accessors used by the location and orientation listeners
    public static int getHeading(Map map) {
        return map.heading;
    }

    public static BDLocation getLocation(Map map) {
        return map.location;
    }

    public static float getAccuracy(Map map) {
        return map.accuracy;
    }

    public static BaiduMap getBaiduMap(Map map) {
        return map.baiduMap;
    }

    public static MyMarker getMarker(Map map) {
        return map.marker;
    }

    public static List getLocationListeners(Map map) {
        return map.locationListeners;
    }

    /**
     * Each setter returns the value it stored, so a call can also serve as an expression.
     */
    public static int setHeading(Map map, int heading) {
        map.heading = heading;
        return heading;
    }

    public static BDLocation setLocation(Map map, BDLocation location) {
        map.location = location;
        return location;
    }

    public static float setAccuracy(Map map, float accuracy) {
        map.accuracy = accuracy;
        return accuracy;
    }

    public void onPause() {
        // Only MapView and TextureMapView are forwarded. Any other ViewGroup is ignored here, and
        // likewise in onResume, hideZoomControls and destroy.
        if (mapView instanceof MapView) {
            ((MapView) mapView).onPause();
        } else if (mapView instanceof TextureMapView) {
            ((TextureMapView) mapView).onPause();
        }
        if (orientation != null) {
            orientation.stop();
        }
    }

    /**
     * Mirrors onPause(): resumes the map view and restarts orientation updates.
     */
    public void onResume() {
        if (mapView instanceof MapView) {
            ((MapView) mapView).onResume();
        } else if (mapView instanceof TextureMapView) {
            ((TextureMapView) mapView).onResume();
        }
        if (orientation != null) {
            orientation.start();
        }
    }

    public void zoomIn() {
        // Unlike the listener setters, zooming checks for a missing map, so calling it before init
        // does nothing.
        if (baiduMap != null) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
        }
    }

    public void zoomOut() {
        if (baiduMap != null) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
        }
    }

    public void setOnLocationListener(JimiOnLocationListener locationListener) {
        // Requires init to have created the list. Listeners are called in registration order for
        // each accepted fix.
        locationListeners.add(locationListener);
    }

    public void setOnMapClickListener(JimiOnMapClickListener listener) {
        // Installing this replaces any earlier click listener on the map. The tapped coordinates
        // are not passed on, and POI taps reach no listener.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                listener.onMapClick();
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });
    }

    public void setOnMapDrawFrameListener(JimiOnMapDrawFrameListener listener) {
        // Both SDK overloads, with and without the GL context, report to the same listener method
        // with a new MyChangeMapStatus.
        baiduMap.setOnMapDrawFrameCallback(new BaiduMap.OnMapDrawFrameCallback() {
            @Override
            public void onMapDrawFrame(GL10 gl10, MapStatus mapStatus) {
                MyChangeMapStatus changeMapStatus = new MyChangeMapStatus();
                listener.onDrawFrame(changeMapStatus);
            }

            @Override
            public void onMapDrawFrame(MapStatus mapStatus) {
                MyChangeMapStatus changeMapStatus = new MyChangeMapStatus();
                listener.onDrawFrame(changeMapStatus);
            }
        });
    }

    public void setOnMapLoadedListener(JimiOnMapLoadedListener listener) {
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                listener.onMapLoaded();
            }
        });
    }

    public void setOnMapStatusChangeListener(JimiOnMapStatusChangeListener listener) {
        // The overload that carries a reason code is left empty. The other three phases each
        // forward a new MyChangeMapStatus to the matching listener method.
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                MyChangeMapStatus changeMapStatus = new MyChangeMapStatus();
                listener.onMapStatusChangeStart(changeMapStatus);
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                MyChangeMapStatus changeMapStatus = new MyChangeMapStatus();
                listener.onMapStatusChange(changeMapStatus);
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                MyChangeMapStatus changeMapStatus = new MyChangeMapStatus();
                listener.onMapStatusChangeFinish(changeMapStatus);
            }
        });
    }

    public void setOnMarkerClickListener(JimiOnMarkerClickListener listener) {
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Wraps the SDK marker so the listener receives a MyMarker, and its boolean answer
                // is returned to the SDK unchanged.
                MyMarker myMarker = new MyMarker();
                myMarker.marker = marker;
                MyLatLng latLng = new MyLatLng(marker.getPosition());
                return listener.onMarkerClick(myMarker);
            }
        });
    }

    /**
     * Turns SDK suggestions for a keyword in a city into SearchLocationResult items for the
     * listener.
     */
    public void requestSuggestion(String city, String keyword, JimiOnGetSuggestionResultListener listener) {
        // A new search object is made per call, and the result arrives asynchronously through the
        // listener below.
        SuggestionSearch suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // A null result or suggestion list means the listener is never called for this
                // request.
                if (suggestionResult == null
                        || suggestionResult.getAllSuggestions() == null) {
                    return;
                }

                List<SuggestionResult.SuggestionInfo> suggestionInfos = suggestionResult.getAllSuggestions();
                List<SearchLocationResult> searchLocationResults = new ArrayList<>();
                if (suggestionInfos != null && suggestionInfos.size() > 0) {
                    for (SuggestionResult.SuggestionInfo suggestionInfo : suggestionInfos) {
                        // Suggestions without coordinates are dropped, so the listener can receive
                        // an empty list when none of them has a point.
                        if (suggestionInfo.pt == null) {
                            continue;
                        }

                        SearchLocationResult searchLocationResult = new SearchLocationResult();
                        String name = suggestionInfo.key;
                        // City and district are joined with no separator, e.g. city "X" and
                        // district "Y" give "XY".
                        String address = suggestionInfo.city + suggestionInfo.district;

                        LatLng point = suggestionInfo.pt;
                        MyLatLng myLatLng = new MyLatLng(point.latitude, point.longitude);

                        searchLocationResult.name = name;
                        searchLocationResult.address = address;
                        searchLocationResult.latLng = myLatLng;
                        searchLocationResults.add(searchLocationResult);
                    }
                }
                listener.onSuggestionResult(searchLocationResults);
            }
        });
        suggestionSearch.requestSuggestion(new SuggestionSearchOption().city(city).keyword(keyword));
    }

    /**
     * Pushes compass heading changes into the map's my-location display; onResume() starts the
     * compass and onPause() stops it, so this is called before the host's onResume.
     */
    public void initOrientation(Context context) {
        // Captured so the anonymous listener can reach this instance's fields through the static
        // accessors.
        final Map map = this;
        orientation = new MyOrientation();
        orientation.context = context;
        orientation.setOnOrientationListener(new MyOrientation.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float azimuth) {
                /*
                 * 指南针方向变化
                 */
                Map.setHeading(map,(int) azimuth);
                // Without a fix there is no position to draw, so only the heading is kept until
                // startLocation supplies one.
                if (Map.getLocation(map) == null) {
                    return;
                }

                MyLocationData locData = new MyLocationData.Builder().accuracy(Map.getAccuracy(map))
                        .direction(Map.getHeading(map)).latitude(Map.getLocation(map).getLatitude())
                        .longitude(Map.getLocation(map).getLongitude()).build();

                // Uses the radius and coordinates of the last fix together with the new heading,
                // so the marker turns in place between fixes.
                Map.getBaiduMap(map).setMyLocationData(locData);
            }
        });
    }

    /**
     * Receives own-location fixes (with their address), updates the map state and forwards them
     * to registered listeners until destroy().
     */
    public void startLocation(Context context) {
        final Map map = this;
        // Turns on the my-location layer that setMyLocationData feeds in both callbacks.
        baiduMap.setMyLocationEnabled(true);
        LocationClientOption option = new LocationClientOption();
        // Requests bd09ll coordinates, allows GPS, asks for a fix every 1000 ms, and enables
        // address lookup so listeners receive getAddrStr text.
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        // Built with the application context rather than the context passed in.
        locationClient = new LocationClient(context.getApplicationContext());
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location == null) {
                    return;
                }
                // Only a fix at exactly 0,0 is dropped. One with a single zero part, e.g. latitude
                // 0 and longitude 116.4, is kept.
                if(location.getLatitude()!= 0 || location.getLongitude() != 0) {
                    Map.setLocation(map,location);
                    // Stored so the orientation callback can reuse the radius until the next fix.
                    Map.setAccuracy(map,location.getRadius());
                    MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                            .direction(Map.getHeading(map)).latitude(location.getLatitude())
                            .longitude(location.getLongitude()).build();

                    Map.getBaiduMap(map).setMyLocationData(locData);

                    // A hidden marker is shown on the first accepted fix and then follows every
                    // later one.
                    if (Map.getMarker(map) != null) {
                        if (!Map.getMarker(map).isVisible()) {
                            Map.getMarker(map).setVisible(true);
                        }
                        Map.getMarker(map).updatePosition(new MyLatLng(Map.getLocation(map).getLatitude(), Map.getLocation(map).getLongitude()));
                    }

                    // 调用监听者的onLocation
                    if (Map.getLocationListeners(map).size() > 0) {
                        // The size is read on each pass, so a listener added during the loop is
                        // also called for this fix.
                        for (int i = 0; i < Map.getLocationListeners(map).size(); i++) {
                            ((JimiOnLocationListener) Map.getLocationListeners(map).get(i)).onLocation(new MyLatLng(location.getLatitude(), location.getLongitude()), location.getAddrStr());
                        }
                    }
                }
            }
        });
        // Fixes start arriving through the listener above only after start.
        locationClient.start();
    }

    public float getMaxZoomLevel() {
        return baiduMap.getMaxZoomLevel();
    }

    public final float getMinZoomLevel() {
        return baiduMap.getMinZoomLevel();
    }

    public float getZoomLevel() {
        // Falls back to zoom 7 when the map has no status yet.
        return baiduMap.getMapStatus() == null ? 7f : baiduMap.getMapStatus().zoom;
    }

    public void hideZoomControls() {
        if (mapView instanceof MapView) {
            ((MapView) mapView).showZoomControls(false);
        } else if (mapView instanceof TextureMapView) {
            ((TextureMapView) mapView).showZoomControls(false);
        }
    }

    /**
     * Must be given a MapView or TextureMapView, because the rotate-gesture line below reads
     * baiduMap right after this choice.
     */
    public void init(Context context, MapV mapView) {
        this.mapView = mapView;
        if (mapView instanceof MapView) {
            baiduMap = ((MapView) mapView).getMap();
        } else if (mapView instanceof TextureMapView) {
            baiduMap = ((TextureMapView) mapView).getMap();
        }
        // Rotation gestures are turned off for every map this class sets up.
        baiduMap.getUiSettings().setRotateGesturesEnabled(false);
        // Each call creates a fresh list, so calling init again drops all registered location
        // listeners.
        locationListeners = new ArrayList<>();
    }

    public MyMarker addMarker(MyLatLng myLatLng, int resId) {
        MyBitmapDescriptor myBitmapDescriptor = new MyBitmapDescriptor(resId);
        MyMarkerOptions myMarkerOptions = new MyMarkerOptions();
        myMarkerOptions.setPosition(myLatLng);
        myMarkerOptions.setIcon(myBitmapDescriptor);

        return addMarker(myMarkerOptions);
    }

    public MyMarker addMarker(MyMarkerOptions myMarkerOptions) {
        MyMarker myMarker = new MyMarker();
        // A marker needs an icon: without one nothing is added to the map and null is returned.
        if (myMarkerOptions.markerOptions.getIcon() != null) {
            myMarker.marker = (Marker) baiduMap.addOverlay(myMarkerOptions.markerOptions);
            myMarker.raise();

            myMarkerOptions.getPosition();
            return myMarker;
        } else {
            return null;
        }
    }

    public BaiduMap getBaiduMap() {
        return baiduMap;
    }

    public void destroy() {
        if (locationClient != null) {
            // Stops periodic fixes before the view is destroyed. The client is null if
            // startLocation never ran.
            locationClient.stop();
        }
        if (mapView instanceof MapView) {
            ((MapView) mapView).onDestroy();
        } else if (mapView instanceof TextureMapView) {
            ((TextureMapView) mapView).onDestroy();
        }

        // Afterwards the list is null, so setOnLocationListener must not be called until init runs
        // again.
        locationListeners.clear();
        locationListeners = null;
    }

}
