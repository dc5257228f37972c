/*
 * Abstract Glide request listener that looks for a FileException as the first root cause of a
 * failed load. It routes that exception's error code to one of three callbacks, whose return value
 * becomes Glide's answer.
 */
package com.branoro.glide.listener;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.branoro.glide.exception.FileException;

import java.util.List;

/**
 * glide加载文件listener处理
 */
public abstract class ImUriRequestListener<T> implements RequestListener<T> {

    @Override
    @CallSuper
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        // With no exception details there is nothing to classify, so Glide handles the failure
        // itself.
        if (null == e) {
            return false;
        }

        List<Throwable> rootCaused = e.getRootCauses();
        // Only the first root cause is examined; for example, a FileException(18023) there calls
        // onExpire, while any code other than 18009 and 18023 goes to onFileError.
        if (rootCaused.size() > 0 && rootCaused.get(0) instanceof FileException) {
            int code = ((FileException) rootCaused.get(0)).getErrorCode();
            switch (code) {
                case 18009:
                    // 文件仓bucketid错误
                    return onBucketIdError(model, target, isFirstResource);
                case 18023:
                    // 文件过期
                    return onExpire(model, target, isFirstResource);
                default:
                    return onFileError(code, model, target, isFirstResource);

            }
        }
        return false;
    }

    public abstract boolean onBucketIdError(Object model, Target<T> target, boolean isFirstResource);

    public abstract boolean onExpire(Object model, Target<T> target, boolean isFirstResource);

    public abstract boolean onFileError(int errorCode, Object model, Target<T> target, boolean isFirstResource);
}
