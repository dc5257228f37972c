/*
 * Around closure for LoginFragment.login: its state holds the fragment, username, password and
 * join point in that order, and run casts them back to call loginBody, returning null.
 */
package com.drarezo.start.fragment;

import com.branoro.agent.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginClosure extends AroundClosure {
    public LoginClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.i(125738);
        Object[] state = this.state;
        LoginFragment.loginBody((LoginFragment) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        AppMethodBeat.o(125738);
        return null;
    }
}
