/*
 * Wraps Glide's request options in a subclass whose setters all return GlideOptions, so a chain of
 * calls keeps the subclass type from start to end. Static factories start a chain. Most of them
 * build a fresh instance and apply one setting. The six no-argument factories each build one
 * shared instance on their first call, store it in a static field, and hand that same object to
 * every later caller. Each instance method passes its argument to the inherited implementation and
 * casts what comes back, so all per-request option state lives in the base class. Every method's
 * work sits between a pair of AppMethodBeat calls that pass one number.
 */
package com.branoro.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.branoro.agent.trace.core.AppMethodBeat;

public final class GlideOptions extends RequestOptions implements Cloneable {

    /**
     * Shared result of the no-argument factory with the matching name. It is built on that
     * factory's first call and is never replaced or cleared afterwards. These six fields are the
     * only state this class declares.
     */
    private static GlideOptions cachedNoTransformation;
    private static GlideOptions cachedNoAnimation;
    private static GlideOptions cachedCenterCrop;
    private static GlideOptions cachedCenterInside;
    private static GlideOptions cachedCircleCrop;
    private static GlideOptions cachedFitCenter;

    @CheckResult
    @NonNull
    public static GlideOptions bitmapTransform(@NonNull Transformation<Bitmap> transformation) {
        // Every method in this class places its work between AppMethodBeat.i and AppMethodBeat.o,
        // both called with the same number. The result goes into a local first so that o runs
        // before the return.
        AppMethodBeat.i(30740);
        // Unlike the cached factories, this builds a new unlocked instance on each call, so the
        // caller may keep changing it in place. A bitmap transformation given here is required: if
        // the loaded resource cannot take it, the load fails instead of skipping it.
        GlideOptions glideOptions = new GlideOptions().transform(transformation);
        AppMethodBeat.o(30740);
        return glideOptions;
    }

    /**
     * @see BaseRequestOptions#centerCrop
     */
    @CheckResult
    @NonNull
    public static GlideOptions centerCropTransform() {
        AppMethodBeat.i(30738);
        // Center crop scales by the larger of the two target ratios and cuts the overflow evenly
        // from both sides. For example, a 400x200 source for a 200x200 target scales by
        // max(200/400, 200/200) = 1, and the middle 200 columns are kept.
        if (cachedCenterCrop == null) {
            // autoClone runs before the instance is stored. A later chained call on the
            // shared object then yields a changed copy, and other callers of this factory keep
            // seeing plain center-crop settings.
            cachedCenterCrop = new GlideOptions().centerCrop().autoClone();
        }
        GlideOptions glideOptions = cachedCenterCrop;
        AppMethodBeat.o(30738);
        return glideOptions;
    }

    /**
     * @see BaseRequestOptions#centerInside
     */
    @CheckResult
    @NonNull
    public static GlideOptions centerInsideTransform() {
        AppMethodBeat.i(30736);
        if (cachedCenterInside == null) {
            // Follows the same shared-instance pattern as centerCropTransform. Center inside only
            // ever shrinks: a 100x50 source for a 200x200 target stays 100x50, while a 400x200
            // source becomes 200x100.
            cachedCenterInside = new GlideOptions().centerInside().autoClone();
        }
        GlideOptions glideOptions = cachedCenterInside;
        AppMethodBeat.o(30736);
        return glideOptions;
    }

    /**
     * @see BaseRequestOptions#circleCrop
     */
    @CheckResult
    @NonNull
    public static GlideOptions circleCropTransform() {
        AppMethodBeat.i(30739);
        if (cachedCircleCrop == null) {
            // Circle crop yields a square bitmap whose side is the smaller target dimension, with
            // transparent corners around the circle. For example, a 200x100 target gives a 100x100
            // result.
            cachedCircleCrop = new GlideOptions().circleCrop().autoClone();
        }
        GlideOptions glideOptions = cachedCircleCrop;
        AppMethodBeat.o(30739);
        return glideOptions;
    }

