/*
 * Builds map overlay items for long-distance markers and checks the per-level factor tables. A
 * marker's title is its point written as "x,y", and LongDistanceData.pointOf parses that title, so
 * a point survives the trip through buildViewMarker and back. The shared application context is
 * set before each test because the markers take their views and drawables from it.
 */
package com.baidu.navisdk.module.routeresultbase.logic.longdistance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Bundle;

import com.baidu.baidunavis.maplayer.MapOverlayItem;
import com.baidu.navisdk.framework.AppContextProvider;
import com.baidu.navisdk.module.routeresultbase.view.support.module.longdistance.MeteorBubbleView;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class LongDistanceMarkersTest {
    /**
     * Going by the assertions, the constructor takes y first: this point has x 116.404 and y
     * 39.915, and its title reads "116.404,39.915".
     */
    private final GeoPoint position = new GeoPoint(39.915, 116.404);

    @Before
    public void setUp() {
        AppContextProvider.getInstance().context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void bubbleMarkerTagLeadsBackToItsPoint() {
        MeteorBubbleView bubble = new MeteorBubbleView(RuntimeEnvironment.getApplication());
        bubble.setText("晴 25°");
        // The bubble view becomes the marker drawable, and the item's first click rectangle spans
        // it, with its right edge equal to the bubble's width.
        MapOverlayItem item = LongDistanceMarkers.buildViewMarker(bubble, position, false, 0.5f, 1f);
        assertEquals("116.404,39.915", item.getTitle());
        GeoPoint back = LongDistanceData.getInstance().pointOf(item);
        assertEquals(116.404, back.getX(), 0);
        assertEquals(39.915, back.getY(), 0);
        assertEquals(1, item.mask);
        assertNotNull(item.marker);
        assertEquals(bubble.getWidth(), item.clickRects.get(0).getInt("r"));

        LongDistanceData data = LongDistanceData.getInstance();
        // parsePoint needs exactly two numeric parts: three parts, words or an empty string give
        // null rather than an exception.
        assertNull(data.parsePoint("1,2,3"));
        assertNull(data.parsePoint("east,north"));
        assertNull(data.parsePoint(""));
    }

    @Test
    public void typedMarkersTakeTheirLevelsAnchorAndClickPadding() {
        // Type 1 has a vertically centred anchor, an empty uid, no click padding and a
        // 16-pixel-wide drawable. Type 3 is anchored at its bottom centre, padded 18 right and 26
        // bottom, and carries the point as its title. Type 4 gives no marker at all.
        MapOverlayItem city = LongDistanceMarkers.createTypedMarker(1, position);
        assertEquals(0.5f, city.anchorY, 0);
        assertEquals("", city.uid);
        assertEquals(0, city.clickRects.get(0).getInt("r"));
        assertEquals(16, city.marker.getBounds().width());

        MapOverlayItem service = LongDistanceMarkers.createTypedMarker(3, position);
        assertEquals(0.5f, service.anchorX, 0);
        assertEquals(1f, service.anchorY, 0);
        assertEquals("service", service.uid);
        assertEquals("116.404,39.915", service.getTitle());
        Bundle pad = service.clickRects.get(0);
        assertEquals(18, pad.getInt("r"));
        assertEquals(26, pad.getInt("b"));

        assertNull(LongDistanceMarkers.createTypedMarker(4, position));
    }

    @Test
    public void factorTablesByLevel() {
        // Each factor is looked up by level and a boolean. A combination the tables lack, such as
        // size at level 3 without the flag or base at level 5, gives 0 instead of failing.
        assertEquals(0.93f, LongDistanceMarkers.getSizeFactor(1, true), 0);
        assertEquals(0.79f, LongDistanceMarkers.getSizeFactor(1, false), 0);
        assertEquals(0.49f, LongDistanceMarkers.getSizeFactor(4, true), 0);
        assertEquals(0.05f, LongDistanceMarkers.getOffsetFactor(2, false), 0);
        assertEquals(0f, LongDistanceMarkers.getOffsetFactor(4, false), 0);
        assertEquals(1.1f, LongDistanceMarkers.getGrowFactor(2, true), 0);
        assertEquals(1.03f, LongDistanceMarkers.getGrowFactor(1, false), 0);
        assertEquals(1.05f, LongDistanceMarkers.getBaseFactor(2, false), 0);
        assertEquals(1.04f, LongDistanceMarkers.getBaseFactor(1, true), 0);
        assertEquals(0f, LongDistanceMarkers.getSizeFactor(3, false), 0);
        assertEquals(0f, LongDistanceMarkers.getBaseFactor(5, false), 0);
    }
}
