/*
 * Event object carrying an OrganizationUser, which stays null when built with the no-argument
 * constructor.
 */
package com.drarezo.me.events;

import com.branoro.model.OrganizationUser;

public class HeadChangeEvent {
    private OrganizationUser user;

    public HeadChangeEvent(OrganizationUser user) {
        this.user = user;
    }

    public HeadChangeEvent() {
    }

    public OrganizationUser getUser() {
        return user;
    }
}
