package com.branoro.glide.target;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.drarezo.im.api.type.FileState;

/**
 * View target for the state of a message's file (loaded from its file-state uri): subclasses show
 * the state on the view, e.g. a video's progress button. Clearing and failure leave the view as
 * it is.
 */
public abstract class FileStateInfoTarget extends CustomViewTarget<View, FileState> {

    public FileStateInfoTarget(View view) {
        super(view);
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {

    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {

    }
}
