/*
 * Builds map overlay markers for the long-distance route view and supplies per-level numeric
 * factors. buildViewMarker renders an Android view into a bitmap marker, with click rectangles
 * chosen by bubble view type. createTypedMarker makes fixed-drawable dot markers for levels 1, 2,
 * 3 and 5. Both pass the input point through MapLayerManager's convertPoint and then
 * convertCoords, and both tag markers with the unconverted x,y text that
 * LongDistanceData.parsePoint reads. The four factor methods are plain lookups by level and a
 * boolean.
 */
package com.baidu.navisdk.module.routeresultbase.logic.longdistance;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import com.baidu.baidunavis.maplayer.MapLayerManager;
import com.baidu.baidunavis.maplayer.MapOverlayItem;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.navisdk.R;
import com.baidu.navisdk.module.routeresultbase.view.support.module.longdistance.MeteorBubbleView;
import com.baidu.navisdk.module.routeresultbase.view.support.module.longdistance.view.CarPassWeatherView;
import com.baidu.navisdk.module.routeresultbase.view.support.module.longdistance.view.ContentBubbleView;
import com.baidu.navisdk.module.routeresultbase.view.support.module.longdistance.view.DetailBubbleView;
import com.baidu.navisdk.module.routeresultbase.view.support.module.longdistance.view.SummaryBubbleView;
import com.baidu.navisdk.module.routeresultbase.view.support.module.longdistance.view.WeatherBubbleView;
import com.baidu.navisdk.ui.util.DrawableUtils;
import com.baidu.navisdk.ui.util.ResourceUtils;

public class LongDistanceMarkers {
    /**
     * 构造 图层item
     */
    public static MapOverlayItem buildViewMarker(View view, GeoPoint position, boolean isSelected, float xAnchor, float yAnchor) {
        if (view == null || position == null) return null;
        MapOverlayItem item = null;
        // The converted point's y is passed to convertCoords before its x. The tag is built from
        // the original position, so it keeps the caller's coordinates.
        GeoPoint converted = MapLayerManager.getInstance().convertPoint(position);
        GeoPoint point = MapLayerManager.getInstance().convertCoords(converted.getY(), converted.getX());

        String tag = position.getX() + "," + position.getY();
        if (point == null) {
            return null;
        }
        item = new MapOverlayItem(point, tag, "");
        // UNSPECIFIED measuring lets the view take its natural size. Laying it out at the origin
        // with that size gives the drawing cache a bitmap to capture.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bmp = view.getDrawingCache();
        Bundle bundle = null;
        // Detail and Summary bubbles first add a left rectangle, then their content size. The
        // other listed types return one rectangle for the selected state. Any other view leaves
        // bundle null when it is added.
        if (view instanceof ContentBubbleView) {
            ContentBubbleView contentBubbleView = (ContentBubbleView) view;
            contentBubbleView.prepare();
            bundle = contentBubbleView.getClickRectBundle(isSelected);
        } else if (view instanceof WeatherBubbleView){
            bundle = ((WeatherBubbleView)view).getClickRectBundle(isSelected);
        }else if (view instanceof DetailBubbleView){
            DetailBubbleView detailBubbleView = (DetailBubbleView)view;
            item.addClickRect(detailBubbleView.getLeftBundel());
            bundle = detailBubbleView.getContentSizeBundle();
        } else if (view instanceof CarPassWeatherView) {
            bundle = ((CarPassWeatherView) view).getClickRectBundle(isSelected);
        } else if (view instanceof MeteorBubbleView) {
            bundle = ((MeteorBubbleView) view).getClickRectBundle(isSelected);
        } else if (view instanceof SummaryBubbleView) {
            SummaryBubbleView summaryBubbleView = (SummaryBubbleView)view;
            item.addClickRect(summaryBubbleView.getLeftBundel());
            bundle = summaryBubbleView.getContentSizeBundle();
        }
        item.addClickRect(bundle);
        item.setMask((!isSelected) ? 1 : 0);
        // Mask is 1 when unselected and 0 when selected. Without a bitmap, no marker is returned.
        // The drawing cache is switched off only after a bitmap was taken.
        if (null != bmp) {
            BitmapDrawable drawable = new BitmapDrawable(bmp);
            view.setDrawingCacheEnabled(false);
            item.setMarker(drawable);
            item.setAnchor(xAnchor, yAnchor);
            return item;
        }
        return null;
    }

    /**
     * 扩大marker的点击区域: +0
     */
    public static Bundle getZeroPadding(){
        // Keys l, r, t and b hold the extra click margin on each side; here all four are 0.
        Bundle clickRect = new Bundle();
        clickRect.putInt("l",0);
        clickRect.putInt("r",0);
        clickRect.putInt("t",0);
        clickRect.putInt("b",0);
        return clickRect;
    }

