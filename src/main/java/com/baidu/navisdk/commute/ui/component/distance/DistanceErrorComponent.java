/*
 * A UiComponent subclass with no members of its own; its constructor hands context and config to
 * the base in the form reflection expects.
 */
package com.baidu.navisdk.commute.ui.component.distance;

import androidx.annotation.NonNull;

import com.baidu.navisdk.commute.context.CommuteContext;
import com.baidu.navisdk.commute.ui.component.UiComponent;
import com.baidu.navisdk.commute.ui.config.ComponentConfig;

public class DistanceErrorComponent extends UiComponent {

    public DistanceErrorComponent(@NonNull CommuteContext context, @NonNull ComponentConfig config) {
        super(context, config);
    }
}
