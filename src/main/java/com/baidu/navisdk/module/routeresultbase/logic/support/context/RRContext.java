/*
 * Gives a page two public lookup tables: models, built on demand by the model center, and
 * services, which must be put into the map beforehand.
 */
package com.baidu.navisdk.module.routeresultbase.logic.support.context;

import java.util.HashMap;
import java.util.Map;

/**
 * Context base of the route-result pages: reaches the page's models through its model center, and the
 * services that the page's owner registers in {@link #services} by their interface.
 */
public abstract class RRContext {

    public ModelCenter modelCenter = new ModelCenter();

    public Map<Class<?>, Object> services = new HashMap<>();

    public ModelCenter getModelCenter() {
        return modelCenter;
    }

    /**
     * Null when no service is registered for the class.
     */
    public <T> T getService(Class<T> clz) {
        // A missing key gives null, which cast passes through; an object registered under a class
        // it does not implement makes cast throw ClassCastException.
        return clz.cast(services.get(clz));
    }
}
