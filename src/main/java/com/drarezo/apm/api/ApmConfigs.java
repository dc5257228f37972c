/*
 * Holds the settings an APM client is started with: a required app key, a target environment, a
 * debug flag, four on/off report switches and a list of splash activity names. Setters return the
 * same instance so calls can be chained, and getters read the stored values back.
 */
package com.drarezo.apm.api;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ApmConfigs {

    /**
     * Environment codes for setEnv; setEnv stores any int without checking it against these three.
     */
    public static final int ENV_SIT = 0;
    public static final int ENV_UAT = 1;
    public static final int ENV_PRD = 2;
    private final String appKey;
    private final ArrayList<String> splashActivities = new ArrayList<>();
    /**
     * Defaults to UAT (1), and every report switch below defaults to off, so a new config reports
     * nothing until a switch is enabled.
     */
    private int env = ENV_UAT;
    private boolean debug = false;
    private boolean enableCrashReport = false;
    private boolean enableEvilMethodReport = false;
    private boolean enableColdStartReport = false;
    private boolean enablePageViewReport = false;

    public ApmConfigs(@NonNull String appKey) {
        this.appKey = appKey;
    }

    public ApmConfigs enableColdStartReport(boolean enable) {
        enableColdStartReport = enable;
        return this;
    }

    public ApmConfigs enableCrashReport(boolean enable) {
        enableCrashReport = enable;
        return this;
    }

    public ApmConfigs enableEvilMethodReport(boolean enable) {
        enableEvilMethodReport = enable;
        return this;
    }

    public ApmConfigs enablePageViewReport(boolean enable) {
        enablePageViewReport = enable;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getEnv() {
        return env;
    }

    /**
     * Returns the internal list itself, so changes made through it alter this config.
     */
    public List<String> getSplashActivities() {
        return splashActivities;
    }

    public boolean isDebugMode() {
        return debug;
    }

    public boolean isEnableColdStartReport() {
        return enableColdStartReport;
    }

    public boolean isEnableCrashReport() {
        return enableCrashReport;
    }

    public boolean isEnableEvilMethodReport() {
        return enableEvilMethodReport;
    }

    public boolean isEnablePageViewReport() {
        return enablePageViewReport;
    }

    public ApmConfigs setDebugMode(boolean debug) {
        this.debug = debug;
        return this;
    }

    public ApmConfigs setEnv(int env) {
        this.env = env;
        return this;
    }

    /**
     * Replaces rather than appends: earlier entries are cleared and the argument's elements are
     * copied in, so later edits to the argument don't reach this config.
     */
    public ApmConfigs setSplashActivities(@NonNull List<String> activities) {
        splashActivities.clear();
        splashActivities.addAll(activities);
        return this;
    }
}
