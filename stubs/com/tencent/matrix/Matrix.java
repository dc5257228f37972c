// Stand-in for Tencent Matrix (com.tencent.matrix:matrix-android-lib, not served; it needs its
// bytecode instrumentation and native parts): holds the plugins it is given and inits them (the
// app starts each one), and runs the UI lifecycle owner that tells foreground listeners when the
// app comes and goes.
package com.tencent.matrix;

import android.app.Application;

import com.tencent.matrix.lifecycle.owners.ProcessUILifecycleOwner;
import com.tencent.matrix.plugin.Plugin;
import com.tencent.matrix.plugin.PluginListener;

import java.util.ArrayList;
import java.util.List;

public class Matrix {
    private static volatile Matrix sInstance;

    private final Application application;
    private final PluginListener pluginListener;
    private final List<Plugin> plugins;

    private Matrix(Application application, PluginListener pluginListener, List<Plugin> plugins) {
        this.application = application;
        this.pluginListener = pluginListener;
        this.plugins = plugins;
    }

    public static boolean isInstalled() {
        return sInstance != null;
    }

    public static synchronized Matrix init(Matrix matrix) {
        if (sInstance == null) {
            sInstance = matrix;
            ProcessUILifecycleOwner.init(matrix.application);
            for (Plugin plugin : matrix.plugins) {
                plugin.init(matrix.application, matrix.pluginListener);
            }
        }
        return sInstance;
    }

    public static class Builder {
        private final Application application;
        private PluginListener pluginListener;
        private final List<Plugin> plugins = new ArrayList<>();

        public Builder(Application application) {
            this.application = application;
        }

        public Builder pluginListener(PluginListener pluginListener) {
            this.pluginListener = pluginListener;
            return this;
        }

        public Builder plugin(Plugin plugin) {
            plugins.add(plugin);
            return this;
        }

        public Matrix build() {
            return new Matrix(application, pluginListener, plugins);
        }
    }
}
