/*
 * Around-closure that lets CustomAspect proceed into MainAspect.needGpscBody. run reads the join
 * point from state[0], runs the role and access checks and returns the boolean boxed as an Object.
 */
package com.drarezo.aop;

import com.branoro.agent.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NeedGpscClosure extends AroundClosure {
    public NeedGpscClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.i(28655);
        Object booleanObject = Conversions.booleanObject(MainAspect.needGpscBody((JoinPoint) state[0]));
        AppMethodBeat.o(28655);
        return booleanObject;
    }
}
