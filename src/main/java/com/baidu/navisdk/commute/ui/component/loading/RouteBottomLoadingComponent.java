/*
 * Empty UiComponent subclass that only passes its context and config to UiComponent.
 */
package com.baidu.navisdk.commute.ui.component.loading;

import androidx.annotation.NonNull;

import com.baidu.navisdk.commute.context.CommuteContext;
import com.baidu.navisdk.commute.ui.component.UiComponent;
import com.baidu.navisdk.commute.ui.config.ComponentConfig;

public class RouteBottomLoadingComponent extends UiComponent {

    /**
     * ComponentCenter looks up this exact (CommuteContext, ComponentConfig) signature by
     * reflection.
     */
    public RouteBottomLoadingComponent(@NonNull CommuteContext context,
                                 @NonNull ComponentConfig config) {
        super(context, config);
    }
}
