/*
 * Most helpers build a Glide request on the view or context they are given, so the load follows
 * that view's or screen's lifecycle. Most share one shape: a model, often a uri from McUri; a
 * signature that becomes part of the cache key; placeholder and error drawables; and the rounded
 * transform. Empty user or team ids skip loading: the view is cleared and given the default icon.
 * pause and resume act on the request manager of the context passed in.
 */
package com.branoro.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.muc.api.MucSdk;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.glide.signature.AvatarSignature;
import com.branoro.glide.signature.GroupAvatarSignature;
import com.branoro.model.OrganizationUser;
import com.branoro.wrap.R;

import java.io.File;

/**
 * The app's image loads in one place: user and group avatars (through the "mc://" models of
 * {@link McUri}, which fall back to a drawn letter avatar), contact records, module icons and
 * plain pictures, with the app's placeholders and rounded corners.
 */
public class GlideUtil {
    /**
     * Corner radius of avatars and icons, in dp.
     */
    private static final float PROFILE_RADIUS_DP = 4f;

    private GlideUtil() {
    }

    /**
     * Center-crops and rounds the corners of an avatar or icon.
     */
    public static Transformation<Bitmap> createProfileTransform(@NonNull Context context) {
        // Converts 4dp to pixels and truncates, so at density 2.625 the 10.5 becomes 10. The max
        // keeps the radius at least 1, because RoundedCorners rejects 0. CenterCrop runs first, so
        // the corners are cut on the cropped image.
        int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PROFILE_RADIUS_DP, context.getResources().getDisplayMetrics());
        return new MultiTransformation<>(new CenterCrop(), new RoundedCorners(Math.max(1, radius)));
    }

    public static Drawable getImagePlaceholderDrawable(@NonNull Context context) {
        return ContextCompat.getDrawable(context, R.drawable.wrap_default_image_placeholder);
    }

    public static Drawable getImageErrorDrawable(@NonNull Context context) {
        return ContextCompat.getDrawable(context, R.drawable.wrap_default_image_load_failed);
    }

    /**
     * The user's avatar, in the current app.
     */
    public static void createContactHead(@NonNull ImageView imageView, @Nullable String uid) {
        // MucSdk.appKey() supplies the current app's key.
        createContactHead(imageView, uid, MucSdk.appKey());
    }

    public static void createContactHead(@NonNull ImageView imageView, @Nullable String uid, @Nullable String appkey) {
        // Each return path, the early one included, ends the AppMethodBeat.i call with an o call
        // of the same id.
        AppMethodBeat.i(210100);
        // clear cancels any pending load into this view, so a late result cannot replace the
        // default icon that is set next.
        if (TextUtils.isEmpty(uid)) {
            GlideApp.with(imageView).clear(imageView);
            imageView.setImageResource(R.drawable.wrap_default_profile_icon);
            AppMethodBeat.o(210100);
            return;
        }
        // No listener is passed; the avatar goes through the shared pipeline in loadUserUri.
        loadUserUri(imageView, uid, McUri.toUserUri(uid, appkey).build(), null);
        AppMethodBeat.o(210100);
    }

    /**
     * The user's avatar, in the current app; with ignoreCache the picture is fetched again instead
     * of coming from the caches.
     */
    public static void createContactHead(@NonNull ImageView imageView, @Nullable String uid, boolean ignoreCache, @Nullable RequestListener<Drawable> listener) {
        // Passes the current app's key to the five-argument form.
        createContactHead(imageView, uid, MucSdk.appKey(), ignoreCache, listener);
    }

    /**
     * The avatar of a user of the given app (another app's users in a cross-app chat).
     */
    public static void createContactHead(@NonNull ImageView imageView, @Nullable String uid, @Nullable String appkey, boolean ignoreCache, @Nullable RequestListener<Drawable> listener) {
        if (TextUtils.isEmpty(uid)) {
            GlideApp.with(imageView).clear(imageView);
            imageView.setImageResource(R.drawable.wrap_default_profile_icon);
            return;
        }
        Context context = imageView.getContext();
        // With ignoreCache both caches are bypassed: the memory cache is skipped, and nothing is
        // read from or written to disk. Otherwise Glide's automatic disk strategy applies.
        GlideApp.with(imageView)
                .load(McUri.toUserUri(uid, appkey).build())
                .signature(new AvatarSignature(context, uid))
                .skipMemoryCache(ignoreCache)
                .diskCacheStrategy(ignoreCache ? com.bumptech.glide.load.engine.DiskCacheStrategy.NONE : com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.wrap_default_profile_icon)
                .error(R.drawable.wrap_default_profile_icon)
                .transform(createProfileTransform(context))
                .listener(listener)
                .into(imageView);
    }

    /**
     * The avatar of the message's sender.
     */
    public static void createContactHead(@NonNull ImageView imageView, @NonNull IMMessage message) {
        // The sender's uid and app come from the message's getFId and getfApp.
        createContactHead(imageView, message.getFId(), message.getfApp());
    }

    /**
     * The user's avatar from the user record at hand.
     */
    public static void loadContactHead(@NonNull ImageView imageView, @NonNull OrganizationUser user, @Nullable RequestListener<Drawable> listener) {
        AppMethodBeat.i(210101);
        // The same empty-uid fallback as above, checked on the record's uid.
        if (TextUtils.isEmpty(user.getUid())) {
            GlideApp.with(imageView).clear(imageView);
            imageView.setImageResource(R.drawable.wrap_default_profile_icon);
            AppMethodBeat.o(210101);
            return;
        }
        // The uri is built from the whole record, while the signature uses only its uid.
        loadUserUri(imageView, user.getUid(), McUri.toUserUri(user).build(), listener);
        AppMethodBeat.o(210101);
    }

    /**
     * Shared avatar request: a uid-based AvatarSignature in the cache key, the default profile
     * icon as placeholder and error drawable, and default caching.
     */
    private static void loadUserUri(ImageView imageView, String uid, Uri uri, @Nullable RequestListener<Drawable> listener) {
        Context context = imageView.getContext();
        GlideApp.with(imageView)
                .load(uri)
                .signature(new AvatarSignature(context, uid))
                .placeholder(R.drawable.wrap_default_profile_icon)
                .error(R.drawable.wrap_default_profile_icon)
                .transform(createProfileTransform(context))
                .listener(listener)
                .into(imageView);
    }

    /**
     * A user's avatar from its picture address.
     */
    public static void loadHeadFromUrl(@NonNull ImageView imageView, @Nullable String url) {
        Context context = imageView.getContext();
        // With no signature, the cache entry is keyed by the url alone. A null url ends in the
        // error drawable, because no fallback is set.
        GlideApp.with(imageView)
                .load(url)
                .placeholder(R.drawable.wrap_default_profile_icon)
                .error(R.drawable.wrap_default_profile_icon)
                .transform(createProfileTransform(context))
                .into(imageView);
    }

    /**
     * The file of the user's avatar (blocks until it is loaded: call it off the main thread).
     */
    public static File getContactHeadFile(@NonNull Context context, @NonNull String uid, @Nullable String appkey) throws Exception {
        // Uses the same model and signature as the avatar loads. get() blocks, and Glide rejects
        // it on the main thread unless the result is already done. Load failures surface as
        // exceptions from get().
        return Glide.with(context)
                .asFile()
                .load(McUri.toUserUri(uid, appkey).build())
                .signature(new AvatarSignature(context, uid))
                .submit()
                .get();
    }

    /**
     * The group's avatar, drawn from its members' avatars.
     */
    public static void loadGroupHead(@NonNull ImageView imageView, @NonNull TeamInfo teamInfo) {
        AppMethodBeat.i(210102);
        Context context = imageView.getContext();
        // The signature is built from the team id, its headinfo and the current user's uid from
        // MucSdk.
        GlideApp.with(imageView)
                .load(McUri.toGroupUri(teamInfo).build())
                .signature(new GroupAvatarSignature(context, teamInfo.getTeam_id(), teamInfo.getHeadinfo(), MucSdk.uid()))
                .placeholder(R.drawable.wrap_default_group_icon)
                .error(R.drawable.wrap_default_group_icon)
                .transform(createProfileTransform(context))
                .into(imageView);
        AppMethodBeat.o(210102);
    }

    public static void loadGroupHead(@NonNull ImageView imageView, @Nullable String teamId) {
        // An empty team id gets the default group icon after the view is cleared, as for users.
        if (TextUtils.isEmpty(teamId)) {
            GlideApp.with(imageView).clear(imageView);
            imageView.setImageResource(R.drawable.wrap_default_group_icon);
            return;
        }
        Context context = imageView.getContext();
        // This form signs with the plain AvatarSignature over the team id, not with
        // GroupAvatarSignature.
        GlideApp.with(imageView)
                .load(McUri.toGroupUri(teamId).build())
                .signature(new AvatarSignature(context, teamId))
                .placeholder(R.drawable.wrap_default_group_icon)
                .error(R.drawable.wrap_default_group_icon)
                .transform(createProfileTransform(context))
                .into(imageView);
    }

    /**
     * Loads a user's record (name, picture, ...) into the target; the record comes from the
     * organization and is cached like an image.
     */
    public static void loadContactInfo(@NonNull Target<OrganizationUser> target, @Nullable String empId, @NonNull String uid, @Nullable String appkey) {
        AppMethodBeat.i(210103);
        // A view target's request is tied to its view's context. Any other target falls back to
        // the application context, whose requests last as long as the app.
        Context context = CommonContext.of(target);
        // as(OrganizationUser.class) works only if the app's Glide registry has a path from this
        // model to OrganizationUser; without one the load fails.
        GlideApp.with(context)
                .as(OrganizationUser.class)
                .load(McUri.toGetUserUri(empId, uid, appkey))
                .signature(new AvatarSignature(context, uid))
                .into(target);
        AppMethodBeat.o(210103);
    }

    /**
     * Marks the user's avatar as changed, so it is loaded again.
     */
    public static void updateHeaderCache(@NonNull Context context, @NonNull String uid) {
        // Delegates to McUri; no request is made here.
        McUri.updateHeaderCache(context, uid);
    }

    public static void loadModuleIcon(@NonNull ImageView imageView, @Nullable String url) {
        Context context = imageView.getContext();
        // Module icons are rounded and use the module placeholder for both waiting and failure.
        GlideApp.with(imageView)
                .load(url)
                .placeholder(R.drawable.wrap_default_module_icon)
                .error(R.drawable.wrap_default_module_icon)
                .transform(createProfileTransform(context))
                .into(imageView);
    }

    public static void loadFromResId(@NonNull ImageView imageView, @DrawableRes int resId) {
        // A local drawable goes through the same rounding, without a placeholder or error
        // drawable.
        GlideApp.with(imageView)
                .load(resId)
                .transform(createProfileTransform(imageView.getContext()))
                .into(imageView);
    }

    public static void loadFromPath(@NonNull ImageView imageView, @Nullable String path) {
        Context context = imageView.getContext();
        // A null path becomes a null model, which ends in the error drawable because no fallback
        // is set.
        GlideApp.with(imageView)
                .load(path == null ? null : new File(path))
                .placeholder(getImagePlaceholderDrawable(context))
                .error(getImageErrorDrawable(context))
                .into(imageView);
    }

    /**
     * Holds back loads, for example while a list flings.
     */
    public static void pause(@NonNull Context context) {
        // Pauses only the request manager of this context, so resume must be called with the same
        // context to release the held requests.
        Glide.with(context).pauseRequests();
    }

    public static void resume(@NonNull Context context) {
        Glide.with(context).resumeRequests();
    }

    /**
     * The context a target loads in: its view's for a view target, else the application's.
     */
    private static final class CommonContext {
        static Context of(Target<?> target) {
            // CustomViewTarget is not a ViewTarget subclass, so each needs its own check.
            if (target instanceof com.bumptech.glide.request.target.CustomViewTarget) {
                return ((com.bumptech.glide.request.target.CustomViewTarget<?, ?>) target).getView().getContext();
            }
            if (target instanceof com.bumptech.glide.request.target.ViewTarget) {
                return ((com.bumptech.glide.request.target.ViewTarget<?, ?>) target).getView().getContext();
            }
            return com.branoro.commonui.CommonApplication.getAppContext();
        }
    }
}
