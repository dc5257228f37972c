/*
 * Stateless RxJava Function shared through one static instance. It casts each item to
 * OrganizationUser, passes it to OrganizationFragment._lambda$navigateObservable$4, and returns
 * the same user unchanged.
 */
package com.drarezo.contacts.fragment;

import com.branoro.model.OrganizationUser;

import io.reactivex.functions.Function;

public final class NavigateUserFunction implements Function {
    public static final NavigateUserFunction instance;

    static {
        instance = new NavigateUserFunction();
    }

    /**
     * The constructor is private, so the static instance is the only object of this class.
     */
    private NavigateUserFunction() {
    }

    public final Object apply(Object value) throws Exception {
        OrganizationUser user = (OrganizationUser) value;
        OrganizationFragment._lambda$navigateObservable$4(user);
        return user;
    }
}
