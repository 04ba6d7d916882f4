package com.baidu.navisdk.module.routeresultbase.view;

import com.baidu.navisdk.module.routeresultbase.model.RouteResultModel;

/**
 * 诱导模块 model 基类
 */
public abstract class RouteResultPanelBase extends RouteResultModel {
}
