/*
 * Plain JUnit tests of the commute page layout and of a ComponentCenter built from it. The first
 * test pins the panel and component order that initConfig sets up, and checks that a component's
 * config links back to its panel. The second checks that ComponentCenter returns one instance per
 * enabled component class, carrying the shared context and that component's own config. It returns
 * null for a disabled class and for a class without a config.
 */
package com.baidu.navisdk.commute.ui.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.baidu.navisdk.commute.context.CommuteContext;
import com.baidu.navisdk.commute.ui.component.ComponentCenter;
import com.baidu.navisdk.commute.ui.component.UiComponent;
import com.baidu.navisdk.commute.ui.component.center.CenterComponent;
import com.baidu.navisdk.commute.ui.component.level.LevelComponent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class PageConfigTest {

    @Test
    public void pageHoldsItsPanelsAndComponents() {
        PageConfig config = new PageConfig();
        config.initConfig();
        assertEquals(Arrays.asList("CommuteTopPanel", "CommuteCenterPanel", "CommuteBottomPanel", "CommuteScreenPanel"),
                new ArrayList<>(config.page.panels.keySet()));
        assertEquals(Arrays.asList("CommuteGuideTopPanelComponent", "CommuteLevelComponent",
                        "CommuteGuideCenterPanelComponent", "CommuteSingleYellowTipsComponent"),
                new ArrayList<>(config.page.panels.get("CommuteCenterPanel").componentMap.keySet()));
        // Seventeen component configs exist in all, across every panel.
        assertEquals(17, config.componentConfigMap.size());
        ComponentConfig center = config.getComponentConfig(CenterComponent.class);
        assertEquals("CommuteGuideCenterPanelComponent", center.name);
        // A component config points back to the panel that holds it.
        assertEquals("CommuteCenterPanel", center.panel.name);
    }

    @Test
    public void componentCenterBuildsEachEnabledComponentOnce() {
        PageConfig config = new PageConfig();
        CommuteContext context = new CommuteContext();
        ComponentCenter components = new ComponentCenter(context, config);
        // Level is disabled only after the center exists, and it still must not be built.
        config.getComponentConfig(LevelComponent.class).enabled = false;

        for (ComponentConfig c : config.componentConfigMap.values()) {
            UiComponent component = components.getComponent(c.componentClass);
            if (!c.enabled) {
                assertNull(component);
                continue;
            }
            // Each enabled class yields an instance of itself that carries the center's context
            // and its own config.
            assertTrue(c.componentClass.isInstance(component));
            assertSame(context, component.context);
            assertSame(c, component.config);
            // A second request returns the same object, so each component is built only once.
            assertSame(component, components.getComponent(c.componentClass));
        }
        // The base UiComponent has no config, so it gives null rather than an error.
        assertNull(components.getComponent(UiComponent.class));
    }
}
