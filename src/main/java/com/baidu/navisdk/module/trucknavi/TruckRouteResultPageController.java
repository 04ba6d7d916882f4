/*
 * Process-wide controller for the truck route result page, built on BaseRouteResultPage with the
 * truck route model as its third type argument. One instance is created lazily and shared, and it
 * exposes the inherited activity and a map layer slot that other code fills in.
 */
package com.baidu.navisdk.module.trucknavi;

import android.app.Activity;

import com.baidu.navisdk.module.routeresultbase.BaseRouteResultPage;
import com.baidu.navisdk.module.trucknavi.logic.maplayer.TruckRouteMapLayer;
import com.baidu.navisdk.module.trucknavi.model.TruckRouteResultModel;

public class TruckRouteResultPageController  extends BaseRouteResultPage<Object, Object, TruckRouteResultModel> {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    public static volatile TruckRouteResultPageController instance;

    public TruckRouteResultPageController() {
        super(3);
    }

    public static TruckRouteResultPageController getInstance(){
        if(instance == null){
            synchronized (TruckRouteResultPageController.class) {
                // Second null check inside the lock stops two threads that both passed the outer
                // check from creating two instances.
                if (instance == null) {
                    instance = new TruckRouteResultPageController();
                }
            }
        }
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public String getPageName() {
        return "TruckRouteResultPageController";
    }


    /**
     * Stays null until outside code assigns it; readers must check before use.
     */
    public TruckRouteMapLayer mapLayer = null;

}
