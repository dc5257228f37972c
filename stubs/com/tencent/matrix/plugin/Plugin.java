// Stand-in for Tencent Matrix (not served): base of the monitoring plugins.
package com.tencent.matrix.plugin;

import android.app.Application;

public abstract class Plugin {
    protected Application application;
    protected PluginListener pluginListener;

    public void init(Application application, PluginListener pluginListener) {
        this.application = application;
        this.pluginListener = pluginListener;
    }

    public void start() {
    }
}
