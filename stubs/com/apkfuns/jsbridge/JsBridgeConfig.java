/*
 * Stand-in for the JsBridge library (com.apkfuns.jsbridge): the prompt protocol name and the
 * module classes a new bridge loads.
 */
package com.apkfuns.jsbridge;

import com.apkfuns.jsbridge.module.JsModule;

import java.util.ArrayList;
import java.util.List;

public class JsBridgeConfig {
    private static final JsBridgeConfig SETTING = new JsBridgeConfig();

    String protocol = "JsBridge";
    final List<Class<? extends JsModule>> defaultModules = new ArrayList<>();

    public static JsBridgeConfig getSetting() {
        return SETTING;
    }

    public JsBridgeConfig setProtocol(String protocol) {
        this.protocol = protocol;
        return this;
    }

    /** Makes moduleClass the module new bridges load (the last one registered). */
    @SafeVarargs
    public final JsBridgeConfig registerDefaultModule(Class<? extends JsModule>... moduleClasses) {
        defaultModules.clear();
        for (Class<? extends JsModule> c : moduleClasses) {
            defaultModules.add(c);
        }
        return this;
    }

    public String getProtocol() {
        return protocol;
    }
}
