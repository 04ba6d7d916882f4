/*
 * Builds the static layout of the commute page once per instance. The layout is one Page with four
 * panels and seventeen component configs, and each config is bound to exactly one panel.
 * initConfig creates two factories. They register each panel by name and each config both by name
 * and by class, and the bind helpers then link parent and child in both directions.
 * getComponentConfig runs initConfig lazily and answers lookups by class, which is how
 * ComponentCenter finds the config for a requested component type.
 */
package com.baidu.navisdk.commute.ui.config;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.baidu.navisdk.commute.ui.component.center.CenterComponent;
import com.baidu.navisdk.commute.ui.component.addrselect.AddrSelectorComponent;
import com.baidu.navisdk.commute.ui.component.addrsetting.AddrSettingComponent;
import com.baidu.navisdk.commute.ui.component.distance.DistanceErrorComponent;
import com.baidu.navisdk.commute.ui.component.level.LevelComponent;
import com.baidu.navisdk.commute.ui.component.loading.GuideBottomLoadingComponent;
import com.baidu.navisdk.commute.ui.component.loading.GuideTopLoadingComponent;
import com.baidu.navisdk.commute.ui.component.loading.RouteBottomLoadingComponent;
import com.baidu.navisdk.commute.ui.component.notify.GuideNotifyComponent;
import com.baidu.navisdk.commute.ui.component.routetab.GuideTabComponent;
import com.baidu.navisdk.commute.ui.component.routetab.RouteTabComponent;
import com.baidu.navisdk.commute.ui.component.screen.NaviSettingComponent;
import com.baidu.navisdk.commute.ui.component.top.GuideTopPanelComponent;
import com.baidu.navisdk.commute.ui.component.top.RouteTopPanelComponent;
import com.baidu.navisdk.commute.ui.component.ugc.UgcEventComponent;
import com.baidu.navisdk.commute.ui.component.ugc.UgcReportComponent;
import com.baidu.navisdk.commute.ui.component.yellowtips.SingleYellowTipsComponent;
import com.baidu.navisdk.commute.ui.component.UiComponent;
import com.baidu.navisdk.util.common.LogUtil;

public class PageConfig {

    public Page page;

    /**
     * Volatile and set only after every map is filled. A thread that reads true without the lock
     * therefore also sees the filled maps.
     */
    public volatile boolean initialized;

    /**
     * Panels keyed by name. The only writer is PanelFactory.
     */
    public ArrayMap<String, Panel> panelMap;
    public ArrayMap<String, ComponentConfig> componentConfigMap;
    /**
     * Configs keyed by their component class. Every class registered in initConfig is distinct, so
     * no entry overwrites another.
     */
    public ArrayMap<Class, ComponentConfig> componentClassMap;

    public PanelFactory panelFactory;
    public ComponentConfigFactory componentFactory;

    public PageConfig() {
        componentConfigMap = new ArrayMap<>();
        componentClassMap = new ArrayMap<>();
        panelMap = new ArrayMap<>();
    }

