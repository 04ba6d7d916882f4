/*
 * Creates one instance per class lazily and caches it, so every caller asking for the same class
 * gets the same object back.
 */
package com.baidu.navisdk.module.routeresultbase.logic.support.context;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one model per class for a page; a model is made on first request through its public
 * no-argument constructor.
 */
public class ModelCenter {

    private final Map<Class<?>, Object> models = new HashMap<>();

    /**
     * Null when the class cannot be instantiated that way.
     */
    public synchronized <T> T getModel(Class<T> clz) {
        // The whole call is synchronized, so two concurrent first requests for one class cannot
        // each build a separate model.
        Object model = models.get(clz);
        if (model == null) {
            try {
                model = clz.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // A failed construction is not cached, so the next request for that class tries
                // again.
                return null;
            }
            models.put(clz, model);
        }
        return clz.cast(model);
    }
}
