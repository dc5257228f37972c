/*
 * AspectJ around-closure that lets advice proceed into TraceReport.reportBody. Its state array
 * must hold the trace name, the Bundle and the JoinPoint, in that order, at indices 0, 1 and 2.
 */
package com.drarezo.datatrace;

import android.os.Bundle;

import com.branoro.agent.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportClosure extends AroundClosure {
    public ReportClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.i(17257);
        // The casts throw ClassCastException if the state order differs from the array
        // TraceReport.report builds. The args parameter is not read.
        TraceReport.reportBody((String)this.state[0], (Bundle)this.state[1],(JoinPoint)this.state[2]);
        AppMethodBeat.o(17257);
        // reportBody is void, so proceeding always yields null.
        return null;
    }
}
