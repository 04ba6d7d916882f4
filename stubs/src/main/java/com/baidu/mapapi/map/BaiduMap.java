package com.baidu.mapapi.map;

import android.content.res.Resources;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the vendor map SDK's map (the SDK is not served by any registry; its renderer is
 * not rebuilt). Nothing is drawn: the map keeps its overlays, its status (target and zoom, the
 * zoom clamped to 4..21), the my-location data and its listeners. A status update, animated or
 * not, is applied at once between the status listener's start and finish. The map counts as
 * loaded after its view's first layout. With nothing drawn there is nothing to tap and no frame,
 * so the click and frame listeners are only kept.
 */
public class BaiduMap {
    static final float MIN_ZOOM = 4f;
    static final float MAX_ZOOM = 21f;

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Overlay> overlays = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus(new LatLng(0, 0), 12f);
    private MyLocationData locationData;
    private boolean myLocationEnabled;
    private boolean loaded;
    private OnMapClickListener mapClickListener;
    private OnMapDrawFrameCallback drawFrameCallback;
    private OnMapLoadedCallback loadedCallback;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeStart(mapStatus);
        }
        // a view not laid out yet is taken as filling the screen
        int width = view.getWidth() > 0 ? view.getWidth() : Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = view.getHeight() > 0 ? view.getHeight() : Resources.getSystem().getDisplayMetrics().heightPixels;
        mapStatus = update.applyTo(mapStatus, width, height);
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChange(mapStatus);
            statusChangeListener.onMapStatusChangeFinish(mapStatus);
        }
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    /** Stand-in only: the overlays now on the map, in the order they were added (nothing draws them). */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only stored, never read here; in the SDK this turns the drawn my-location layer on or
        // off.
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    /** Called by the map view after each layout. */
    void onLayout() {
        if (!loaded) {
            loaded = true;
            if (loadedCallback != null) {
                loadedCallback.onMapLoaded();
            }
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapDrawFrameCallback(OnMapDrawFrameCallback callback) {
        drawFrameCallback = callback;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapDrawFrameCallback {
        void onMapDrawFrame(GL10 gl10, MapStatus mapStatus);

        void onMapDrawFrame(MapStatus mapStatus);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChangeStart(MapStatus mapStatus, int reason);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }
}
