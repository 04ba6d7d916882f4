/*
 * Component for the center area that exposes a CenterPanel and is built through the same
 * two-argument constructor as every other UiComponent.
 */
package com.baidu.navisdk.commute.ui.component.center;

import androidx.annotation.NonNull;

import com.baidu.navisdk.commute.context.CommuteContext;
import com.baidu.navisdk.commute.ui.component.UiComponent;
import com.baidu.navisdk.commute.ui.config.ComponentConfig;
import com.baidu.navisdk.commute.ui.panel.center.CenterPanel;

public class CenterComponent extends UiComponent{

    /**
     * Not assigned in this class, so getPanel returns null until other code stores a panel here.
     */
    public CenterPanel panel;

    public CenterComponent(@NonNull CommuteContext context,
                           @NonNull ComponentConfig config) {
        super(context, config);
    }

    public CenterPanel getPanel(){
        return panel;
    }
}
