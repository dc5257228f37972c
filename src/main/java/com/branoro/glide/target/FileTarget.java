/*
 * A Glide view target that takes a File resource for any View. Its ready, cleared and failed
 * callbacks all do nothing, so a loaded file is ignored unless a subclass overrides
 * onResourceReady.
 */
package com.branoro.glide.target;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class FileTarget<T extends View> extends CustomViewTarget<T, File> {

    public FileTarget(T view) {
        super(view);
    }

    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {

    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {

    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {

    }
}