    /**
     * 扩大marker的点击区域: 右18, 下26
     */
    public static Bundle getLargePadding(){
        // Same four keys, with 18 on the right and 26 at the bottom. createTypedMarker uses this
        // for the bottom-anchored levels 3 and 5.
        Bundle clickRect = new Bundle();
        clickRect.putInt("l",0);
        clickRect.putInt("r",18);
        clickRect.putInt("t",0);
        clickRect.putInt("b",26);
        return clickRect;
    }

    /**
     * 途径城市、导航路、服务区、收费站的marker
     */
    public static MapOverlayItem createTypedMarker(int level, GeoPoint position){
        if (position == null) return null;
        MapOverlayItem item = null;
        GeoPoint converted = MapLayerManager.getInstance().convertPoint(position);
        GeoPoint point = MapLayerManager.getInstance().convertCoords(converted.getY(), converted.getX());

        // Only levels 3 and 5 get an x,y tag and keep uid "service"; every other level gets an
        // empty tag and an empty uid.
        String tag = "";
        String uid = "service";
        if (level == 3) {
            tag = position.getX() + "," + position.getY();
        } else if (level == 5) {
            tag = position.getX() + "," + position.getY();
        } else {
            uid = "";
        }
        if (point == null) {
            return null;
        }
        item = new MapOverlayItem(point, tag, uid);

        // Levels 1 and 2 are dots centred on the point with zero padding. Levels 3 and 5 are
        // anchored at bottom centre, with the larger padding. Any other level, including 4,
        // returns null after the item is built.
        if (level == 1) {
            item.setAnchor(0.5f, 0.5f);
            item.setMarker(DrawableUtils.scaleDrawable(
                    ResourceUtils.getDrawable(R.drawable.nsdk_rr_pass_city_dot),1.0f));
            item.addClickRect(getZeroPadding());
            return item;
        } else if (level == 2) {
            item.setAnchor(0.5f, 0.5f);
            item.setMarker(DrawableUtils.scaleDrawable(
                    ResourceUtils.getDrawable(R.drawable.nsdk_rr_navi_road_dot),1.0f));
            item.addClickRect(getZeroPadding());
            return item;
        } else if (level == 3) {
            item.setAnchor(0.5f, 1.0f);
            item.setMarker(DrawableUtils.scaleDrawable(
                    ResourceUtils.getDrawable(R.drawable.nsdk_rr_service_dot_bg),1.0f));
            item.addClickRect(getLargePadding());
            return item;
        } else if (level == 5) {
            item.setAnchor(0.5f, 1.0f);
            item.setMarker(DrawableUtils.scaleDrawable(
                    ResourceUtils.getDrawable(R.drawable.nsdk_rr_checkpoint_dot_bg),1.0f));
            item.addClickRect(getLargePadding());
            return item;
        }

        return null;
    }

    /**
     * 按level返回marker的大小系数
     */
    public static float getSizeFactor(int level, boolean isSummary){
        // Example: level 1 gives 0.93 for a summary and 0.79 otherwise. Level 4 gives 0.49 or 1.0,
        // level 2 gives 1.0 either way, and any other level gives 0.
        if (level == 2) {
            return 1.0f;
        }
        if (level == 1) {
            return (isSummary) ? 0.93f : 0.79f;
        }
        if (level == 4) {
            if (isSummary) {
                return 0.49f;
            }
            return 1.0f;
        }
        return 0.0f;
    }

    /**
     * 按level返回锚点的偏移系数
     */
    public static float getOffsetFactor(int level, boolean isSummary){
        // Level 2 gives 0 or 0.05, and level 1 gives 0.07 or 0.15, summary first. Level 4 gives
        // 0.49 only for a summary and otherwise falls through to 0, like unknown levels.
        if (level == 2) {
            return (isSummary) ? 0.0f : 0.05f;
        }
        if (level == 1) {
            return (isSummary) ? 0.07f : 0.15f;
        }
        if (level == 4) {
            if (isSummary) {
                return 0.49f;
            }
        }
        return 0.0f;
    }

    /**
     * Level 2 gives 1.1 for a summary or 1.05 otherwise, and level 1 gives 1.04 or 1.03. Level 4
     * gives 1.0, and unknown levels give 0.
     */
    public static float getGrowFactor(int level, boolean isSummary){
        if (level == 2) {
            return (isSummary) ? 1.1f : 1.05f;
        }
        if (level == 1) {
            return (isSummary) ? 1.04f : 1.03f;
        }
        if (level == 4) {
            return 1.0f;
        }
        return 0.0f;
    }

    /**
     * Matches getGrowFactor for levels 2 and 4, but level 1 returns 1.04 whatever isTrailing is;
     * unknown levels give 0.
     */
    public static float getBaseFactor(int level, boolean isTrailing){
        if (level == 2) {
            return (isTrailing) ? 1.1f : 1.05f;
        }
        if (level == 1) {
            return 1.04f;
        }
        if (level == 4) {
            return 1.0f;
        }
        return 0.0f;
    }

}
