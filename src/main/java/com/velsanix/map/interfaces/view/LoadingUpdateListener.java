/*
 * Copies each ValueAnimator step into the owning LoadingView's frame field and invalidates the
 * view, so every animation tick triggers a redraw.
 */
package com.velsanix.map.interfaces.view;

import android.animation.ValueAnimator;

import com.branoro.agent.trace.core.AppMethodBeat;

class LoadingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   final LoadingView loadingView;


   LoadingUpdateListener( LoadingView loadingview) {
      loadingView = loadingview;
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animation) {
      AppMethodBeat.i(12466);
      loadingView.frame = (Integer) animation.getAnimatedValue();
      this.loadingView.invalidate();
      AppMethodBeat.o(12466);
   }
}
