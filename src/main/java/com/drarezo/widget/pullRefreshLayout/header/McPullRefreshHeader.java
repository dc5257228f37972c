/*
 * Draws a Material-style circular spinner centred in the refresh layout and acts as both header
 * and footer, choosing its behaviour from whether the current RefreshState is a header or a footer
 * state. The layout drives it through callbacks: onStateChanged records the state, onMoving shapes
 * the arc while a header is dragged or starts spinning for a footer, onReleased starts spinning
 * for a header, and onFinish or a footer-to-None state change stops it. mProgressRunning is shared
 * by these callbacks so start and stop are issued once each.
 */
package com.drarezo.widget.pullRefreshLayout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.drarezo.drawable.MaterialProgressDrawable;
import com.drarezo.ui.R;
import com.drarezo.util.ResUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * 下拉刷新头部
 */
public class McPullRefreshHeader extends SimpleComponent implements RefreshHeader, RefreshFooter {

    /**
     * Upper bound for the arc's end trim, so a full drag draws at most 0.8 of a circle.
     */
    private static final float MAX_PROGRESS_ANGLE = .8f;
    private static final int MAX_ALPHA = 255;

    private MaterialProgressDrawable mProgress;
    /**
     * Set only in onStateChanged; onMoving reads it to pick header or footer behaviour.
     */
    private RefreshState mCurrentState;
    private boolean mProgressRunning;//当前Progress是否在显示

    public McPullRefreshHeader(Context context) {
        // Chains to the three-argument constructor first, then adds equal top and bottom padding;
        // only this constructor adds that padding.
        this(context, null);
        AppMethodBeat.i(17043);
        int height=context.getResources().getDimensionPixelOffset(R.dimen.mc_px_10);
        setPadding(0,height,0,height);
        AppMethodBeat.o(17043);
    }

    public McPullRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public McPullRefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        AppMethodBeat.i(17044);
        ImageView mImg = new ImageView(context);
        final LayoutParams qLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        qLayoutParams.addRule(CENTER_IN_PARENT);
        addView(mImg, qLayoutParams);

        // The drawable is given this view and then shown through the centred ImageView; it starts
        // fully opaque in the primary theme colour.
        mProgress = new MaterialProgressDrawable(getContext(), this);
        mProgress.setAlpha(MAX_ALPHA);
        mProgress.updateSizes(-1);
        mProgress.setColorSchemeColors(ResUtils.getAttrColor(getContext(), R.attr.colorPrimary));
        mImg.setImageDrawable(mProgress);
        AppMethodBeat.o(17044);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.FixedBehind;
    }

    /**
     * Returns how long the layout waits before retracting: 0 after stopping the spinner for a
     * header refresh, or 500 ms for a footer state, leaving the spinner running until
     * onStateChanged sees the footer return to None.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        AppMethodBeat.i(17048);
        // add 非刷新loading 没有结束loading
        if (refreshLayout.getState().isFooter) {
            AppMethodBeat.o(17048);
            return 500;//延迟500毫秒之后再弹回
        }
        mProgress.stop();
        mProgressRunning = false;
        AppMethodBeat.o(17048);
        return 0;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        AppMethodBeat.i(17046);
        // progress 显示动画
        if (mCurrentState.isHeader) {
            if (isDragging) {
                {
                    float originalDragPercent = offset * 1f / height;
                    float dragPercent = Math.min(1f, Math.abs(originalDragPercent));
                    // The arc stays empty until the drag passes 40% of the height, then scales to
                    // 1 at full height: with height 100 and offset 80, dragPercent is 0.8 and
                    // adjustedPercent (0.8-0.4)*5/3 ≈ 0.667.
                    float adjustedPercent = (float) Math.max(dragPercent - .4, 0) * 5 / 3;
                    float extraOS = Math.abs(offset) - height;
                    float slingshotDist = height;
                    // Pull beyond the height, capped at twice the height, is turned into extra
                    // rotation: offset 150 with height 100 gives extraOS 50,
                    // tensionSlingshotPercent 0.5 and tensionPercent (0.125-0.015625)*2 ≈ 0.219.
                    float tensionSlingshotPercent =
                            Math.max(0, Math.min(extraOS, slingshotDist * 2) / slingshotDist);
                    float tensionPercent = (float) ((tensionSlingshotPercent / 4) - Math.pow(
                            (tensionSlingshotPercent / 4), 2)) * 2f;

                    float strokeStart = adjustedPercent * MAX_PROGRESS_ANGLE;
                    mProgress.setStartEndTrim(0f, Math.min(MAX_PROGRESS_ANGLE, strokeStart));
                    // For offset 80, height 100 the arc end is 0.533 and rotation
                    // (-0.25+0.267)*0.5 ≈ 0.008; for offset 150 the end reaches the 0.8 cap and
                    // rotation is (-0.25+0.4+0.438)*0.5 ≈ 0.294.
                    float rotation = (-0.25f + .4f * adjustedPercent + tensionPercent * 2f) * .5f;
                    mProgress.setProgressRotation(rotation);
                }
            }
        } else if (mCurrentState.isFooter) {
            // A footer shows loading as soon as it moves, with no drag-driven arc; the flag keeps
            // repeated moves from restarting the animation.
            if (!mProgressRunning) {
                mProgress.start();
                mProgressRunning = true;
            }
        }
        AppMethodBeat.o(17046);
    }


    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        AppMethodBeat.i(17047);
        // Releasing a header starts the spinner once, however many release callbacks arrive while
        // it runs.
        if (refreshLayout.getState().isHeader && !mProgressRunning) {
            mProgress.start();
            mProgressRunning = true;
        }
        AppMethodBeat.o(17047);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        AppMethodBeat.i(17049);
        mCurrentState = newState;
        // The footer check reads oldState, since the layout's current state is already newState.
        if (oldState.isFooter && newState == RefreshState.None) {
            mProgress.stop();
            mProgressRunning = false;
        }
        AppMethodBeat.o(17049);
    }

    @Override
    public void setPrimaryColors(int... colors) {
        AppMethodBeat.i(17045);
        // With no colours supplied, it falls back to the theme's primary colour, as set in the
        // constructor.
        if (colors != null) {
            mProgress.setColorSchemeColors(colors);
        } else {
            mProgress.setColorSchemeColors(ResUtils.getAttrColor(getContext(), R.attr.colorPrimary));
        }
        AppMethodBeat.o(17045);
    }

}
