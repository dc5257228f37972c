/*
 * Holds a list of per-user online-status entries. Each entry pairs a user id and an app with
 * separate integer statuses for mobile and PC clients.
 */
package com.drarezo.im.api.model;

import java.util.List;

public class OnlineStatusUser {

    /**
     * Stays null until it is set, because the class never creates an empty list itself.
     */
    private List<UsersBean> users;

    public List<UsersBean> getUsers() {
        return users;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    public static class UsersBean {
        private String user_id;
        private String app;
        /**
         * Both statuses are plain ints returned exactly as stored. An unset value stays 0.
         */
        private int mobile_online_status;
        private int pc_online_status;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getApp() {
            return app;
        }

        public void setApp(String app) {
            this.app = app;
        }

        public int getMobile_online_status() {
            return mobile_online_status;
        }

        public void setMobile_online_status(int mobile_online_status) {
            this.mobile_online_status = mobile_online_status;
        }

        public int getPc_online_status() {
            return pc_online_status;
        }

        public void setPc_online_status(int pc_online_status) {
            this.pc_online_status = pc_online_status;
        }
    }
}
