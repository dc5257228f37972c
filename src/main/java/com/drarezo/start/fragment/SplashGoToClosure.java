package com.drarezo.start.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs SplashFragment.goTo's body when PrivacyAspect proceeds. state[0] is the fragment and state[1]
 * the join point, in the order SplashFragment packs them.
 */
public class SplashGoToClosure extends AroundClosure {
    public SplashGoToClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SplashFragment.goToBody((SplashFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
