/*
 * Narrows the return type of Glide's fluent RequestBuilder methods to GlideRequest, so chained
 * calls stay on this subclass without casts at the call site. Options come in pairs: a public
 * override with the library's name that only forwards, and a method with its own name that calls
 * the superclass version and casts the result. Calls therefore go from override to named method to
 * superclass, and the named method must call through super, or the override would be dispatched
 * again and recurse forever. The class keeps no state of its own; every setting lives in the
 * inherited builder.
 */
package com.branoro.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * 包装{@link RequestBuilder}及其请求选项的方法，返回类型收窄为GlideRequest。
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Starts a new request for a different transcode class, seeded from another builder. The
     * download-only request below uses it to switch to File. It is package-private, so only
     * classes in com.branoro.glide can call it.
     */
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        // Only the transcode class is new here; anything else the File request starts with comes
        // from other by way of the superclass.
        super(transcodeClass, other);
    }

    /**
     * Package-private, like the copying constructor, so requests are built only from inside
     * com.branoro.glide.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        // This class adds no fields, so construction does nothing beyond the superclass.
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Appends to the listeners already set instead of replacing them, unlike listenerTyped. The
     * cast is unchecked and holds as long as super returns this builder, or a copy of it with the
     * same runtime class.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> addListenerTyped(
            @Nullable RequestListener<TranscodeType> listener) {
        return (GlideRequest<TranscodeType>) super.addListener(listener);
    }

    /**
     * Merges requestOptions into this builder. The download-only request relies on this method to
     * lay fixed options over the settings it copied.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> applyOptions(
            @NonNull BaseRequestOptions<?> requestOptions) {
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * A required Bitmap transform that scales the image to fill the target and crops whatever
     * overflows.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> centerCropTyped() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    /**
     * Scales down only, so the whole image fits inside the target; an image already smaller keeps
     * its size.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> centerInsideTyped() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> circleCropTyped() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    /**
     * Returns a separate builder, so options set on the copy after this call do not reach the
     * original. The cast relies on the copy keeping this runtime class.
     */
    @CheckResult
    public GlideRequest<TranscodeType> cloneTyped() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    /**
     * Fixes the resource class to decode into, which may differ from the transcode class, for
     * example decoding a Bitmap for a Drawable request.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> decodeTyped(@NonNull Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.decode(resourceClass);
    }

    /**
     * Keeps decoded bitmaps out of hardware memory, which matters when pixels must be read or
     * drawn in software.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> disallowHardwareConfigTyped() {
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    /**
     * Chooses whether source data, decoded results, both or neither are written to the disk cache.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> diskCacheStrategyTyped(
            @NonNull DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> dontAnimateTyped() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> dontTransformTyped() {
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> downsampleTyped(
            @NonNull DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> encodeFormatTyped(
            @NonNull Bitmap.CompressFormat format) {
        return (GlideRequest<TranscodeType>) super.encodeFormat(format);
    }

    /**
     * The 0 to 100 range is a lint hint only and is not checked here; the value is used when a
     * bitmap is compressed in the format from encodeFormatTyped.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> encodeQualityTyped(
            @IntRange(from = 0, to = 100) int quality) {
        return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
    }

    /**
     * The given request runs only when the primary request fails.
     */
    @NonNull
    public GlideRequest<TranscodeType> errorBuilder(
            @Nullable RequestBuilder<TranscodeType> builder) {
        return (GlideRequest<TranscodeType>) super.error(builder);
    }

    /**
     * Starts an error request for another model, rather than showing a fixed drawable.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> errorObject(Object model) {
        return (GlideRequest<TranscodeType>) super.error(model);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> errorDrawable(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> errorId(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    /**
     * A fallback is shown when the model is null, as distinct from error, which covers a load that
     * was attempted and failed.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> fallbackDrawable(
            @Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> fallbackId(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.fallback(resourceId);
    }

    /**
     * Scales so the whole image fits the target with its aspect ratio kept; unlike centerInside,
     * it may scale up.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> fitCenterTyped() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    /**
     * Preferred bitmap config for decoding, for example PREFER_RGB_565 to use two bytes per pixel
     * instead of four on images without alpha.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> formatTyped(@NonNull DecodeFormat format) {
        return (GlideRequest<TranscodeType>) super.format(format);
    }

    /**
     * Picks the video frame at this time in microseconds; the lower bound of 0 is a lint hint
     * only.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> frameTyped(@IntRange(from = 0) long value) {
        return (GlideRequest<TranscodeType>) super.frame(value);
    }

    /**
     * Builds a File request from this one and then applies the fixed download-only options. The
     * order matters: applied after the copy, those options override any matching settings carried
     * over. The getDownloadOnlyRequest override below reaches it.
     */
    @CheckResult
    @NonNull
    protected GlideRequest<File> getDownloadOnlyRequestTyped() {
        return new GlideRequest<File>(File.class, this).applyOptions(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Replaces all current listeners, including any added through addListenerTyped, with this one.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> listenerTyped(
            @Nullable RequestListener<TranscodeType> listener) {
        return (GlideRequest<TranscodeType>) super.listener(listener);
    }

    /**
     * Each load method sets the model. The distinct names let every override reach exactly one
     * superclass overload, because the parameter's static type picks the overload that super.load
     * resolves to.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> loadBitmap(@Nullable Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> loadBytes(@Nullable byte[] model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> loadDrawable(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> loadFile(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    /**
     * The parameter is typed Object, so super.load(Object) is chosen even when a String or File
     * arrives at runtime.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> loadObject(@Nullable Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    /**
     * A boxed Integer keeps this apart from the int placeholder and error forms and lets null
     * through; the annotations accept drawable or raw resource ids.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> loadResourceId(
            @DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> loadString(@Nullable String model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    /**
     * Deprecated together with the load(URL) override that forwards here.
     */
    @Deprecated
    @CheckResult
    public GlideRequest<TranscodeType> loadUrl(@Nullable URL model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> loadUri(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    /**
     * The shared type parameter Y ties value to option, so a value of the wrong type fails to
     * compile.
     */
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> setOption(
            @NonNull Option<Y> option,
            @NonNull Y value) {
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }

    /**
     * With true, the load uses the caches only and fails when nothing is cached, instead of
     * fetching the source.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> onlyRetrieveFromCacheTyped(
            boolean onlyRetrieveFromCache) {
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    /**
     * Optional variants apply the transform where the resource type supports one and skip it
     * otherwise, whereas centerCropTyped makes it required.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalCenterCropTyped() {
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalCenterInsideTyped() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalCircleCropTyped() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalFitCenterTyped() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    /**
     * The transformation is registered for resourceClass only; resources decoded to other classes
     * pass through unchanged.
     */
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> optionalTransformClass(
            @NonNull Class<Y> resourceClass,
            @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(resourceClass, transformation);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalTransformBitmap(
            @NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
    }

    /**
     * One value sets both sides, so 200 asks for a 200 by 200 image in place of the target's
     * measured size.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> overrideSize(int size) {
        return (GlideRequest<TranscodeType>) super.override(size);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> overrideWidthHeight(int width,
                                                           int height) {
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    /**
     * Shown while the load is running, before either the result or an error arrives.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> placeholderDrawable(
            @Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> placeholderId(
            @DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> priorityTyped(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    /**
     * The key becomes part of the cache keys, so a new signature makes the same model miss the
     * entries stored under the old one.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> signatureTyped(@NonNull Key signature) {
        return (GlideRequest<TranscodeType>) super.signature(signature);
    }

    /**
     * Scales the target size, for example 0.5 on a 300 by 200 target loads 150 by 100. The 0 to 1
     * range is a lint hint, not a check made here.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> sizeMultiplierTyped(
            @FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * Only the memory cache is bypassed with true; disk caching still follows
     * diskCacheStrategyTyped.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> skipMemoryCacheTyped(boolean skip) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> themeTyped(@Nullable Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    /**
     * Runs the given request alongside this one and shows its result until the main result
     * arrives.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> thumbnailBuilder(
            @Nullable RequestBuilder<TranscodeType> builder) {
        return (GlideRequest<TranscodeType>) super.thumbnail(builder);
    }

    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideRequest<TranscodeType> thumbnailBuilders(
            @Nullable RequestBuilder<TranscodeType>... builders) {
        return (GlideRequest<TranscodeType>) super.thumbnail(builders);
    }

    /**
     * Loads a thumbnail at a fraction of the main size, for example 0.25 on a 400 by 400 target
     * gives 100 by 100.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> thumbnailFloat(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> thumbnailList(
            @Nullable List<RequestBuilder<TranscodeType>> builders) {
        return (GlideRequest<TranscodeType>) super.thumbnail(builders);
    }

    /**
     * The lower bound of 0 is a lint hint only; the value is passed to the superclass unchanged.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> timeoutTyped(@IntRange(from = 0) int timeout) {
        return (GlideRequest<TranscodeType>) super.timeout(timeout);
    }

    /**
     * Unlike optionalTransformClass, the transformation here is required for resourceClass rather
     * than skipped when it does not apply.
     */
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> transformClass(@NonNull Class<Y> resourceClass,
                                                                             @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(resourceClass, transformation);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transformBitmap(
            @NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    /**
     * Several bitmap transformations are combined and applied in the order given, for example a
     * crop and then rounded corners.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transformBitmaps(@NonNull Transformation<Bitmap>... transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    /**
     * Deprecated together with the transforms override that forwards here.
     */
    @Deprecated
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transformsBitmap(
            @NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.transforms(transformations);
    }

    /**
     * The wildcard accepts transition options written for a supertype of the transcode type, so
     * options for Drawable also work on a request for a Drawable subclass.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transitionTyped(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> useAnimationPoolTyped(boolean useAnimationPool) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(useAnimationPool);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPoolTyped(boolean useUnlimitedSourceGeneratorsPool) {
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
    }

    /**
     * From here on, each override only forwards to its named method and adds no logic. A change in
     * behaviour belongs in the named method, where calls by either name pick it up.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> addListener(@Nullable RequestListener listener) {
        // The raw RequestListener has the same erasure as the superclass parameter, so Java
        // accepts it as an override; passing it on to addListenerTyped is an unchecked conversion.
        return addListenerTyped(listener);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions requestOptions) {
        return applyOptions(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> centerCrop() {
        return centerCropTyped();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> centerInside() {
        return centerInsideTyped();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> circleCrop() {
        return circleCropTyped();
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType> clone() {
        // Overriding clone with the narrower return type keeps callers of clone on GlideRequest
        // without a cast.
        return cloneTyped();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> decode(@NonNull Class resourceClass) {
        // Another raw parameter kept so the signature matches the superclass method after erasure.
        return decodeTyped(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        return disallowHardwareConfigTyped();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return diskCacheStrategyTyped(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> dontAnimate() {
        return dontAnimateTyped();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> dontTransform() {
        return dontTransformTyped();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return downsampleTyped(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return encodeFormatTyped(format);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return encodeQualityTyped(quality);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder builder) {
        // The raw RequestBuilder matches the superclass parameter after erasure; errorBuilder then
        // receives it through an unchecked conversion.
        return errorBuilder(builder);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> error(Object model) {
        return errorObject(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        return errorDrawable(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        return errorId(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        return fallbackDrawable(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
        return fallbackId(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> fitCenter() {
        return fitCenterTyped();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
        return formatTyped(format);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> frame(@IntRange(from = 0) long value) {
        return frameTyped(value);
    }

    @Override
    @CheckResult
    @NonNull
    protected GlideRequest<File> getDownloadOnlyRequest() {
        // Overriding this protected hook means any inherited code that calls it receives a
        // GlideRequest of File rather than a plain RequestBuilder.
        return getDownloadOnlyRequestTyped();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> listener(
            @Nullable RequestListener<TranscodeType> listener) {
        return listenerTyped(listener);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        // Overloads are chosen at compile time: an argument whose static type is String picks
        // load(String) below, while a String held in an Object variable comes here.
        return loadObject(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        return loadBitmap(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        return loadDrawable(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return loadFile(file);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(
            @DrawableRes @Nullable @RawRes Integer resourceId) {
        // A null Integer reaches this overload only through a variable of static type Integer; a
        // bare null literal is ambiguous among the load overloads and does not compile.
        return loadResourceId(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable String model) {
        return loadString(model);
    }

    @Override
    @Deprecated
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable URL model) {
        // Carries the same deprecation as loadUrl, so callers see a warning by either name.
        return loadUrl(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return loadUri(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
        return loadBytes(model);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> set(
            @NonNull Option<Y> option,
            @NonNull Y value) {
        // Forwards with the same type parameter, so the compile-time link between option and value
        // holds through both names.
        return setOption(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(
            boolean onlyRetrieveFromCache) {
        return onlyRetrieveFromCacheTyped(onlyRetrieveFromCache);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return optionalCenterCropTyped();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return optionalCenterInsideTyped();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return optionalCircleCropTyped();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return optionalFitCenterTyped();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> optionalTransform(
            @NonNull Class<Y> resourceClass,
            @NonNull Transformation<Y> transformation) {
        return optionalTransformClass(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalTransform(
            @NonNull Transformation<Bitmap> transformation) {
        return optionalTransformBitmap(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> override(int size) {
        // Forwarding keeps the single-value form equal to a square override, as overrideSize
        // describes.
        return overrideSize(size);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> override(int width, int height) {
        return overrideWidthHeight(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return placeholderDrawable(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return placeholderId(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        return priorityTyped(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
        return signatureTyped(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> sizeMultiplier(
            @FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return sizeMultiplierTyped(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
        return skipMemoryCacheTyped(skip);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return themeTyped(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType> builder) {
        return thumbnailBuilder(builder);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideRequest<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType>... builders) {
        // Final for the same reason as thumbnailBuilders: @SafeVarargs needs a method that cannot
        // be overridden.
        return thumbnailBuilders(builders);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        return thumbnailFloat(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> thumbnail(
            @Nullable List<RequestBuilder<TranscodeType>> builders) {
        return thumbnailList(builders);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> timeout(@IntRange(from = 0) int timeout) {
        return timeoutTyped(timeout);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> transform(
            @NonNull Class<Y> resourceClass,
            @NonNull Transformation<Y> transformation) {
        // Required transformation for one resource class, as opposed to the optionalTransform
        // forms above.
        return transformClass(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transform(
            @NonNull Transformation<Bitmap> transformation) {
        return transformBitmap(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transform(
            @NonNull Transformation<Bitmap>... transformations) {
        return transformBitmaps(transformations);
    }

    @Override
    @Deprecated
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transforms(
            @NonNull Transformation<Bitmap>... transformations) {
        // Deprecated in step with transformsBitmap, which calls the superclass transforms method.
        return transformsBitmap(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transition(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return transitionTyped(transitionOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> useAnimationPool(boolean useAnimationPool) {
        return useAnimationPoolTyped(useAnimationPool);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean useUnlimitedSourceGeneratorsPool) {
        // Like every override above, this only narrows the return type and leaves the behaviour to
        // the superclass.
        return useUnlimitedSourceGeneratorsPoolTyped(useUnlimitedSourceGeneratorsPool);
    }
}
