package com.baidu.navisdk.model.modelfactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the vendor navigation SDK's model registry (the SDK is not served by any registry):
 * models by name; "RoutePlanModel" is there from the start.
 */
public class ModelFactory {
    private static final ModelFactory INSTANCE = new ModelFactory();

    public final Map<String, Object> models = new HashMap<>();

    private ModelFactory() {
        models.put("RoutePlanModel", new RoutePlanModel());
    }

    public static ModelFactory getInstance() {
        return INSTANCE;
    }

    public Object getModel(String name) {
        return models.get(name);
    }
}