    /**
     * Synchronized, and it returns early once initialized, so the layout is built only once.
     */
    public synchronized void initConfig() {
        long start = 0;
        if (LogUtil.LOGGABLE) {
            start = System.currentTimeMillis();
            LogUtil.e("PageConfig", "initConfig --> isInitialed = " + initialized);
        }
        if (initialized) {
            return;
        }
        page = new Page("CommutePage");
        panelFactory = new PanelFactory();
        componentFactory = new ComponentConfigFactory();
        // All four panels are created enabled. Each is new here because panelMap starts empty.
        Panel topPanel = panelFactory.getOrCreatePanel("CommuteTopPanel", true);
        Panel centerPanel = panelFactory.getOrCreatePanel("CommuteCenterPanel", true);
        Panel bottomPanel = panelFactory.getOrCreatePanel("CommuteBottomPanel", true);
        Panel screenPanel = panelFactory.getOrCreatePanel("CommuteScreenPanel", true);
        // Each call registers the config in both maps at once, before any binding happens. All
        // seventeen configs are created enabled.
        ComponentConfig guideTopPanel = componentFactory.getOrCreateComponentConfig("CommuteGuideTopPanelComponent", GuideTopPanelComponent.class, true);
        ComponentConfig routeTopPanel = componentFactory.getOrCreateComponentConfig("CommuteRouteTopPanelComponent", RouteTopPanelComponent.class, true);
        ComponentConfig singleYellowTips = componentFactory.getOrCreateComponentConfig("CommuteSingleYellowTipsComponent", SingleYellowTipsComponent.class, true);
        ComponentConfig levelManager = componentFactory.getOrCreateComponentConfig("CommuteLevelComponent", LevelComponent.class, true);
        ComponentConfig guideCenterPanelComponent = componentFactory.getOrCreateComponentConfig("CommuteGuideCenterPanelComponent", CenterComponent.class, true);
        ComponentConfig topLoading = componentFactory.getOrCreateComponentConfig("CommuteGuideTopLoadingComponent", GuideTopLoadingComponent.class, true);
        ComponentConfig routeTabComponent = componentFactory.getOrCreateComponentConfig("CommuteRouteTabComponent", RouteTabComponent.class, true);
        ComponentConfig ugTab = componentFactory.getOrCreateComponentConfig("CommuteGuideTabComponent", GuideTabComponent.class, true);
        ComponentConfig guideBottomLoadingComponent = componentFactory.getOrCreateComponentConfig("CommuteGuideBottomLoadingComponent", GuideBottomLoadingComponent.class, true);
        ComponentConfig routeLoadingComponent = componentFactory.getOrCreateComponentConfig("CommuteRouteBottomLoadingComponent", RouteBottomLoadingComponent.class, true);
        ComponentConfig uiNavigateNotifyComponent = componentFactory.getOrCreateComponentConfig("CommuteGuideNotifyComponent", GuideNotifyComponent.class, true);
        ComponentConfig ugcEventComponent = componentFactory.getOrCreateComponentConfig("CommuteUgcEventComponent", UgcEventComponent.class, true);
        ComponentConfig ugcReportComponent = componentFactory.getOrCreateComponentConfig("CommuteUgcReportComponent", UgcReportComponent.class, true);
        ComponentConfig naviSettingComponent = componentFactory.getOrCreateComponentConfig("CommuteNaviSettingComponent", NaviSettingComponent.class, true);
        ComponentConfig addrSettingComponent = componentFactory.getOrCreateComponentConfig("CommuteAddrSettingComponent", AddrSettingComponent.class, true);
        ComponentConfig addrSelectorComponent = componentFactory.getOrCreateComponentConfig("CommuteAddrSelectorComponent", AddrSelectorComponent.class, true);
        ComponentConfig distanceErrComponent = componentFactory.getOrCreateComponentConfig("CommuteDistanceErrorComponent", DistanceErrorComponent.class, true);

        // The page's LinkedHashMap keeps the insertion order top, center, bottom, screen.
        bindPanelToPage(topPanel, page);
        bindPanelToPage(centerPanel, page);
        bindPanelToPage(bottomPanel, page);
        bindPanelToPage(screenPanel, page);

        // Each bind both adds the config to the panel's map and points the config's panel field
        // back at that panel. For example, routeTopPanel ends up in topPanel.componentMap with
        // panel set to topPanel.
        bindComponentToPanel(routeTopPanel, topPanel);
        bindComponentToPanel(topLoading, topPanel);

        // The guide top panel component is bound to the center panel, not to topPanel.
        bindComponentToPanel(guideTopPanel, centerPanel);
        bindComponentToPanel(levelManager, centerPanel);
        bindComponentToPanel(guideCenterPanelComponent, centerPanel);
        bindComponentToPanel(singleYellowTips, centerPanel);

        bindComponentToPanel(routeTabComponent, bottomPanel);
        bindComponentToPanel(ugTab, bottomPanel);
        bindComponentToPanel(routeLoadingComponent, bottomPanel);
        bindComponentToPanel(guideBottomLoadingComponent, bottomPanel);
        // The screen panel receives seven configs, the most of any panel.
        bindComponentToPanel(uiNavigateNotifyComponent, screenPanel);
        bindComponentToPanel(naviSettingComponent, screenPanel);
        bindComponentToPanel(ugcEventComponent, screenPanel);
        bindComponentToPanel(ugcReportComponent, screenPanel);
        bindComponentToPanel(addrSettingComponent, screenPanel);
        bindComponentToPanel(distanceErrComponent, screenPanel);
        bindComponentToPanel(addrSelectorComponent, screenPanel);

        // Set last so that readers never see true while the maps are still partly built.
        initialized = true;

        if (LogUtil.LOGGABLE) {
            LogUtil.e("PageConfig", "initConfig --> init config end, mPage = " + page);
            long cost = System.currentTimeMillis() - start;
            LogUtil.e("PageConfig", "initConfig --> init config cost " + cost + "ms!!!");
        }
    }

    /**
     * For example, CenterComponent.class maps to the config named
     * CommuteGuideCenterPanelComponent. A class that was never registered returns null.
     */
    public ComponentConfig getComponentConfig(Class clz) {
        if (!initialized) {
            initConfig();
        }
        return componentClassMap.get(clz);
    }

    /**
     * Links both ways so that a panel reaches its page and the page reaches the panel by name.
     */
    private void bindPanelToPage(@NonNull Panel panel, @NonNull Page page) {
        page.addPanel(panel);
        panel.page = page;
    }

    /**
     * Same two-way link as bindPanelToPage, one level down.
     */
    private void bindComponentToPanel(@NonNull ComponentConfig component, @NonNull Panel panel) {
        panel.addComponent(component);
        component.panel = panel;
    }

    public class ComponentConfigFactory {

        private ComponentConfigFactory() {
        }

        /**
         * Get-or-create by name. When the name already exists, the stored config is returned, clz
         * and enable are ignored, and componentClassMap is left unchanged.
         */
        public ComponentConfig getOrCreateComponentConfig(String name, Class<? extends UiComponent> clz, boolean enable) {
            ComponentConfig component = componentConfigMap.get(name);
            if (component == null) {
                component = new ComponentConfig(name, clz, enable);
                componentConfigMap.put(name, component);
                componentClassMap.put(clz, component);
            }
            return component;
        }
    }

    public class PanelFactory {

        private PanelFactory() {
        }

        /**
         * Get-or-create by name. When the panel already exists, the enable argument is ignored.
         */
        public Panel getOrCreatePanel(String name, boolean enable) {
            Panel panel = panelMap.get(name);
            if (panel == null) {
                panel = new Panel(name, enable);
                panelMap.put(name, panel);
            }
            return panel;
        }
    }
}
