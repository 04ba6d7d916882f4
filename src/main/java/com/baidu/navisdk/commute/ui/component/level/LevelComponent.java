/*
 * Only forwards context and config to UiComponent; the public two-argument constructor is kept in
 * the exact form reflection builds components through.
 */
package com.baidu.navisdk.commute.ui.component.level;

import androidx.annotation.NonNull;

import com.baidu.navisdk.commute.context.CommuteContext;
import com.baidu.navisdk.commute.ui.component.UiComponent;
import com.baidu.navisdk.commute.ui.config.ComponentConfig;

public class LevelComponent extends UiComponent {

    public LevelComponent(@NonNull CommuteContext context, @NonNull ComponentConfig config) {
        super(context, config);
    }
}
