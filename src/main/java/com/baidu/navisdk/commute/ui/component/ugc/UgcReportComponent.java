/*
 * Only forwards context and config to UiComponent; the public two-argument constructor must stay
 * as it is for reflection to create the component.
 */
package com.baidu.navisdk.commute.ui.component.ugc;

import androidx.annotation.NonNull;

import com.baidu.navisdk.commute.context.CommuteContext;
import com.baidu.navisdk.commute.ui.component.UiComponent;
import com.baidu.navisdk.commute.ui.config.ComponentConfig;

public class UgcReportComponent extends UiComponent {

    public UgcReportComponent(@NonNull CommuteContext context, @NonNull ComponentConfig config) {
        super(context, config);
    }
}
