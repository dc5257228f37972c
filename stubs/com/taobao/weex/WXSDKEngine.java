/*
 * Stand-in for the Weex SDK (com.taobao.android:weex_sdk), whose JavaScript engine is native code
 * that cannot run here. It keeps the API the app calls; see WXSDKInstance for what rendering does.
 */
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the configuration and the registered modules and components by name. */
public class WXSDKEngine {
    private static final Map<String, Class<? extends WXModule>> MODULES = new ConcurrentHashMap<>();
    private static final Map<String, Class<? extends WXComponent>> COMPONENTS = new ConcurrentHashMap<>();
    private static volatile boolean initialized;

    public static void initialize(Application application, InitConfig config) {
        WXSDKManager.getInstance().setInitConfig(config);
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean registerModule(String moduleName, Class<? extends WXModule> moduleClass) throws WXException {
        if (moduleName == null || moduleClass == null) {
            throw new WXException("module name and class must be given");
        }
        MODULES.put(moduleName, moduleClass);
        return true;
    }

    public static boolean registerComponent(String type, Class<? extends WXComponent> clazz, boolean appendTree)
            throws WXException {
        if (type == null || clazz == null) {
            throw new WXException("component type and class must be given");
        }
        COMPONENTS.put(type, clazz);
        return true;
    }

    public static Class<? extends WXModule> getModule(String moduleName) {
        return MODULES.get(moduleName);
    }

    public static Class<? extends WXComponent> getComponent(String type) {
        return COMPONENTS.get(type);
    }
}
