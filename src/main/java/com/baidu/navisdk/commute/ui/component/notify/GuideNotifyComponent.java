/*
 * A bare UiComponent subclass: its constructor hands context and config up untouched and keeps the
 * public signature that reflection calls.
 */
package com.baidu.navisdk.commute.ui.component.notify;

import androidx.annotation.NonNull;

import com.baidu.navisdk.commute.context.CommuteContext;
import com.baidu.navisdk.commute.ui.component.UiComponent;
import com.baidu.navisdk.commute.ui.config.ComponentConfig;

public class GuideNotifyComponent extends UiComponent {

    public GuideNotifyComponent(@NonNull CommuteContext context, @NonNull ComponentConfig config) {
        super(context, config);
    }
}
