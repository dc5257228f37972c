/*
 * Holds the arguments of VCardUtil.createVcardData plus its join point in state, and when run
 * calls createVcardData_aroundBody0 with them to build the contact intent.
 */
package com.branoro.utils;

import android.content.Intent;

import com.branoro.agent.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VCardUtil$AjcClosure1 extends AroundClosure {
    public VCardUtil$AjcClosure1(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.i(33625);
        // Indices 0 to 6 follow the parameter order of createVcardData and index 7 holds the join
        // point; the array built there must keep this layout.
        Object name = this.state[0];
        Object org = this.state[1];
        Object title = this.state[2];
        Object workPhone = this.state[3];
        Object phone = this.state[4];
        Object email = this.state[5];
        Object jid = this.state[6];
        JoinPoint joinPoint = (JoinPoint) this.state[7];
        Intent intent = VCardUtil.createVcardData_aroundBody0((String) name, (String) org, (String) title, (String) workPhone, (String) phone, (String) email, (String) jid, joinPoint);
        AppMethodBeat.o(33625);
        return intent;
    }
}
