/*
 * Static entry point that forwards each call to the same-named static method on Glide. Every
 * forward is bracketed by an AppMethodBeat.i and an AppMethodBeat.o call that share one number.
 * The with overloads return the request manager Glide gives for a context, activity, fragment or
 * view, cast to GlideRequests. The private constructor keeps the class from being instantiated.
 */
package com.branoro.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.File;

public final class GlideApp {
    private GlideApp() {
    }

    /**
     * @see Glide#get(Context)
     */
    @NonNull
    public static Glide get(@NonNull Context context) {
        AppMethodBeat.i(25615);
        // Returns Glide's process-wide singleton, which Glide builds on first use.
        Glide glide = Glide.get(context);
        AppMethodBeat.o(25615);
        return glide;
    }

    /**
     * @see Glide#init(Glide)
     */
    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(Glide glide) {
        AppMethodBeat.i(25616);
        // Replaces the singleton with the given instance; the annotations mark it for tests only.
        Glide.init(glide);
        AppMethodBeat.o(25616);
    }

    /**
     * @see Glide#init(Context, GlideBuilder)
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
        AppMethodBeat.i(25619);
        // Builds the singleton from the given builder, so options can be set before Glide is first
        // used.
        Glide.init(context, builder);
        AppMethodBeat.o(25619);
    }

    /**
     * @see Glide#enableHardwareBitmaps()
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void enableHardwareBitmaps() {
        AppMethodBeat.i(25621);
        // Lets Glide decode into hardware bitmaps where the platform supports them.
        Glide.enableHardwareBitmaps();
        AppMethodBeat.o(25621);
    }

    /**
     * @see Glide#tearDown()
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        AppMethodBeat.i(25622);
        // Releases the current singleton, so the next get or with call builds a fresh one.
        Glide.tearDown();
        AppMethodBeat.o(25622);
    }

    /**
     * @see Glide#with(Context)
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        AppMethodBeat.i(25623);
        // The cast throws ClassCastException unless the Glide setup produces GlideRequests as its
        // request managers, and every with overload relies on this.
        GlideRequests glideRequests = (GlideRequests) Glide.with(context);
        AppMethodBeat.o(25623);
        return glideRequests;
    }

    /**
     * @see Glide#with(Activity)
     */
    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        AppMethodBeat.i(25627);
        GlideRequests glideRequests = (GlideRequests) Glide.with(activity);
        AppMethodBeat.o(25627);
        return glideRequests;
    }

    /**
     * @see Glide#with(FragmentActivity)
     */
    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        AppMethodBeat.i(25628);
        GlideRequests glideRequests = (GlideRequests) Glide.with(activity);
        AppMethodBeat.o(25628);
        return glideRequests;
    }

    /**
     * @see Glide#with(Fragment)
     */
    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        AppMethodBeat.i(25632);
        GlideRequests glideRequests = (GlideRequests) Glide.with(fragment);
        AppMethodBeat.o(25632);
        return glideRequests;
    }

    /**
     * @see Glide#with(android.app.Fragment)
     */
    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull android.app.Fragment fragment) {
        AppMethodBeat.i(25633);
        // Accepts the framework android.app.Fragment, which is a different type from the androidx
        // Fragment taken by the overload above.
        GlideRequests glideRequests = (GlideRequests) Glide.with(fragment);
        AppMethodBeat.o(25633);
        return glideRequests;
    }

    /**
     * @see Glide#with(View)
     */
    @NonNull
    public static GlideRequests with(@NonNull View view) {
        AppMethodBeat.i(25635);
        // Glide finds the Fragment or Activity holding the view and picks a request manager tied
        // to its lifecycle.
        GlideRequests glideRequests = (GlideRequests) Glide.with(view);
        AppMethodBeat.o(25635);
        return glideRequests;
    }

    /**
     * @see Glide#getPhotoCacheDir(Context)
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        AppMethodBeat.i(25610);
        // Returns Glide's default disk cache folder, or null when no cache directory is available,
        // so callers must check for null.
        File photoCacheDir = Glide.getPhotoCacheDir(context);
        AppMethodBeat.o(25610);
        return photoCacheDir;
    }

    /**
     * @see Glide#getPhotoCacheDir(Context, String)
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        AppMethodBeat.i(25613);
        // Performs the same lookup as above, but for a subfolder named cacheName.
        File photoCacheDir = Glide.getPhotoCacheDir(context, cacheName);
        AppMethodBeat.o(25613);
        return photoCacheDir;
    }
}
