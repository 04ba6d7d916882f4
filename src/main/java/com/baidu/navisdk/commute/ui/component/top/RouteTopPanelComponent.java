/*
 * A UiComponent subclass whose constructor only hands context and config up, keeping the public
 * signature that reflective construction needs.
 */
package com.baidu.navisdk.commute.ui.component.top;

import androidx.annotation.NonNull;

import com.baidu.navisdk.commute.context.CommuteContext;
import com.baidu.navisdk.commute.ui.component.UiComponent;
import com.baidu.navisdk.commute.ui.config.ComponentConfig;

public class RouteTopPanelComponent extends UiComponent {

    public RouteTopPanelComponent(@NonNull CommuteContext context, @NonNull ComponentConfig config) {
        super(context, config);
    }
}
