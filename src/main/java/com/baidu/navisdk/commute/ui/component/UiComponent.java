/*
 * Shared base for the commute page components. Each one holds the page context and its own config.
 * Both are set once through the two-argument constructor, which every subclass must pass on
 * unchanged.
 */
package com.baidu.navisdk.commute.ui.component;

import androidx.annotation.NonNull;

import com.baidu.navisdk.commute.context.CommuteContext;
import com.baidu.navisdk.commute.ui.config.ComponentConfig;

/**
 * Base of the commute page's components. ComponentCenter builds each one by reflection through a
 * public (CommuteContext, ComponentConfig) constructor.
 */
public abstract class UiComponent {

    public CommuteContext context;

    public ComponentConfig config;

    public UiComponent(@NonNull CommuteContext context, @NonNull ComponentConfig config) {
        this.context = context;
        this.config = config;
    }
}
