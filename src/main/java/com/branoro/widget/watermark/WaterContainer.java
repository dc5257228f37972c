/*
 * Puts a foreground drawable, by default a tiled text watermark, over a view. From API 23 every
 * View supports a foreground, so the drawable is set directly. Below that only FrameLayout does,
 * so any other view is moved into a new WaterContainer that takes its place in the parent and
 * carries the foreground. getWaterDrawable follows the same three cases to read the drawable back.
 * Calling wrap again on an already wrapped view replaces the drawable without nesting a second
 * container.
 */
package com.branoro.widget.watermark;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.drarezo.util.SizeUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class WaterContainer extends FrameLayout {


    public WaterContainer(@NonNull Context context) {
        super(context);
    }

    public WaterContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 生成默认 WaterMarkDrawable
     */
    public static Drawable getDefaultDrawable(@NonNull Context context, @NonNull String text) {
        // Only text colour, text size and the 80dp insets (converted to pixels) are set here. The
        // tilt, top margin and transparent background keep the Builder defaults.
        AppMethodBeat.i(52656);
        WaterMarkDrawable.Builder builder = new WaterMarkDrawable.Builder()
                .setTextColor(ContextCompat.getColor(context, R.color.water_mark_text_color))
                .setTextSize(context.getResources().getInteger(R.integer.water_mark_text_size))
                .setInsetWidth(SizeUtils.dp2px(context, 80))
                .setInsetHeight(SizeUtils.dp2px(context, 80));

        Drawable drawable = builder.build(text);
        AppMethodBeat.o(52656);
        return drawable;
    }

    public static void wrap(@NonNull View view, String text) {
        AppMethodBeat.i(52659);
        // The view only supplies the context for resources. The text must be non-empty or the
        // resulting drawable draws nothing.
        wrap(view, getDefaultDrawable(view.getContext(), text));
        AppMethodBeat.o(52659);
    }

    /**
     * 通过wrap 的获取它的Drawable
     *
     * @param view {@link View }
     */
    @Nullable
    public static Drawable getWaterDrawable(@NonNull View view) {
        AppMethodBeat.i(52666);
        // The branches mirror wrap, so a drawable set by wrap is found the same way it was stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Drawable drawable =  view.getForeground();
            AppMethodBeat.o(52666);
            return drawable;
        } else {
            if (view instanceof FrameLayout) {
                Drawable drawable = ((FrameLayout) view).getForeground();
                AppMethodBeat.o(52666);
                return drawable;
            } else {
                // On older versions, a view that is not a FrameLayout has a watermark only if an
                // earlier wrap placed it inside a WaterContainer. Otherwise this falls through to
                // null.
                if (view.getParent() instanceof WaterContainer) {
                    Drawable drawable = ((WaterContainer) view.getParent()).getForeground();
                    AppMethodBeat.o(52666);
                    return drawable;
                }
            }
        }
        AppMethodBeat.o(52666);
        return null;
    }

    /**
     * 给View添加前景Drawable
     *
     * @param view     需要添加前景图片的View
     * @param drawable 需要添加的前景Drawable
     */
    public static void wrap(@NonNull View view, @Nullable Drawable drawable) {
        AppMethodBeat.i(52663);
        // View.setForeground exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setForeground(drawable);
        } else {
            if (view instanceof FrameLayout) {
                // 己经是FrameLayout 的一类设置前景
                ((FrameLayout) view).setForeground(drawable);
            } else {
                // 已经wrap过，更新前景即可
                if (view.getParent() instanceof WaterContainer) {
                    ((WaterContainer) view.getParent()).setForeground(drawable);
                } else {
                    // 尚没有被wrap,申请一层Layout
                    FrameLayout frameLayout = new WaterContainer(view.getContext());
                    // A detached view has no parent to host the container, so it is left as is.
                    ViewGroup parent = (ViewGroup) view.getParent();
                    if (parent == null) {
                        AppMethodBeat.o(52663);
                        return;
                    }

                     // 新容器沿用原View的布局参数
                    frameLayout.setLayoutParams(view.getLayoutParams());
                    // The index must be read before removeView. The view must also leave its
                    // parent before addView, because a view that still has a parent cannot be
                    // added to another.
                    int index = parent.indexOfChild(view);
                    parent.removeView(view);

                    // 原View铺满新容器
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                    frameLayout.addView(view, lp);

                    // A RefreshLayout parent receives the container as its refresh content instead
                    // of as a plain child at the old index.
                    if (parent instanceof RefreshLayout) {
                        ((RefreshLayout)parent).setRefreshContent(frameLayout);
                    } else {
                        parent.addView(frameLayout, index);
                    }


                    // A second wrap of this view takes the WaterContainer-parent branch and only
                    // swaps this drawable.
                    frameLayout.setForeground(drawable);
                }
            }
        }
        AppMethodBeat.o(52663);
    }
}
