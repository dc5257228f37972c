/*
 * Stands in for PhotoView's tap callback (com.github.chrisbanes:PhotoView is not on Maven Central).
 * x and y are the tap's position relative to the drawable, from 0 to 1.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
