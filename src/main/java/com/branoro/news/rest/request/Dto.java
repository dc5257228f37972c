/*
 * Mutable bean carrying a module id, a module name and an integer style through plain getters and
 * setters; until set, the strings are null and the style is 0.
 */
package com.branoro.news.rest.request;

public class Dto {
    private String fdModuleId;
    private String fdModuleName;
    private int fdStyle;

    public String getFdModuleId() {
        return fdModuleId;
    }

    public String getFdModuleName() {
        return fdModuleName;
    }

    public int getFdStyle() {
        return fdStyle;
    }

    public void setFdModuleId(String fdModuleId) {
        this.fdModuleId = fdModuleId;
    }

    public void setFdModuleName(String fdModuleName) {
        this.fdModuleName = fdModuleName;
    }

    public void setFdStyle(int fdStyle) {
        this.fdStyle = fdStyle;
    }
}
