package com.evvavio.utlis;

/**
 * One labelled detail of a POI ("label:value").
 */
public class InfoItem {
    public String label;
    public String value;

    public InfoItem(String label, String value) {
        this.label = label;
        this.value = value;
    }

    @Override
    public String toString() {
        return label + ":" + value;
    }
}
