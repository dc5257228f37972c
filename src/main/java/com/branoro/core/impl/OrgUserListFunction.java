package com.branoro.core.impl;

import io.reactivex.functions.Function;

import java.util.HashSet;
import java.util.List;

/**
 * Runs mergeUsersFromDb with the captured set as a side effect, then returns the list (which it
 * fills up from the database).
 */
public final class OrgUserListFunction implements Function {
    public final OrganizationCoreImpl organizationCore;
    public final HashSet set;

    public OrgUserListFunction(OrganizationCoreImpl organizationCore, HashSet set) {
        this.organizationCore = organizationCore;
        this.set = set;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        List list = (List) obj;
        organizationCore.mergeUsersFromDb(set, list);
        return list;
    }
}
