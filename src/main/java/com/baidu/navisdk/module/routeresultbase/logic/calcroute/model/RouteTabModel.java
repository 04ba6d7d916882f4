/*
 * Holds untyped route-preference tab entries in a list and prints them through toString.
 */
package com.baidu.navisdk.module.routeresultbase.logic.calcroute.model;

import java.util.ArrayList;

public class RouteTabModel {

    public ArrayList<Object> tabInfos;

    @Override
    public String toString() {
        return "RouteTabModel{" +
                "mTabInfos=" + tabInfos +
                "}";
    }
}
