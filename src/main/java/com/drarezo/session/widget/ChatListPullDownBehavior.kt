/*
 * Lets a downward pull on a nested scrolling list slide the child below the AppBarLayout with id
 * appbar, then slide it back after a pause. onStartNestedScroll accepts only vertical scrolls, and
 * onNestedPreScroll consumes large downward moves, adding them to offset and translating the child
 * by up to the bar's height. When the scroll stops, a fully pulled child goes straight to hide; a
 * partly pulled one first animates to full height and then hides. hide waits 1500 ms before moving
 * the child back to 0. Touch events cancel or restart that hide, using the nestedScrolling and
 * startHiding flags shared by the callbacks.
 */
package com.drarezo.session.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.google.android.material.appbar.AppBarLayout
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.wrap.R

class ChatListPullDownBehavior(context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<View>(context, attrs) {

    /**
     * Sum of the negative dy values seen while pulling, so it is zero or below. It is set back to
     * match translationY when the hide animation ends or is cancelled.
     */
    internal var offset: Int = 0
    /**
     * Set true when the hide animation starts and false when it is cancelled; onTouchEvent checks
     * it before cancelling the child's animation.
     */
    private var startHiding: Boolean = false
    /**
     * True from an accepted vertical nested scroll until onStopNestedScroll; while true, touch
     * events do not restart hide.
     */
    private var nestedScrolling: Boolean = false
    private var touchSlop: Int

    init {
        AppMethodBeat.i(41235)
        // Device-scaled touch slop in pixels, compared with each single dy, not with a running
        // total.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        AppMethodBeat.o(41235)
    }

    override fun onNestedFling(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        AppMethodBeat.i(41231)
        Log.i("Log", "onNestedFling")
        val onNestedFling = super.onNestedFling(
            coordinatorLayout,
            child,
            target,
            velocityX,
            velocityY,
            consumed
        )
        AppMethodBeat.o(41231)
        return onNestedFling
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View, target: View, dx: Int, dy: Int, consumed: IntArray
    ) {
        AppMethodBeat.i(41230)
        Log.i("Log", "dy:$dy")
        val layout = coordinatorLayout.findViewById<AppBarLayout>(R.id.appbar)
        // Negative dy is a downward drag. Each event must move more than the slop on its own, so
        // with a slop of 8, dy -8 is ignored and dy -12 is consumed; slow drags made of small
        // steps never move the child.
        if (dy < 0 && Math.abs(dy) > touchSlop) {
            val appBarBottom = layout.height + layout.y
            // Pulling only goes on while the child's top is above the app bar's bottom edge.
            if (child.y < appBarBottom) {
                offset += dy
                // offset is negative, so -offset is the pulled distance, capped at the bar height:
                // with height 200 and offset -250 the child sits at 200. offset itself keeps
                // growing past the cap.
                child.translationY = Math.min(layout.height, -offset).toFloat()
                // Consuming the whole dy keeps the list from scrolling while the child moves.
                consumed[1] = dy
            }
        }
        AppMethodBeat.o(41230)
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View, directTargetChild: View, target: View, axes: Int
    ): Boolean {
        AppMethodBeat.i(41229)
        // Kotlin's infix and binds tighter than !=, so this tests (axes and SCROLL_AXIS_VERTICAL)
        // != 0; returning false means no further nested callbacks for this scroll.
        nestedScrolling = axes and View.SCROLL_AXIS_VERTICAL != 0
        AppMethodBeat.o(41229)
        return nestedScrolling
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View) {
        AppMethodBeat.i(41232)
        Log.i("Log", "onStopNestedScroll")
        val layout = coordinatorLayout.findViewById<AppBarLayout>(R.id.appbar)
        nestedScrolling = false
        val appBarBottom = layout.height + layout.y
        // Exact float comparison: only a child resting right at the bar's bottom hides at once. A
        // child at or above layout.y is left as it is.
        if (child.y == appBarBottom) {
            hide(child)
        } else if (child.y > layout.y) {
            // Duration scales with the distance still left. With appBarBottom 200 and child.y 50, (150 / 200)
            // * 300 gives 225 ms.
            val duration = (1.0f * (appBarBottom - child.y) / appBarBottom * 300).toInt()
            // A partial pull is completed to the full bar height rather than undone; hide starts
            // only when this animation ends.
            child.animate().translationY(layout.height.toFloat()).setInterpolator(
                LinearOutSlowInInterpolator()
            ).setDuration(duration.toLong()).setListener(object : Animator.AnimatorListener {
                // A cancelled snap leaves the child where it stopped and does not schedule hide.
                override fun onAnimationCancel(animation: Animator) {
                    AppMethodBeat.i(100080)
                    AppMethodBeat.o(100080)
                }

                override fun onAnimationEnd(animation: Animator) {
                    AppMethodBeat.i(100078)
                    hide(child)
                    AppMethodBeat.o(100078)
                }

                override fun onAnimationRepeat(animation: Animator) {
                    AppMethodBeat.i(100082)
                    AppMethodBeat.o(100082)
                }

                override fun onAnimationStart(animation: Animator) {
                    AppMethodBeat.i(100076)
                    AppMethodBeat.o(100076)
                }
            }).setStartDelay(0).start()
        }
        AppMethodBeat.o(41232)
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: View, ev: MotionEvent): Boolean {
        AppMethodBeat.i(41233)
        val layout = parent.findViewById<AppBarLayout>(R.id.appbar)
        // A new touch or an active nested scroll cancels a running hide, which triggers its cancel
        // callback and clears startHiding.
        if (ev.action == MotionEvent.ACTION_DOWN || nestedScrolling) {
            if (startHiding) {
                child.animate().cancel()

            }
        } else {
            val appBarBottom = layout.height + layout.y
            // Any other touch event while the child sits fully pulled starts the delayed hide
            // again.
            if (child.y == appBarBottom) {
                hide(child)
            }
        }
        val onTouchEvent = super.onTouchEvent(parent, child, ev)
        AppMethodBeat.o(41233)
        return onTouchEvent
    }

    private fun hide(view: View) {
        AppMethodBeat.i(41234)
        // Moves back to translationY 0 over 300 ms after a 1500 ms delay, accelerating; setting
        // this listener replaces the snap animation's listener on the same animator.
        view.animate().translationY(0f).setDuration(300).setStartDelay(1500).setInterpolator(
            AccelerateInterpolator()
        ).setListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                AppMethodBeat.i(126445)
                startHiding = false
                AppMethodBeat.o(126445)
            }

            override fun onAnimationEnd(animation: Animator) {
                AppMethodBeat.i(126443)
                // Matches the current translationY, so the next pull starts from where the child
                // is instead of a stale sum.
                offset = -view.translationY.toInt()
                AppMethodBeat.o(126443)
            }

            override fun onAnimationRepeat(animation: Animator) {
                AppMethodBeat.i(126446)
                AppMethodBeat.o(126446)
            }

            override fun onAnimationStart(animation: Animator) {
                AppMethodBeat.i(126442)
                startHiding = true
                AppMethodBeat.o(126442)
            }
        }).start()
        AppMethodBeat.o(41234)
    }
}
