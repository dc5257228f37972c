/*
 * Invokes showConfirmDialog_aroundBody0 with the activity and JoinPoint captured at construction,
 * bracketed by AppMethodBeat enter and exit calls that share one id.
 */
package com.branoro.activity;

import com.branoro.agent.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ModuleWebActivity$AjcClosure1 extends AroundClosure {
    public ModuleWebActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.i(52091);
        // Holds the array given to the constructor; slot 0 must be a ModuleWebActivity and slot 1
        // a JoinPoint, or the casts throw.
        Object[] state = this.state;
        ModuleWebActivity.showConfirmDialog_aroundBody0((ModuleWebActivity) state[0], (JoinPoint) state[1]);
        AppMethodBeat.o(52091);
        return null;
    }
}
