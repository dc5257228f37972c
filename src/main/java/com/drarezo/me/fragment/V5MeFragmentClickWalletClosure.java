/*
 * Closure given to CustomAspect for clickWallet. When the around advice proceeds, run takes the
 * fragment and join point from state, in the order clickWallet packed them, and calls
 * clickWalletBody.
 */
package com.drarezo.me.fragment;

import com.branoro.agent.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class V5MeFragmentClickWalletClosure extends AroundClosure { 
    public V5MeFragmentClickWalletClosure(Object[] args) { 
        super(args); 
    } 

    @Override
    public Object run(Object[] args) { 
        AppMethodBeat.i(46309);
        V5MeFragment.clickWalletBody((V5MeFragment) this.state[0], (JoinPoint) this.state[1]);
        AppMethodBeat.o(46309);
        return null;
    } 
}
