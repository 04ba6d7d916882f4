/*
 * Carries layout sizes for the commute panels as static fields, together with the page type
 * currently shown. CommuteUiController reads and writes the page type, and treats page 2 as the
 * commute page.
 */
package com.baidu.navisdk.commute.model;

import com.baidu.navisdk.module.routeresultbase.view.RouteResultPanelBase;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description: 通勤版UI相关数据结构类
 */
public class CommuteUiModel extends RouteResultPanelBase {

    /**
     * These are static and non-final, so a change is seen by every instance. The code does not
     * state their units.
     */
    public static int gapSmall = 14;
    public static int titleHeight = 41;
    public static int panelWidth = 270;
    public static int panelHeight = 328;

    public static int cardWidth = 130;
    public static int cardHeight = 130;
    public static int offsetY = 0;
    public static int minSheetHeight = 285;
    public static int midSheetHeight = 285;
    public static int maxSheetHeight = 285;

    public static int iconSize = 23;

    /**
     * CommutePageType is kept only in source and lists no values, so any int is accepted at
     * runtime.
     */
    @CommutePageType
    public int currentPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(@CommutePageType int currentPage) {
        this.currentPage = currentPage;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CommutePageType {
    }

}
