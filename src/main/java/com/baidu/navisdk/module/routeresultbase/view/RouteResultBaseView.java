/*
 * Abstract base for the route-result module views, extending RRContext and carrying a public
 * RRModuleListener field.
 */
package com.baidu.navisdk.module.routeresultbase.view;

import com.baidu.navisdk.module.routeresultbase.interfaces.RRModuleListener;
import com.baidu.navisdk.module.routeresultbase.logic.support.context.RRContext;

/**
 * 诱导模块 view 基类
 */
public abstract class RouteResultBaseView extends RRContext {
    public RRModuleListener listener;
}
