/*
 * Holder for three values with getters and setters; the string and int start with fixed defaults,
 * while the list stays null until set.
 */
package com.drarezo.dev.uikit.model;

import java.util.List;

public class ExMsg1Info {
    private String exField1 = "exField1";
    private int exField2 = 2;
    private List<String> exField3;

    public String getExField1() {
        return exField1;
    }

    public int getExField2() {
        return exField2;
    }

    public List<String> getExField3() {
        return exField3;
    }

    public void setExField1(String exField1) {
        this.exField1 = exField1;
    }

    public void setExField2(int exField2) {
        this.exField2 = exField2;
    }

    public void setExField3(List<String> exField3) {
        this.exField3 = exField3;
    }
}
