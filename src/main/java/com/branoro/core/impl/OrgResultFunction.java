package com.branoro.core.impl;

import com.drarezo.http.result.Result;

import io.reactivex.functions.Function;

/**
 * Runs saveContactGroups as a side effect, then returns the same Result unchanged.
 */
public final class OrgResultFunction implements Function {
    public final OrganizationCoreImpl organizationCore;

    public OrgResultFunction(OrganizationCoreImpl organizationCore) {
        this.organizationCore = organizationCore;
    }

    @Override
    public final Object apply(Object obj) {
        Result result = (Result) obj;
        organizationCore.saveContactGroups(result);
        return result;
    }
}
