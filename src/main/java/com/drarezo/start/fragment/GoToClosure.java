/*
 * Around closure for LoginFragment.goTo: its state holds the fragment, the LoginInfo and the join
 * point in that order, and run casts them back to call goToBody, returning null.
 */
package com.drarezo.start.fragment;

import com.drarezo.muc.api.model.LoginInfo;
import com.branoro.agent.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoToClosure extends AroundClosure {
    public GoToClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.i(125737);
        Object[] state = this.state;
        LoginFragment.goToBody((LoginFragment) state[0], (LoginInfo) state[1], (JoinPoint) state[2]);
        AppMethodBeat.o(125737);
        return null;
    }
}
