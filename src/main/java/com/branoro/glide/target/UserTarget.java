/*
 * An abstract Glide view target whose resource is an OrganizationUser. Subclasses must supply
 * onResourceReady, while the cleared and failed callbacks do nothing here.
 */
package com.branoro.glide.target;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.branoro.model.OrganizationUser;

public abstract class UserTarget<T extends View> extends CustomViewTarget<T, OrganizationUser> {

    public UserTarget(T view) {
        super(view);
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {

    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {

    }
}
