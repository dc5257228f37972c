/*
 * Supplies the Weex SDK's image loader hook. Each setImage call is posted to the UI thread with
 * zero delay. There the view and URL are checked, and GlideUtil.loadFromPath does the load.
 */
package com.drarezo.weex.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.branoro.glide.GlideUtil;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

/**
 * Image Adapter for Weex SDK to load image
 *
 */
public class ImageAdapter implements IWXImgLoaderAdapter {

    public ImageAdapter() {
    }

    @Override
    public void setImage(final String url, final ImageView view,
                         WXImageQuality quality, final WXImageStrategy strategy) {
        WXSDKManager.getInstance().postOnUiThread(
                () -> {
                    String imagePath = url;
                    // Views with no layout params are skipped and keep whatever image they already
                    // show.
                    if (view == null || view.getLayoutParams() == null) {
                        return;
                    }
                    // An empty or null URL clears the current image rather than leaving a stale
                    // one.
                    if (TextUtils.isEmpty(imagePath)) {
                        view.setImageBitmap(null);
                        return;
                    }

                    if (imagePath.startsWith("//")) {
                        imagePath = "http:" + imagePath;
                    }

                    // MATCH_PARENT is -1 and WRAP_CONTENT is -2, so views sized that way fail this
                    // check and never load an image.
                    if (view.getLayoutParams().width <= 0
                            || view.getLayoutParams().height <= 0) {
                        return;
                    }

                    GlideUtil.loadFromPath(view, imagePath);
                }, 0);
    }
}
