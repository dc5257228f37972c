/*
 * Holds the fragment and its JoinPoint in state so the advice can run gotoMainActivityBody through
 * run.
 */
package com.drarezo.start.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GotoMainActivityClosure extends AroundClosure {
    public GotoMainActivityClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // args are ignored; the values captured at construction are used.
        Object[] state = this.state;
        DeviceBindFragment.gotoMainActivityBody((DeviceBindFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
