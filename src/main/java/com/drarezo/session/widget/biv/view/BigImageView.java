/*
 * Container view for one large image that drives a load through the loader installed in
 * BigImageViewer and acts as that load's Callback. showImage records the URI and options and
 * starts a request under this view's id. The Callback methods forward each step to an optional
 * user callback, while success swaps in a view built by the factory and failure shows the failure
 * image. Detaching from the window cancels the request, so a view attached again must call
 * showImage again.
 */
package com.drarezo.session.widget.biv.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drarezo.session.widget.biv.BigImageViewer;
import com.drarezo.session.widget.biv.loader.ImageLoader;
import com.drarezo.session.widget.biv.loader.ImageOptions;
import com.drarezo.session.widget.biv.loader.glide.GlideImageViewFactory;

import java.io.File;

/**
 * Shows one big image: asks BigImageViewer's loader for the file behind a URI, then puts the view
 * the factory makes for it inside; on failure it shows the failure image (a tap retries when
 * tapToRetry is on).
 */
public class BigImageView extends FrameLayout implements ImageLoader.Callback {
    /**
     * Counter shared by all instances; each view takes the next value once, at construction.
     */
    private static int nextRequestId;

    /**
     * Fixed for the view's lifetime, so the loader can match this view's loads and cancels to each
     * other.
     */
    private final int requestId = ++nextRequestId;
    private GlideImageViewFactory imageViewFactory = new GlideImageViewFactory();
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private ImageLoader.Callback userCallback;
    private Drawable failureImage;
    private boolean tapToRetry = true;
    private View mainView;
    private ImageView failureView;
    private Uri uri;
    private ImageOptions options;

    public BigImageView(Context context) {
        this(context, null);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The scale type of the shown image, as an ImageView.ScaleType ordinal.
     */
    public void setInitScaleType(int type) {
        // The argument is an index into the enum's values; a negative or too large index keeps the
        // current scale type.
        ImageView.ScaleType[] types = ImageView.ScaleType.values();
        if (type >= 0 && type < types.length) {
            scaleType = types[type];
        }
    }

    public void setImageViewFactory(GlideImageViewFactory factory) {
        // Affects only images loaded after the call; an image already shown keeps its view.
        imageViewFactory = factory;
    }

    /**
     * The view showing the loaded image (made by the image view factory), or null before the
     * image has loaded.
     */
    public View getInnerImageView() {
        return mainView;
    }

    public void setFailureImage(Drawable failureImage) {
        // With no failure image set, a failed load adds no view and only the user callback hears
        // of it.
        this.failureImage = failureImage;
    }

    public void setTapToRetry(boolean tapToRetry) {
        this.tapToRetry = tapToRetry;
    }

    public void setImageLoaderCallback(ImageLoader.Callback callback) {
        userCallback = callback;
    }

    public void showImage(Uri uri, ImageOptions options) {
        // Stored so a tap on the failure image can repeat the same request.
        this.uri = uri;
        this.options = options;
        // Throws IllegalStateException if BigImageViewer.initialize has not been called yet.
        BigImageViewer.imageLoader().loadImage(requestId, uri, options, this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a pending load so its result doesn't arrive after the view has left the window.
        BigImageViewer.imageLoader().cancel(requestId);
    }

    /**
     * This and the next four callbacks only forward to the user callback, when one is set.
     */
    @Override
    public void onCacheHit(int imageType, File image) {
        if (userCallback != null) {
            userCallback.onCacheHit(imageType, image);
        }
    }

    @Override
    public void onCacheMiss(int imageType, File image) {
        if (userCallback != null) {
            userCallback.onCacheMiss(imageType, image);
        }
    }

    @Override
    public void onStart() {
        if (userCallback != null) {
            userCallback.onStart();
        }
    }

    @Override
    public void onProgress(int progress) {
        if (userCallback != null) {
            userCallback.onProgress(progress);
        }
    }

    @Override
    public void onFinish() {
        if (userCallback != null) {
            userCallback.onFinish();
        }
    }

    @Override
    public void onSuccess(File image) {
        // Removes a failure image from an earlier attempt, for example after tap-to-retry, before
        // showing the result.
        removeFailureView();
        if (mainView != null) {
            // A repeated load replaces the earlier image view instead of stacking a second one.
            removeView(mainView);
        }
        // The factory gets the current scale type, so a scale type change shows from the next
        // successful load on.
        mainView = imageViewFactory.createMainView(getContext(), image, scaleType);
        addView(mainView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (userCallback != null) {
            userCallback.onSuccess(image);
        }
    }

    @Override
    public void onFail(Exception error) {
        if (failureImage != null) {
            // A second failure replaces the earlier failure view instead of adding another; an
            // image view from an earlier success stays underneath.
            removeFailureView();
            failureView = new ImageView(getContext());
            failureView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            failureView.setImageDrawable(failureImage);
            addView(failureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The click repeats showImage with the stored URI and options; with no URI, when
            // showImage was never called, no listener is set.
            if (tapToRetry && uri != null) {
                failureView.setOnClickListener(v -> showImage(uri, options));
            }
        }
        if (userCallback != null) {
            userCallback.onFail(error);
        }
    }

    private void removeFailureView() {
        if (failureView != null) {
            removeView(failureView);
            failureView = null;
        }
    }
}
