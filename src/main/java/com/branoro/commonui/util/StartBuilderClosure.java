/*
 * Wraps a WebHelper.Builder in an AspectJ around-closure, so that running the closure calls the
 * builder's performStart() between AppMethodBeat i/o trace calls.
 */
package com.branoro.commonui.util;

import com.branoro.agent.trace.core.AppMethodBeat;

import org.aspectj.runtime.internal.AroundClosure;

public class StartBuilderClosure extends AroundClosure {
    public  StartBuilderClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.i(10730);
        // Slot 0 of the state holds the Builder that Builder.start() packed in; the args parameter
        // is ignored.
        Object[] state = this.state;
        ((WebHelper.Builder) state[0]).performStart();
        AppMethodBeat.o(10730);
        return null;
    }
}