    /**
     * @see BaseRequestOptions#decode
     */
    @CheckResult
    @NonNull
    public static GlideOptions decodeTypeOf(@NonNull Class<?> resourceClass) {
        AppMethodBeat.i(30746);
        // Restricts decoding to decoders whose output is of the given class. If none of them can
        // decode the fetched data, the load fails rather than returning some other resource type.
        GlideOptions glideOptions = new GlideOptions().decode(resourceClass);
        AppMethodBeat.o(30746);
        return glideOptions;
    }

    /**
     * @see BaseRequestOptions#diskCacheStrategy
     */
    @CheckResult
    @NonNull
    public static GlideOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy diskCacheStrategy) {
        AppMethodBeat.i(30719);
        // DiskCacheStrategy.NONE stops this load from both reading and writing the disk cache.
        // Memory caching is controlled separately by skipMemoryCache.
        GlideOptions glideOptions = new GlideOptions().diskCacheStrategy(diskCacheStrategy);
        AppMethodBeat.o(30719);
        return glideOptions;
    }

    /**
     * @see BaseRequestOptions#priority
     */
    @CheckResult
    @NonNull
    public static GlideOptions priorityOf(@NonNull Priority priority) {
        AppMethodBeat.i(30720);
        // Priority orders pending work in Glide's executors. It does not pause or cancel loads
        // that are already running.
        GlideOptions glideOptions = new GlideOptions().priority(priority);
        AppMethodBeat.o(30720);
        return glideOptions;
    }

    /**
     * @see BaseRequestOptions#placeholder
     */
    @CheckResult
    @NonNull
    public static GlideOptions placeholderOf(@Nullable Drawable drawable) {
        AppMethodBeat.i(30723);
        // The Drawable and resource-id forms of placeholder replace each other, so whichever was
        // set last is the one shown while the load is in progress.
        GlideOptions glideOptions = new GlideOptions().placeholder(drawable);
        AppMethodBeat.o(30723);
        return glideOptions;
    }

    /**
     * @see BaseRequestOptions#placeholder
     */
    @CheckResult
    @NonNull
    public static GlideOptions placeholderOf(@DrawableRes int placeholderId) {
        AppMethodBeat.i(30724);
        // The resource id is turned into a drawable only when the request needs it, using the
        // theme when one has been set.
        GlideOptions glideOptions = new GlideOptions().placeholder(placeholderId);
        AppMethodBeat.o(30724);
        return glideOptions;
    }

    /**
     * @see BaseRequestOptions#error
     */
    @CheckResult
    @NonNull
    public static GlideOptions errorOf(@Nullable Drawable drawable) {
        AppMethodBeat.i(30726);
        // The error drawable is shown when the load fails, and also stands in for a null model
        // when no fallback has been set.
        GlideOptions glideOptions = new GlideOptions().error(drawable);
        AppMethodBeat.o(30726);
        return glideOptions;
    }

    /**
     * @see BaseRequestOptions#error
     */
    @CheckResult
    @NonNull
    public static GlideOptions errorOf(@DrawableRes int errorId) {
        AppMethodBeat.i(30728);
        GlideOptions glideOptions = new GlideOptions().error(errorId);
        AppMethodBeat.o(30728);
        return glideOptions;
    }

    /**
     * @see BaseRequestOptions#override
     */
    @CheckResult
    @NonNull
    public static GlideOptions overrideOf(int width, int height) {
        AppMethodBeat.i(30731);
        // Fixes the decode size regardless of the target view's measured size. For example,
        // overrideOf(300, 200) decodes for a 300x200 target even if the view is larger or smaller.
        GlideOptions glideOptions = new GlideOptions().override(width, height);
        AppMethodBeat.o(30731);
        return glideOptions;
    }

    /**
     * @see BaseRequestOptions#override
     */
    @CheckResult
    @NonNull
    public static GlideOptions overrideOf(int size) {
        AppMethodBeat.i(30732);
        // Square shorthand: overrideOf(150) behaves the same as overrideOf(150, 150).
        GlideOptions glideOptions = new GlideOptions().override(size);
        AppMethodBeat.o(30732);
        return glideOptions;
    }

    /**
     * @see BaseRequestOptions#signature
     */
    @CheckResult
    @NonNull
    public static GlideOptions signatureOf(@NonNull Key signature) {
        AppMethodBeat.i(30733);
        // The key becomes part of the cache keys, so a changed signature misses earlier cached
        // copies of the same model. For example, a key built from a file's modification time makes
        // an edited file load anew.
        GlideOptions glideOptions = new GlideOptions().signature(signature);
        AppMethodBeat.o(30733);
        return glideOptions;
    }

    /**
     * @see BaseRequestOptions#fitCenter
     */
    @CheckResult
    @NonNull
    public static GlideOptions fitCenterTransform() {
        AppMethodBeat.i(30735);
        if (cachedFitCenter == null) {
            // Fit center scales by the smaller target ratio so the whole image shows. For example,
            // 400x200 into 200x200 gives 200x100, and 100x50 into the same target is enlarged to
            // 200x100.
            cachedFitCenter = new GlideOptions().fitCenter().autoClone();
        }
        GlideOptions glideOptions = cachedFitCenter;
        AppMethodBeat.o(30735);
        return glideOptions;
    }

    /**
     * @see BaseRequestOptions#skipMemoryCache
     */
    @CheckResult
    @NonNull
    public static GlideOptions skipMemoryCacheOf(boolean skip) {
        AppMethodBeat.i(30730);
        // With true, this load neither reads from nor writes to the memory cache. The disk cache
        // still follows diskCacheStrategy.
        GlideOptions glideOptions = new GlideOptions().skipMemoryCache(skip);
        AppMethodBeat.o(30730);
        return glideOptions;
    }

    /**
     * @see BaseRequestOptions#dontTransform
     */
    @CheckResult
    @NonNull
    public static GlideOptions noTransformation() {
        AppMethodBeat.i(30741);
        if (cachedNoTransformation == null) {
            // dontTransform clears any transformations. It also stops Glide from adding one of its
            // own based on an ImageView's scale type when the request is placed into that view.
            cachedNoTransformation = new GlideOptions().dontTransform().autoClone();
        }
        GlideOptions glideOptions = cachedNoTransformation;
        AppMethodBeat.o(30741);
        return glideOptions;
    }

    /**
     * @see BaseRequestOptions#timeout
     */
    @CheckResult
    @NonNull
    public static GlideOptions timeoutOf(@IntRange(from = 0) int timeout) {
        AppMethodBeat.i(30755);
        // The value is the timeout used by Glide's built-in HTTP URL loader, in milliseconds.
        // Loaders that do not read this option ignore it.
        GlideOptions glideOptions = new GlideOptions().timeout(timeout);
        AppMethodBeat.o(30755);
        return glideOptions;
    }

    /**
     * @see BaseRequestOptions#sizeMultiplier
     */
    @CheckResult
    @NonNull
    public static GlideOptions sizeMultiplierOf(@FloatRange(from = 0.0, to = 1.0) float value) {
        AppMethodBeat.i(30717);
        // Glide rejects values below 0 or above 1 with IllegalArgumentException. The multiplier
        // scales the target size before decoding, so 0.5 with a 400x300 target loads at 200x150.
        GlideOptions glideOptions = new GlideOptions().sizeMultiplier(value);
        AppMethodBeat.o(30717);
        return glideOptions;
    }

    /**
     * @see BaseRequestOptions#downsample
     */
    @CheckResult
    @NonNull
    public static GlideOptions downsampleOf(@NonNull DownsampleStrategy downsampleStrategy) {
        AppMethodBeat.i(30752);
        // Sets how the source is scaled while it is decoded. centerCrop, centerInside, circleCrop
        // and fitCenter each set their own strategy as well, so whichever of these calls comes
        // last decides the strategy.
        GlideOptions glideOptions = new GlideOptions().downsample(downsampleStrategy);
        AppMethodBeat.o(30752);
        return glideOptions;
    }

    /**
     * @see BaseRequestOptions#format
     */
    @CheckResult
    @NonNull
    public static GlideOptions formatOf(@NonNull DecodeFormat decodeFormat) {
        AppMethodBeat.i(30748);
        // PREFER_RGB_565 is only a preference: images with transparency still decode with an alpha
        // channel.
        GlideOptions glideOptions = new GlideOptions().format(decodeFormat);
        AppMethodBeat.o(30748);
        return glideOptions;
    }

    /**
     * @see BaseRequestOptions#frame
     */
    @CheckResult
    @NonNull
    public static GlideOptions frameOf(@IntRange(from = 0) long frameTimeMicros) {
        AppMethodBeat.i(30750);
        // When the model is a video, this picks the frame at the given time in microseconds. For
        // example, 2000000 takes the frame at two seconds.
        GlideOptions glideOptions = new GlideOptions().frame(frameTimeMicros);
        AppMethodBeat.o(30750);
        return glideOptions;
    }

    /**
     * @see BaseRequestOptions#dontAnimate
     */
    @CheckResult
    @NonNull
    public static GlideOptions noAnimation() {
        AppMethodBeat.i(30758);
        if (cachedNoAnimation == null) {
            // dontAnimate stops animated resources such as GIFs from being decoded as animations,
            // so only a still image comes back.
            cachedNoAnimation = new GlideOptions().dontAnimate().autoClone();
        }
        GlideOptions glideOptions = cachedNoAnimation;
        AppMethodBeat.o(30758);
        return glideOptions;
    }

    /**
     * @see BaseRequestOptions#encodeQuality
     */
    @CheckResult
    @NonNull
    public static GlideOptions encodeQualityOf(@IntRange(from = 0, to = 100) int quality) {
        AppMethodBeat.i(30756);
        // This quality, from 0 to 100, is used when Glide compresses a bitmap to write it into the
        // disk cache.
        GlideOptions glideOptions = new GlideOptions().encodeQuality(quality);
        AppMethodBeat.o(30756);
        return glideOptions;
    }

    /**
     * @see BaseRequestOptions#encodeFormat
     */
    @CheckResult
    @NonNull
    public static GlideOptions encodeFormatOf(@NonNull Bitmap.CompressFormat compressFormat) {
        AppMethodBeat.i(30757);
        // Without this option, Glide picks PNG for bitmaps with an alpha channel and JPEG
        // otherwise when writing them to the disk cache.
        GlideOptions glideOptions = new GlideOptions().encodeFormat(compressFormat);
        AppMethodBeat.o(30757);
        return glideOptions;
    }

    /**
     * @see BaseRequestOptions#set
     */
    @CheckResult
    @NonNull
    public static <T> GlideOptions option(@NonNull Option<T> option, @NonNull T value) {
        AppMethodBeat.i(30744);
        // Generic entry point for any Option, including ones that custom decoders or loaders
        // define. The value replaces that option's default for this load.
        GlideOptions glideOptions = new GlideOptions().set(option, value);
        AppMethodBeat.o(30744);
        return glideOptions;
    }

    // Overrides of the inherited option methods; they return GlideOptions to enable chaining.

    @CheckResult
    @NonNull
    @Override
    public GlideOptions apply(@NonNull BaseRequestOptions<?> o) {
        // Merges o into this object: settings that o has set replace the ones here, and settings
        // it left unset are kept.
        AppMethodBeat.i(30832);
        // The call must stay on super: calling apply without it would recurse until the stack
        // overflows. The same holds for every override below. The cast holds because the base class returns
        // either this object or a clone of it, and cloning keeps the runtime class GlideOptions.
        GlideOptions glideOptions = (GlideOptions) super.apply(o);
        AppMethodBeat.o(30832);
        return glideOptions;
    }

    @NonNull
    @Override
    public GlideOptions autoClone() {
        AppMethodBeat.i(30835);
        // Turns on auto-cloning, locks this same instance and returns it. Glide throws
        // IllegalStateException if this instance is already locked without auto-cloning.
        GlideOptions glideOptions = (GlideOptions) super.autoClone();
        AppMethodBeat.o(30835);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions centerCrop() {
        AppMethodBeat.i(30810);
        // Required, unlike optionalCenterCrop. It also sets the downsample strategy that matches
        // the crop.
        GlideOptions glideOptions = (GlideOptions) super.centerCrop();
        AppMethodBeat.o(30810);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions centerInside() {
        AppMethodBeat.i(30814);
        GlideOptions glideOptions = (GlideOptions) super.centerInside();
        AppMethodBeat.o(30814);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions circleCrop() {
        AppMethodBeat.i(30818);
        GlideOptions glideOptions = (GlideOptions) super.circleCrop();
        AppMethodBeat.o(30818);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions decode(@NonNull Class<?> clazz) {
        AppMethodBeat.i(30794);
        GlideOptions glideOptions = (GlideOptions) super.decode(clazz);
        AppMethodBeat.o(30794);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions disallowHardwareConfig() {
        AppMethodBeat.i(30804);
        // Keeps bitmaps out of Bitmap.Config.HARDWARE, whose pixels live only in graphics memory.
        // This is needed when code reads pixels or draws the bitmap on a software Canvas.
        GlideOptions glideOptions = (GlideOptions) super.disallowHardwareConfig();
        AppMethodBeat.o(30804);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        AppMethodBeat.i(30765);
        GlideOptions glideOptions = (GlideOptions) super.diskCacheStrategy(strategy);
        AppMethodBeat.o(30765);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions dontAnimate() {
        AppMethodBeat.i(30830);
        GlideOptions glideOptions = (GlideOptions) super.dontAnimate();
        AppMethodBeat.o(30830);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions dontTransform() {
        AppMethodBeat.i(30828);
        // Clears transformations already set on this object. A later transform call turns
        // transformations back on.
        GlideOptions glideOptions = (GlideOptions) super.dontTransform();
        AppMethodBeat.o(30828);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
        AppMethodBeat.i(30806);
        GlideOptions glideOptions = (GlideOptions) super.downsample(strategy);
        AppMethodBeat.o(30806);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        AppMethodBeat.i(30797);
        GlideOptions glideOptions = (GlideOptions) super.encodeFormat(format);
        AppMethodBeat.o(30797);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        AppMethodBeat.i(30798);
        GlideOptions glideOptions = (GlideOptions) super.encodeQuality(quality);
        AppMethodBeat.o(30798);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions error(@Nullable Drawable drawable) {
        AppMethodBeat.i(30775);
        GlideOptions glideOptions = (GlideOptions) super.error(drawable);
        AppMethodBeat.o(30775);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions error(@DrawableRes int resourceId) {
        AppMethodBeat.i(30776);
        GlideOptions glideOptions = (GlideOptions) super.error(resourceId);
        AppMethodBeat.o(30776);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions fallback(@Nullable Drawable drawable) {
        AppMethodBeat.i(30772);
        // The fallback is shown when the model is null, so no fetch is attempted. If no fallback
        // is set, the error drawable is used instead, and failing that the placeholder.
        GlideOptions glideOptions = (GlideOptions) super.fallback(drawable);
        AppMethodBeat.o(30772);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions fallback(@DrawableRes int resourceId) {
        AppMethodBeat.i(30773);
        GlideOptions glideOptions = (GlideOptions) super.fallback(resourceId);
        AppMethodBeat.o(30773);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions fitCenter() {
        AppMethodBeat.i(30812);
        GlideOptions glideOptions = (GlideOptions) super.fitCenter();
        AppMethodBeat.o(30812);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions format(@NonNull DecodeFormat format) {
        AppMethodBeat.i(30802);
        GlideOptions glideOptions = (GlideOptions) super.format(format);
        AppMethodBeat.o(30802);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions frame(@IntRange(from = 0) long value) {
        AppMethodBeat.i(30800);
        GlideOptions glideOptions = (GlideOptions) super.frame(value);
        AppMethodBeat.o(30800);
        return glideOptions;
    }

    @NonNull
    @Override
    public GlideOptions lock() {
        AppMethodBeat.i(30834);
        GlideOptions glideOptions = (GlideOptions) super.lock();
        // Once locked, any setter throws IllegalStateException unless auto-cloning is on. Use
        // clone to get an unlocked copy to edit.
        AppMethodBeat.o(30834);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions onlyRetrieveFromCache(boolean flag) {
        AppMethodBeat.i(30764);
        // With true, the load fails unless the resource is found in the memory or disk cache, and
        // no fetch from the source is started.
        GlideOptions glideOptions = (GlideOptions) super.onlyRetrieveFromCache(flag);
        AppMethodBeat.o(30764);
        return glideOptions;
    }

    /**
     * Same crop as centerCrop, but resource types it cannot handle are left untransformed
     * rather than failing the load.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideOptions optionalCenterCrop() {
        AppMethodBeat.i(30809);
        GlideOptions glideOptions = (GlideOptions) super.optionalCenterCrop();
        AppMethodBeat.o(30809);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions optionalCenterInside() {
        AppMethodBeat.i(30813);
        GlideOptions glideOptions = (GlideOptions) super.optionalCenterInside();
        AppMethodBeat.o(30813);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions optionalCircleCrop() {
        AppMethodBeat.i(30815);
        GlideOptions glideOptions = (GlideOptions) super.optionalCircleCrop();
        AppMethodBeat.o(30815);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions optionalFitCenter() {
        AppMethodBeat.i(30811);
        GlideOptions glideOptions = (GlideOptions) super.optionalFitCenter();
        AppMethodBeat.o(30811);
        return glideOptions;
    }

    /**
     * Unlike transform, an optional transformation is skipped without error for resource
     * types it does not cover.
     */
    @CheckResult
    @NonNull
    @Override
    public <Y> GlideOptions optionalTransform(@NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
        AppMethodBeat.i(30826);
        GlideOptions glideOptions = (GlideOptions) super.optionalTransform(clazz, transformation);
        AppMethodBeat.o(30826);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        AppMethodBeat.i(30825);
        GlideOptions glideOptions = (GlideOptions) super.optionalTransform(transformation);
        AppMethodBeat.o(30825);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions override(int width, int height) {
        AppMethodBeat.i(30783);
        GlideOptions glideOptions = (GlideOptions) super.override(width, height);
        AppMethodBeat.o(30783);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions override(int size) {
        AppMethodBeat.i(30785);
        GlideOptions glideOptions = (GlideOptions) super.override(size);
        AppMethodBeat.o(30785);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions placeholder(@Nullable Drawable drawable) {
        AppMethodBeat.i(30768);
        GlideOptions glideOptions = (GlideOptions) super.placeholder(drawable);
        AppMethodBeat.o(30768);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions placeholder(@DrawableRes int resourceId) {
        AppMethodBeat.i(30769);
        GlideOptions glideOptions = (GlideOptions) super.placeholder(resourceId);
        AppMethodBeat.o(30769);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions priority(@NonNull Priority priority) {
        AppMethodBeat.i(30767);
        GlideOptions glideOptions = (GlideOptions) super.priority(priority);
        AppMethodBeat.o(30767);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideOptions set(
            @NonNull Option<Y> option, @NonNull Y value) {
        AppMethodBeat.i(30793);
        GlideOptions glideOptions = (GlideOptions) super.set(option, value);
        AppMethodBeat.o(30793);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions signature(@NonNull Key key) {
        AppMethodBeat.i(30788);
        GlideOptions glideOptions = (GlideOptions) super.signature(key);
        AppMethodBeat.o(30788);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions sizeMultiplier(
            @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        AppMethodBeat.i(30759);
        GlideOptions glideOptions = (GlideOptions) super.sizeMultiplier(sizeMultiplier);
        AppMethodBeat.o(30759);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions skipMemoryCache(boolean skipMemoryCache) {
        AppMethodBeat.i(30781);
        GlideOptions glideOptions = (GlideOptions) super.skipMemoryCache(skipMemoryCache);
        AppMethodBeat.o(30781);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions theme(@Nullable Resources.Theme theme) {
        AppMethodBeat.i(30779);
        // Drawable resource ids given to placeholder, error and fallback are resolved against this
        // theme.
        GlideOptions glideOptions = (GlideOptions) super.theme(theme);
        AppMethodBeat.o(30779);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions timeout(@IntRange(from = 0) int value) {
        AppMethodBeat.i(30808);
        GlideOptions glideOptions = (GlideOptions) super.timeout(value);
        AppMethodBeat.o(30808);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideOptions transform(@NonNull Class<Y> clazz, @NonNull Transformation<Y> transformation) {
        AppMethodBeat.i(30827);
        // Required for resources of clazz: a decoded resource with no transformation for its class
        // makes the load fail. A second call for the same class replaces the first, because
        // transformations are kept per class.
        GlideOptions glideOptions = (GlideOptions) super.transform(clazz, transformation);
        AppMethodBeat.o(30827);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
        AppMethodBeat.i(30819);
        // Besides Bitmap, the same transformation is registered for Drawable, BitmapDrawable and
        // GifDrawable results, so it applies whichever of these the load produces.
        GlideOptions glideOptions = (GlideOptions) super.transform(transformation);
        AppMethodBeat.o(30819);
        return glideOptions;
    }

    @SafeVarargs
    @CheckResult
    @NonNull
    @Override
    public final GlideOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        AppMethodBeat.i(30822);
        // Several transformations are combined into one that applies them in the given order:
        // transform(a, b) runs a, then runs b on a's output.
        GlideOptions glideOptions = (GlideOptions) super.transform(transformations);
        AppMethodBeat.o(30822);
        return glideOptions;
    }

    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    @Override
    public final GlideOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        AppMethodBeat.i(30823);
        // Deprecated alias that, like transform, combines the given transformations and applies
        // them in order.
        GlideOptions glideOptions = (GlideOptions) super.transforms(transformations);
        AppMethodBeat.o(30823);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions useAnimationPool(boolean useAnimationPool) {
        AppMethodBeat.i(30762);
        // With true, this load's source work runs on Glide's animation executor instead of its
        // usual source executor.
        GlideOptions glideOptions = (GlideOptions) super.useAnimationPool(useAnimationPool);
        AppMethodBeat.o(30762);
        return glideOptions;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions useUnlimitedSourceGeneratorsPool(boolean useUnlimitedSourceGeneratorsPool) {
        AppMethodBeat.i(30761);
        // With true, source work runs on an unlimited thread pool. When both this flag and
        // useAnimationPool are true, this one takes precedence.
        GlideOptions glideOptions = (GlideOptions) super.useUnlimitedSourceGeneratorsPool(
                useUnlimitedSourceGeneratorsPool);
        AppMethodBeat.o(30761);
        return glideOptions;
    }

    /**
     * Returns a copy with the same settings, typed as GlideOptions. The copy is neither locked nor
     * auto-cloning, so it may be changed freely even when taken from a cached instance.
     */
    @CheckResult
    @Override
    public GlideOptions clone() {
        AppMethodBeat.i(30790);
        // The option and transformation maps are copied into new maps, so later changes to the
        // copy do not reach the original.
        GlideOptions glideOptions = (GlideOptions) super.clone();
        AppMethodBeat.o(30790);
        return glideOptions;
    }
}
