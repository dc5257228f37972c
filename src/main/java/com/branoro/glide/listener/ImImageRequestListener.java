/*
 * Request listener that replaces Glide's error display for file failures carrying a code. A
 * bucket-ID error shows the failed-load image with a caption, an expired file shows the expired
 * image, and other codes show the plain failed-load image. It also records on the target view,
 * through two boolean tags, whether the last load ended as expired or as a bucket error, which any
 * code holding the view can read back.
 */
package com.branoro.glide.listener;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.drarezo.util.SizeUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.glide.ImImageTextDrawable;
import com.branoro.wrap.R;

/**
 * 处理文件过期和bucketId错误变换为显示默认图标
 */
public class ImImageRequestListener<T> extends ImUriRequestListener<T> {
    private View targetView;
    private @StringRes
    int bucketIdErrorStrRes;
    private @StringRes
    int expireStrRes;

    /**
     * Both tags start false, so a reused view carries no flag from an earlier load.
     */
    public ImImageRequestListener(@NonNull View targetView, @StringRes int expireStrRes, @StringRes int bucketIdErrorStrRes) {
        AppMethodBeat.i(31968);
        this.targetView = targetView;
        this.targetView.setTag(R.id.file_expire, false);
        this.targetView.setTag(R.id.file_bucket_error, false);
        this.expireStrRes = expireStrRes;
        this.bucketIdErrorStrRes = bucketIdErrorStrRes;
        AppMethodBeat.o(31968);
    }

    @Override
    public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide hand the resource to the target as usual.
        return false;
    }

    @Override
    public boolean onBucketIdError(Object model, Target<T> target, boolean isFirstResource) {
        AppMethodBeat.i(31970);
        this.targetView.setTag(R.id.file_bucket_error, true);
        Context context = targetView.getContext();
        Drawable errorDrawable = ContextCompat.getDrawable(context, R.drawable.wrap_default_image_load_failed);
        // If the drawable cannot be found, false is returned and Glide falls back to its own error
        // handling.
        if (null != errorDrawable) {
            // The caption is drawn over the image in colour M07 at 12 dp converted to pixels.
            target.onLoadFailed(new ImImageTextDrawable(errorDrawable,
                    context.getString(bucketIdErrorStrRes),
                    ContextCompat.getColor(context, R.color.M07),
                    SizeUtils.dp2px(context, 12.0F)));
            AppMethodBeat.o(31970);
            return true;
        }
        AppMethodBeat.o(31970);
        return false;
    }

    @Override
    public boolean onExpire(Object model, Target<T> target, boolean isFirstResource) {
        AppMethodBeat.i(31969);
        this.targetView.setTag(R.id.file_expire, true);
        Drawable errorDrawable = ContextCompat.getDrawable(targetView.getContext(), R.drawable.wrap_default_image_expired);
        if (null != errorDrawable) {
            target.onLoadFailed(errorDrawable);
            AppMethodBeat.o(31969);
            return true;
        }
        AppMethodBeat.o(31969);
        return false;
    }

    @Override
    public boolean onFileError(int errorCode, Object model, Target<T> target, boolean isFirstResource) {
        AppMethodBeat.i(31971);
        // Always returns true, so Glide's own error handling is skipped for every code routed
        // here.
        target.onLoadFailed(ContextCompat.getDrawable(targetView.getContext(), R.drawable.wrap_default_image_load_failed));
        AppMethodBeat.o(31971);
        return true;
    }
}
