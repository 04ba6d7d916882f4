/*
 * Base for groups of map overlays. A subclass supplies OverlayOptions through buildOptions;
 * addOverlays puts them on the BaiduMap and keeps the returned overlays, clearOverlays removes
 * them, and zoomToFit moves the camera to bound them. optionsList and overlays are the shared
 * state between these calls; after addOverlays they hold one overlay per option. Every method does
 * nothing when no map was given. The class declares marker and polyline click listener interfaces
 * but leaves their methods to subclasses.
 */
package com.fennovel.baidu.utils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {
    public BaiduMap baiduMap = null;

    public List<OverlayOptions> optionsList = null;
    public List<Overlay> overlays = null;

    public OverlayManager(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
        // The field initialisers leave both lists null, so these checks always create fresh lists.
        if (this.optionsList == null) {
            this.optionsList = new ArrayList<>();
        }
        if (this.overlays == null) {
            this.overlays = new ArrayList<>();
        }
    }

    public abstract List<OverlayOptions> buildOptions();

    public final void addOverlays() {
        if (baiduMap == null) {
            return;
        }
        // Clearing first removes overlays from an earlier call, so repeated calls replace the
        // overlays rather than duplicate them.
        clearOverlays();
        List<OverlayOptions> options = buildOptions();
        // A null from buildOptions leaves nothing on the map after the clear.
        if (options != null) {
            optionsList.addAll(options);
        }
        for (OverlayOptions option : optionsList) {
            overlays.add(baiduMap.addOverlay(option));
        }
    }

    public final void clearOverlays() {
        if (baiduMap == null) {
            return;
        }
        // Each overlay is removed from the map before its reference is dropped; clearing the lists
        // alone would leave it drawn.
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        optionsList.clear();
        overlays.clear();
    }

    public void zoomToFit() {
        if (baiduMap == null) {
            return;
        }
        // With no overlays the camera stays unchanged.
        if (overlays.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int i = 0; i < overlays.size(); i++) {
                Overlay overlay = overlays.get(i);
                // Markers add their position, polylines every vertex and circles only their
                // centre; any other overlay type adds nothing.
                if (overlay instanceof Marker) {
                    builder.include(((Marker) overlay).getPosition());
                } else if (overlay instanceof Polyline) {
                    List<LatLng> latLngList = ((Polyline) overlay).getPoints();
                    for (LatLng point : latLngList) {
                        builder.include(point);
                    }
                } else if (overlay instanceof Circle) {
                    builder.include(((Circle) overlay).getCenter());
                }
            }
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }
}
