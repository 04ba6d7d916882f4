/*
 * Builds UI components for a page and keeps one instance per component name. getComponent runs
 * init on first use. init creates the factory only when both the context and the page config are
 * present. The factory asks PageConfig for the config of the requested class and returns null when
 * there is none or it is disabled. Otherwise it reuses the instance cached under the config's
 * name, or builds one by reflection with the shared CommuteContext and that config. A new instance
 * is cached only after it passes a type check against the requested class.
 */
package com.baidu.navisdk.commute.ui.component;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.baidu.navisdk.commute.context.CommuteContext;
import com.baidu.navisdk.commute.ui.config.ComponentConfig;
import com.baidu.navisdk.commute.ui.config.PageConfig;
import com.baidu.navisdk.util.common.LogUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ComponentCenter {
    public CommuteContext uiContext;

    public PageConfig pageConfig;

    /**
     * Volatile so that getComponent can read it without the lock. init checks it again under
     * synchronization, which keeps concurrent first calls from building two factories.
     */
    public volatile boolean initialized;

    /**
     * Holds built components keyed by ComponentConfig.name, not by class, and is only written by
     * the factory while it holds its lock.
     */
    public ArrayMap<String, UiComponent> componentMap;

    public ComponentFactory componentFactory;

    public ComponentCenter(@NonNull CommuteContext uiContext, @NonNull PageConfig pageConfig) {
        this.uiContext = uiContext;
        this.pageConfig = pageConfig;
        componentMap = new ArrayMap<>();
    }

    private void initFactory() {
        componentFactory = new ComponentFactory();
    }

    /**
     * Calling this more than once does nothing after the first call that succeeds.
     */
    public synchronized void init() {
        if (initialized) {
            return;
        }
        long start = 0;
        if (LogUtil.LOGGABLE) {
            start = System.currentTimeMillis();
            LogUtil.e("CommuteUiComponentCenter",
                    "init componentCenter --> mUiContext = " + uiContext
                            + " mPageConfig = " + pageConfig);
        }
        // With a null context or page config, initialized stays false, so a later call tries
        // again.
        if (uiContext == null || pageConfig == null) {
            return;
        }
        initFactory();
        initialized = true;
        if (LogUtil.LOGGABLE) {
            long cost = System.currentTimeMillis() - start;
            LogUtil.e("CommuteUiComponentCenter", "init componentCenter cost " + cost + "ms!!!");
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends UiComponent> T getComponent(Class<T> clz) {
        if (!initialized) {
            init();
        }
        return componentFactory.createComponent(clz);
    }

    public class ComponentFactory {

        private ComponentFactory() {
        }

        @Nullable
        public synchronized <T extends UiComponent> T createComponent(@NonNull Class<T> clz) {
            // This lookup may itself run PageConfig.initConfig the first time.
            ComponentConfig component = pageConfig.getComponentConfig(clz);
            return createComponent(component, clz);
        }

        @Nullable
        public synchronized <T extends UiComponent> T createComponent(ComponentConfig component, @NonNull Class<T> clz) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e("CommuteUiComponentCenter", "create --> clz = " + clz + " component = " + component);
            }
            // Disabled configs are never constructed or cached.
            if (component == null || !component.enabled) {
                return null;
            }
            UiComponent uiComponent = null;
            T t;
            String name = component.name;
            boolean isNew = false;
            // A hit here skips reflection entirely, so each config name yields one shared instance
            // for the life of this center.
            UiComponent cachedComponent = componentMap.get(name);
            if (cachedComponent == null) {
                try {
                    // Component classes need a public constructor taking (CommuteContext,
                    // ComponentConfig), because getConstructor only finds public ones. Each catch
                    // below logs and returns null without caching anything, so the next request
                    // tries again.
                    Constructor constructor = component.componentClass.getConstructor(CommuteContext.class, ComponentConfig.class);
                    uiComponent = (UiComponent) constructor.newInstance(uiContext, component);
                    isNew = true;
                } catch (NoSuchMethodException e) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.printException("commute ui component create NoSuchMethodException", e);
                    }
                    return null;
                } catch (IllegalAccessException e) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.printException("commute ui component create IllegalAccessException", e);
                    }
                    return null;
                } catch (InstantiationException e) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.printException("commute ui component create InstantiationException", e);
                    }
                    return null;
                } catch (InvocationTargetException e) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.printException("commute ui component create InvocationTargetException", e);
                    }
                    return null;
                }
            } else {
                uiComponent = cachedComponent;
            }
            if (LogUtil.LOGGABLE) {
                LogUtil.e("CommuteUiComponentCenter", "create --> uiComponent = " + uiComponent);
            }
            // The instance comes from the config's componentClass, which need not be clz. For
            // example, a config mapping a class to an unrelated type yields null here. A cached
            // instance that fails this check stays cached.
            if (clz.isInstance(uiComponent)) {
                t = clz.cast(uiComponent);
            } else {
                return null;
            }
            // only freshly created components are cached
            if (isNew) {
                componentMap.put(name, uiComponent);
            }
            return t;
        }
    }
}
