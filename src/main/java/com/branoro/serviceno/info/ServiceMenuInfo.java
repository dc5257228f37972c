/*
 * Model for a menu button tree. Each button has a display name, a type code from the constants
 * below, a list of actions, and optional child buttons of the same class, so menus can nest. Every
 * field is read and written only through getters and setters.
 */
package com.branoro.serviceno.info;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ServiceMenuInfo {

    /**
     * Type codes compared against the type fields; the field comment lists only codes 1 to 3,
     * while the constants go up to 6.
     */
    public static final int URL = 1;
    public static final int IMG_TEXT = 2;
    public static final int TEXT = 3;
    public static final int IMG = 4;
    public static final int AUDIO = 5;
    public static final int VIDEO = 6;

    private String name;
    private int type; // 1 url 2 图文 3 text
    private List<MenuAction> act_list;

    /**
     * Child buttons reuse ServiceMenuInfo, so a sub-button can carry its own actions and children.
     */
    @Expose private List<ServiceMenuInfo> sub_button_list;


    public List<MenuAction> getAct_list() {
        return act_list;
    }

    public String getName() {
        return name;
    }

    public List<ServiceMenuInfo> getSub_button_list() {
        return sub_button_list;
    }

    public int getType() {
        return type;
    }

    public void setAct_list(List<MenuAction> act_list) {
        this.act_list = act_list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSub_button_list(List<ServiceMenuInfo> sub_button_list) {
        this.sub_button_list = sub_button_list;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A single action attached to a button: a type code and a string value that is interpreted by
     * that code.
     */
    public static class MenuAction {

        /**
         * type
         * 1 url
         * 2 图文
         * 3 text
         */
        private String value;
        private int type;

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

}
