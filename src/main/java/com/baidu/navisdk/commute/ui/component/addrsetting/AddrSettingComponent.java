/*
 * Adds no state or behavior to UiComponent; the constructor only forwards context and config,
 * keeping the public two-argument shape reflection looks for.
 */
package com.baidu.navisdk.commute.ui.component.addrsetting;

import androidx.annotation.NonNull;

import com.baidu.navisdk.commute.context.CommuteContext;
import com.baidu.navisdk.commute.ui.component.UiComponent;
import com.baidu.navisdk.commute.ui.config.ComponentConfig;

public class AddrSettingComponent extends UiComponent {

    public AddrSettingComponent(@NonNull CommuteContext context, @NonNull ComponentConfig config) {
        super(context, config);
    }
}
