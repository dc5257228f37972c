/*
 * Wraps MainAspect.loginActionBody as an AspectJ around-closure. run ignores its argument, takes
 * the aspect and join point from state, runs the body and returns null.
 */
package com.drarezo.aop;

import com.branoro.agent.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginActionClosure extends AroundClosure {
    public LoginActionClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.i(28731);
        MainAspect.loginActionBody((MainAspect) state[0], (JoinPoint) state[1]);
        AppMethodBeat.o(28731);
        return null;
    }
}
