/*
 * Only a constructor that passes context and config up to UiComponent, kept public with two
 * arguments because reflection builds components that way.
 */
package com.baidu.navisdk.commute.ui.component.screen;

import androidx.annotation.NonNull;

import com.baidu.navisdk.commute.context.CommuteContext;
import com.baidu.navisdk.commute.ui.component.UiComponent;
import com.baidu.navisdk.commute.ui.config.ComponentConfig;

public class NaviSettingComponent extends UiComponent {

    public NaviSettingComponent(@NonNull CommuteContext context, @NonNull ComponentConfig config) {
        super(context, config);
    }
}
