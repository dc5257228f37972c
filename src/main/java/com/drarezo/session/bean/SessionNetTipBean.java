/*
 * Slides a network-error tip view in from above, or back out, by animating its top margin as
 * connectivity changes. On API 21 and above, requestNetwork registers a ConnectivityManager
 * callback whose onLost and onAvailable post a show or hide to the main thread. Below API 21 it
 * keeps the view in netView, and onEvent animates that view from ConnectionChangeEvent types. In
 * every case requestNetwork ends by showing or hiding the tip once, from NetworkUtils.isConnected.
 * unregisterNetwork removes the stored callback, and requestNetwork calls it before registering,
 * so one instance holds at most one callback.
 */
package com.drarezo.session.bean;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import com.drarezo.log.MLog;
import com.drarezo.util.NetworkUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.events.ConnectionChangeEvent;
import com.branoro.news.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SessionNetTipBean {
    /**
     * Length of each slide in milliseconds, as ValueAnimator.setDuration expects.
     */
    private static final int DURATION = 150;
    /**
     * Assigned only on the pre-API-21 path of requestNetwork; onEvent animates this stored view
     * rather than taking one as an argument.
     */
    private View netView;
    /**
     * Callback registered on API 21 and above, kept so unregisterNetwork can remove it; null when
     * none is registered.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * 显示重新连接提示
     *
     * @param netView      {@link View}
     * @param showErrorVew true 显示error view,false 隐藏error view
     */
    private void showNettips(final View netView, final boolean showErrorVew) {
        AppMethodBeat.i(92509);
        // Tip height in pixels; the margin moves between -netTipSize (fully above its slot) and 0.
        // For example, with a 40px dimension, showing animates -40 to 0 and hiding animates 0 to
        // -40.
        int netTipSize = netView.getContext().getResources().getDimensionPixelSize(R.dimen.p_session_net_tips);
        ValueAnimator valueAnimator;
        if (showErrorVew) {
            valueAnimator = ValueAnimator.ofFloat(-netTipSize, 0);
        } else {//隐藏网络异常提示
            valueAnimator = ValueAnimator.ofFloat(0, -netTipSize);
        }
        valueAnimator.setTarget(netView);
        valueAnimator.setDuration(DURATION);

        // Each frame truncates the animated float to an int top margin and sets the params again
        // to trigger relayout. The cast requires netView's layout params to be
        // LinearLayout.LayoutParams.
        valueAnimator.addUpdateListener(animation -> {
            AppMethodBeat.i(92518);
            int marginTop = ((Float) animation.getAnimatedValue()).intValue();

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) netView
                    .getLayoutParams();
            layoutParams.setMargins(0, marginTop, 0, 0);
            netView.setLayoutParams(layoutParams);
            AppMethodBeat.o(92518);
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                AppMethodBeat.i(73873);
                // The view becomes visible before the slide-in so every frame is seen, and is set
                // GONE only after the slide-out so it plays fully.
                if (showErrorVew) {
                    netView.setVisibility(View.VISIBLE);
                }
                AppMethodBeat.o(73873);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                AppMethodBeat.i(73874);
                if (!showErrorVew) {
                    netView.setVisibility(View.GONE);
                }
                AppMethodBeat.o(73874);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        valueAnimator.start();
        AppMethodBeat.o(92509);
    }

    @UiThread
    public void onEvent(ConnectionChangeEvent connectionChangeEvent) {
        AppMethodBeat.i(92511);
        // Type -1 shows the tip and any other type hides it. The call is queued on the main thread
        // through Observable rather than run inline.
        if (connectionChangeEvent.getType() == -1) {
            //显示网络异常
            Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe(show -> {
                AppMethodBeat.i(92515);
                showNettips(netView, show);
                AppMethodBeat.o(92515);
            });
        } else {
            Observable.just(false).observeOn(AndroidSchedulers.mainThread()).subscribe(show -> {
                AppMethodBeat.i(92512);
                showNettips(netView, show);
                AppMethodBeat.o(92512);
            });
        }
        AppMethodBeat.o(92511);
    }


    /**
     * 请求网络状态
     */
    public void requestNetwork(Context context, View netView) {
        AppMethodBeat.i(92507);
        try {
            // On API 21 and above, a ConnectivityManager callback drives the tip; one registered by
            // an earlier call is let go first. Below that, the view is kept in netView so onEvent
            // can update it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    // Removes any callback from an earlier call first, so repeated calls do not
                    // leave several callbacks registered.
                    unregisterNetwork(context);
                    // A default NetworkRequest: losing the network shows the tip and gaining one
                    // hides it. Both lambdas use the netView parameter, not the field, and post to
                    // the main thread because views must be changed there.
                    cm.requestNetwork(new NetworkRequest.Builder().build(), networkCallback = new ConnectivityManager.NetworkCallback() {
                        @Override
                        public void onLost(Network network) {
                            AppMethodBeat.i(126463);
                            super.onLost(network);
                            Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe(show -> {
                                AppMethodBeat.i(126466);
                                showNettips(netView, show);
                                AppMethodBeat.o(126466);
                            });
                            AppMethodBeat.o(126463);
                        }

                        @Override
                        public void onAvailable(Network network) {
                            AppMethodBeat.i(126464);
                            super.onAvailable(network);
                            Observable.just(false).observeOn(AndroidSchedulers.mainThread()).subscribe(show -> {
                                AppMethodBeat.i(126465);
                                showNettips(netView, show);
                                AppMethodBeat.o(126465);
                            });
                            AppMethodBeat.o(126464);
                        }
                    });
                }
            } else {
                this.netView = netView;
            }
        } catch (Exception e) {
            // Failures such as a missing service are only logged; the finally block still sets the
            // initial state.
            MLog.e(e);
        } finally {
            // Initial state regardless of which path ran: shown when not connected, hidden when
            // connected. It uses the parameter netView.
            Observable.just(!NetworkUtils.isConnected(context)).observeOn(AndroidSchedulers.mainThread()).subscribe(show -> {
                AppMethodBeat.i(92519);
                showNettips(netView, show);
                AppMethodBeat.o(92519);
            });
        }
        AppMethodBeat.o(92507);
    }

    /**
     * Lets go of the callback that requestNetwork registered, for when its screen is destroyed.
     */
    public void unregisterNetwork(Context context) {
        // Does nothing when no callback is stored. Nulling the field afterwards makes a second
        // call a no-op instead of unregistering the same callback again.
        if (networkCallback != null) {
            ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }
}
