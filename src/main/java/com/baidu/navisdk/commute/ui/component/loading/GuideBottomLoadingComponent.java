/*
 * A component whose whole body is a constructor passing context and config to UiComponent, kept
 * public and two-argument so reflection can build it.
 */
package com.baidu.navisdk.commute.ui.component.loading;

import androidx.annotation.NonNull;

import com.baidu.navisdk.commute.context.CommuteContext;
import com.baidu.navisdk.commute.ui.component.UiComponent;
import com.baidu.navisdk.commute.ui.config.ComponentConfig;

public class GuideBottomLoadingComponent extends UiComponent {

    public GuideBottomLoadingComponent(@NonNull CommuteContext context, @NonNull ComponentConfig config) {
        super(context, config);
    }
}
