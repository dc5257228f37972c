/*
 * Serializable pair of a SortModel contact and a phone label number string, each set and read
 * through plain accessors with no checks.
 */
package com.branoro.model;

import java.io.Serializable;

public class ContactSortModel implements Serializable{
    /*
    * 联系人
    */
    private SortModel sortModel;
    /*
    * 手机标签号
     */
    private String number;

    public String getNumber() {
        return number;
    }

    public SortModel getSortModel() {
        return sortModel;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSortModel(SortModel sortModel) {
        this.sortModel = sortModel;
    }
}
