/*
 * Result holding an app's name, its version string and the list of CategoryInfo widget categories.
 */
package com.branoro.map.sdk.rest.result;

import com.branoro.map.sdk.model.CategoryInfo;

import java.util.List;

public class GetWidgets {
    /**
     * appName : 应用名称
     * appVersion : V1.0.0
     * categories : [CategoryInfo]
     */

    private String appName;
    /**
     * Kept as text such as V1.0.0 and not parsed.
     */
    private String appVersion;
    /**
     * Null until set. The getter returns this same list rather than a copy.
     */
    private List<CategoryInfo> categories;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public List<CategoryInfo> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoryInfo> categories) {
        this.categories = categories;
    }

}
