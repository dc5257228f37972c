/*
 * Shows a single guide overlay, placed around a target view in an activity, whose content is
 * inflated from a layout resource. The two shorter overloads fill in fixed values and forward to
 * the eight-argument version, which does all the work. That version stores the listener,
 * configures a GuideBuilder, adds one component that reports the caller's placement values, and
 * then creates and shows the guide. Visibility callbacks reach the caller's listener through a
 * wrapper that skips a null listener.
 */
package com.branoro.widget.guideview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.branoro.agent.trace.core.AppMethodBeat;

public class GuideUiHelper {
    /**
     * Static and holds the listener of the latest showGuideView call; each guide's callbacks go to
     * the listener passed when that guide was shown.
     */
    static GuideBuilder.OnVisibilityChangedListener mListener;

    /**
     * Forwards with zero x and y offsets, fit position 16 and anchor 4, and keeps the caller's
     * listener.
     */
    public static void showGuideView(final View view, final int layoutId, final Activity activity, GuideBuilder.OnVisibilityChangedListener listener) {
        AppMethodBeat.i(40449);
        showGuideView(view, layoutId, activity, 0, 0, 16, 4, listener);
        AppMethodBeat.o(40449);
    }

    /**
     * Uses the caller's offsets and fit position, with anchor fixed at 4.
     */
    public static void showGuideView(View view, int layoutId, Activity activity, int xOffset, int yOffset, int fitPosition) {
        AppMethodBeat.i(40450);
        // Passing null clears the shared listener; this guide's callbacks then do nothing.
        showGuideView(view, layoutId, activity, xOffset, yOffset, fitPosition, 4, null);
        AppMethodBeat.o(40450);
    }

    public static void showGuideView(final View view, final int layoutId, final Activity activity, final int xOffset, final int yOffset, final int fitPosition, final int anchor, GuideBuilder.OnVisibilityChangedListener listener) {
        AppMethodBeat.i(40451);
        // The wrappers below forward to this call's listener. A null listener makes both
        // callbacks do nothing.
        mListener = listener;
        // The anonymous classes below capture this final copy, not the static field.
        final GuideBuilder.OnVisibilityChangedListener guideListener = listener;
        GuideBuilder builder = new GuideBuilder();
        // The target view, alpha, overlay, auto-dismiss and outside-touch settings are the same
        // for every call; only the target view comes from the arguments.
        builder.setTargetView(view).setAlpha(0).setOverlayTarget(false).setAutoDismiss(true).setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onDismiss() {
                AppMethodBeat.i(130921);
                GuideBuilder.OnVisibilityChangedListener onVisibilityChangedListener = guideListener;
                if (onVisibilityChangedListener != null) {
                    onVisibilityChangedListener.onDismiss();
                }
                AppMethodBeat.o(130921);
            }

            @Override
            public void onShown() {
                AppMethodBeat.i(130918);
                GuideBuilder.OnVisibilityChangedListener onVisibilityChangedListener = guideListener;
                if (onVisibilityChangedListener != null) {
                    onVisibilityChangedListener.onShown();
                }
                AppMethodBeat.o(130918);
            }
        });

        // Each getter returns a captured argument, so the placement is fixed when this method
        // runs.
        builder.addComponent(new Component() {
            @Override
            public View getView(LayoutInflater inflater) {
                AppMethodBeat.i(93100);
                // With a null root, the layout_* attributes on the layout's root element are not
                // applied to the inflated view.
                View view = inflater.inflate(layoutId, null);
                AppMethodBeat.o(93100);
                return view;
            }

            @Override
            public int getAnchor() {
                return anchor;
            }

            @Override
            public int getFitPosition() {
                return fitPosition;
            }

            @Override
            public int getXOffset() {
                return xOffset;
            }

            @Override
            public int getYOffset() {
                return yOffset;
            }
        });


        // The guide is created only after the listener and component have been added, and the
        // location check is enabled before show.
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(activity);
        AppMethodBeat.o(40451);
    }

}
