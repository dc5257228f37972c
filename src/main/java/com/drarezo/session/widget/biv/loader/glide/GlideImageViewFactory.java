package com.drarezo.session.widget.biv.loader.glide;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Makes the view that shows a loaded big image: an ImageView filled by Glide from the file.
 */
public class GlideImageViewFactory {

    public View createMainView(Context context, File image, ImageView.ScaleType scaleType) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(scaleType);
        Glide.with(context).load(image).into(imageView);
        return imageView;
    }
}
