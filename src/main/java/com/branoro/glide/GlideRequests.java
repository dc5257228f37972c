/*
 * Extends Glide's RequestManager so that every builder and default-option method hands back the
 * project's own GlideRequest and GlideRequests types instead of the base ones. Each public
 * override forwards to a named helper, such as asBitmap to asBitmapRequest. The helper calls the
 * superclass version and narrows the result with a cast. Every method wraps its work in an
 * AppMethodBeat.i and AppMethodBeat.o pair that share the same number. In this class only
 * asResourceRequest constructs a GlideRequest, so the GlideRequest casts depend on the superclass
 * building its builders through the overridden as.
 */
package com.branoro.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {

  public GlideRequests(
      @NonNull Glide glide,
      @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode,
      @NonNull Context context) {
    // Passes everything through unchanged; the inherited glide and context fields that
    // asResourceRequest reads are the ones the base stores here.
    super(glide, lifecycle, treeNode, context);
  }

  @NonNull
  @Override
  public RequestManager addDefaultRequestListener(RequestListener<Object> listener) {
    AppMethodBeat.i(32541);
    // The declared return type stays RequestManager to match the base signature, but the object
    // returned is the narrowed GlideRequests, so callers can cast and keep chaining.
    GlideRequests requests = addDefaultRequestListenerRequests(listener);
    AppMethodBeat.o(32541);
    return requests;
  }

  @NonNull
  @Override
  public RequestManager applyDefaultRequestOptions(
      @NonNull RequestOptions requestOptions) {
    AppMethodBeat.i(32543);
    // This override takes no lock itself; the locking happens inside
    // applyDefaultRequestOptionsRequests.
    GlideRequests requests = applyDefaultRequestOptionsRequests(requestOptions);
    AppMethodBeat.o(32543);
    return requests;
  }

  @NonNull
  @CheckResult
  @Override
  public <ResourceType> RequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
    AppMethodBeat.i(32515);
    // Routing as through asResourceRequest makes every builder made by resource class a
    // GlideRequest, which the narrowing casts further down rely on.
    GlideRequest<ResourceType> request = asResourceRequest(resourceClass);
    AppMethodBeat.o(32515);
    return request;
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Bitmap> asBitmap() {
    AppMethodBeat.i(32540);
    GlideRequest<Bitmap> request = asBitmapRequest();
    AppMethodBeat.o(32540);
    return request;
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> asDrawable() {
    AppMethodBeat.i(32538);
    GlideRequest<Drawable> request = asDrawableRequest();
    AppMethodBeat.o(32538);
    return request;
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> asFile() {
    AppMethodBeat.i(32517);
    GlideRequest<File> request = asFileRequest();
    AppMethodBeat.o(32517);
    return request;
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<GifDrawable> asGif() {
    AppMethodBeat.i(32539);
    GlideRequest<GifDrawable> request = asGifRequest();
    AppMethodBeat.o(32539);
    return request;
  }

  @NonNull
  @CheckResult
  @Override
  public RequestBuilder<File> download(@Nullable Object model) {
    AppMethodBeat.i(32518);
    // A null model is not checked here and goes straight to the superclass download.
    GlideRequest<File> request = downloadRequest(model);
    AppMethodBeat.o(32518);
    return request;
  }

  @NonNull
  @CheckResult
  @Override
  public RequestBuilder<File> downloadOnly() {
    AppMethodBeat.i(32520);
    GlideRequest<File> request = downloadOnlyRequest();
    AppMethodBeat.o(32520);
    return request;
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
    AppMethodBeat.i(32537);
    GlideRequest<Drawable> request = loadBitmapRequest(bitmap);
    AppMethodBeat.o(32537);
    return request;
  }

  @NonNull
  @Override
  public RequestManager setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
    AppMethodBeat.i(32542);
    GlideRequests requests = setDefaultRequestOptionsRequests(requestOptions);
    AppMethodBeat.o(32542);
    return requests;
  }

  @Override
  protected void setRequestOptions(@NonNull RequestOptions toSet) {
    AppMethodBeat.i(32513);
    // A value that is already a GlideOptions is stored as given, so the stored options always end
    // up as a GlideOptions on this path.
    if (toSet instanceof GlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      // A plain RequestOptions is applied onto a fresh GlideOptions, so later code that expects
      // the project options type still gets one.
      super.setRequestOptions(new GlideOptions().apply(toSet));
    }
    AppMethodBeat.o(32513);
  }

  @NonNull
  public GlideRequests addDefaultRequestListenerRequests(
      RequestListener<Object> listener) {
    AppMethodBeat.i(32491);
    // The cast assumes the base method returns this manager itself, which is a GlideRequests; any
    // other return would throw ClassCastException here.
    GlideRequests requests = (GlideRequests) super.addDefaultRequestListener(listener);
    AppMethodBeat.o(32491);
    return requests;
  }

  /**
   * Synchronized on this manager, the same lock setDefaultRequestOptionsRequests takes, so two
   * threads changing the defaults at once run one after the other.
   */
  @NonNull
  public synchronized GlideRequests applyDefaultRequestOptionsRequests(
      @NonNull RequestOptions requestOptions) {
    AppMethodBeat.i(32488);
    GlideRequests requests = (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    AppMethodBeat.o(32488);
    return requests;
  }

  @NonNull
  @CheckResult
  public <ResourceType> GlideRequest<ResourceType> asResourceRequest(@NonNull Class<ResourceType> resourceClass) {
    AppMethodBeat.i(32487);
    // The new builder gets this manager plus the inherited glide and context, so the request it
    // builds belongs to this manager.
    GlideRequest<ResourceType> request = new GlideRequest<>(glide, this, resourceClass, context);
    AppMethodBeat.o(32487);
    return request;
  }

  @NonNull
  @CheckResult
  public GlideRequest<Bitmap> asBitmapRequest() {
    AppMethodBeat.i(32493);
    // This cast holds only if the base asBitmap builds its builder through the overridden
    // as(Bitmap.class); the same holds for asDrawable, asFile and asGif below.
    GlideRequest<Bitmap> request = (GlideRequest<Bitmap>) super.asBitmap();
    AppMethodBeat.o(32493);
    return request;
  }

  @NonNull
  @CheckResult
  public GlideRequest<Drawable> asDrawableRequest() {
    AppMethodBeat.i(32495);
    GlideRequest<Drawable> request = (GlideRequest<Drawable>) super.asDrawable();
    AppMethodBeat.o(32495);
    return request;
  }

  @NonNull
  @CheckResult
  public GlideRequest<File> asFileRequest() {
    AppMethodBeat.i(32512);
    GlideRequest<File> request = (GlideRequest<File>) super.asFile();
    AppMethodBeat.o(32512);
    return request;
  }

  @NonNull
  @CheckResult
  public GlideRequest<GifDrawable> asGifRequest() {
    AppMethodBeat.i(32494);
    GlideRequest<GifDrawable> request = (GlideRequest<GifDrawable>) super.asGif();
    AppMethodBeat.o(32494);
    return request;
  }

  @NonNull
  @CheckResult
  public GlideRequest<File> downloadRequest(@Nullable Object model) {
    AppMethodBeat.i(32510);
    // The result is a File builder whatever type the model is, because download targets the
    // downloaded file rather than a decoded image.
    GlideRequest<File> request = (GlideRequest<File>) super.download(model);
    AppMethodBeat.o(32510);
    return request;
  }

  @NonNull
  @CheckResult
  public GlideRequest<File> downloadOnlyRequest() {
    AppMethodBeat.i(32509);
    GlideRequest<File> request = (GlideRequest<File>) super.downloadOnly();
    AppMethodBeat.o(32509);
    return request;
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
    AppMethodBeat.i(32536);
    // Like the other load overloads, this narrows the declared return type to
    // GlideRequest<Drawable> and leaves the loading to the helper.
    GlideRequest<Drawable> request = loadDrawableRequest(drawable);
    AppMethodBeat.o(32536);
    return request;
  }

  @NonNull
  public synchronized GlideRequests setDefaultRequestOptionsRequests(
      @NonNull RequestOptions requestOptions) {
    AppMethodBeat.i(32490);
    // Unlike applyDefaultRequestOptionsRequests, which merges options into the current defaults,
    // Glide's setDefaultRequestOptions replaces them outright.
    GlideRequests requests = (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    AppMethodBeat.o(32490);
    return requests;
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Uri uri) {
    AppMethodBeat.i(32533);
    GlideRequest<Drawable> request = loadUriRequest(uri);
    AppMethodBeat.o(32533);
    return request;
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable File file) {
    AppMethodBeat.i(32530);
    GlideRequest<Drawable> request = loadFileRequest(file);
    AppMethodBeat.o(32530);
    return request;
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
    AppMethodBeat.i(32527);
    // Because the parameter is a boxed Integer, a null resource id is allowed and is passed
    // through unchanged.
    GlideRequest<Drawable> request = loadResourceIdRequest(resourceId);
    AppMethodBeat.o(32527);
    return request;
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Object model) {
    AppMethodBeat.i(32521);
    // Java picks the overload at compile time, so a String held in an Object variable arrives here
    // rather than at load(String). Both paths still reach the superclass load.
    GlideRequest<Drawable> request = loadObjectRequest(model);
    AppMethodBeat.o(32521);
    return request;
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable String string) {
    AppMethodBeat.i(32535);
    // For example, a String literal argument resolves to this overload because String is more
    // specific than Object.
    GlideRequest<Drawable> request = loadStringRequest(string);
    AppMethodBeat.o(32535);
    return request;
  }

  /**
   * The deprecation mirrors the base load(URL), and the result is still narrowed like the other
   * overloads.
   */
  @Deprecated
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable URL url) {
    AppMethodBeat.i(32525);
    GlideRequest<Drawable> request = loadUrlRequest(url);
    AppMethodBeat.o(32525);
    return request;
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable byte[] model) {
    AppMethodBeat.i(32523);
    // The byte array is forwarded unchanged, so an empty or null array is left for the superclass
    // load to handle.
    GlideRequest<Drawable> request = loadBytesRequest(model);
    AppMethodBeat.o(32523);
    return request;
  }

  @NonNull
  @CheckResult
  public GlideRequest<Drawable> loadBitmapRequest(@Nullable Bitmap bitmap) {
    AppMethodBeat.i(32496);
    // A Bitmap model still yields a Drawable-typed request, because the superclass load overloads
    // all start from the drawable builder.
    GlideRequest<Drawable> request = (GlideRequest<Drawable>) super.load(bitmap);
    AppMethodBeat.o(32496);
    return request;
  }

  @NonNull
  @CheckResult
  public GlideRequest<Drawable> loadDrawableRequest(@Nullable Drawable drawable) {
    AppMethodBeat.i(32497);
    GlideRequest<Drawable> request = (GlideRequest<Drawable>) super.load(drawable);
    AppMethodBeat.o(32497);
    return request;
  }

  @NonNull
  @CheckResult
  public GlideRequest<Drawable> loadStringRequest(@Nullable String string) {
    AppMethodBeat.i(32498);
    GlideRequest<Drawable> request = (GlideRequest<Drawable>) super.load(string);
    AppMethodBeat.o(32498);
    return request;
  }

  @NonNull
  @CheckResult
  public GlideRequest<Drawable> loadUriRequest(@Nullable Uri uri) {
    AppMethodBeat.i(32500);
    GlideRequest<Drawable> request = (GlideRequest<Drawable>) super.load(uri);
    AppMethodBeat.o(32500);
    return request;
  }

  @NonNull
  @CheckResult
  public GlideRequest<Drawable> loadFileRequest(@Nullable File file) {
    AppMethodBeat.i(32501);
    GlideRequest<Drawable> request = (GlideRequest<Drawable>) super.load(file);
    AppMethodBeat.o(32501);
    return request;
  }

  @NonNull
  @CheckResult
  public GlideRequest<Drawable> loadResourceIdRequest(
      @DrawableRes @Nullable @RawRes Integer resourceId) {
    AppMethodBeat.i(32502);
    // The Integer overload of the superclass is chosen here because resourceId is declared as
    // Integer, not Object.
    GlideRequest<Drawable> request = (GlideRequest<Drawable>) super.load(resourceId);
    AppMethodBeat.o(32502);
    return request;
  }

  @Deprecated
  @CheckResult
  public GlideRequest<Drawable> loadUrlRequest(@Nullable URL url) {
    AppMethodBeat.i(32504);
    // The call is deprecated in the superclass too, and this helper repeats the annotation so
    // callers get the same warning.
    GlideRequest<Drawable> request = (GlideRequest<Drawable>) super.load(url);
    AppMethodBeat.o(32504);
    return request;
  }

  @NonNull
  @CheckResult
  public GlideRequest<Drawable> loadBytesRequest(@Nullable byte[] model) {
    AppMethodBeat.i(32506);
    GlideRequest<Drawable> request = (GlideRequest<Drawable>) super.load(model);
    AppMethodBeat.o(32506);
    return request;
  }

  @NonNull
  @CheckResult
  public GlideRequest<Drawable> loadObjectRequest(@Nullable Object model) {
    AppMethodBeat.i(32507);
    // The static type Object selects the superclass load(Object), which decides what to do with
    // the model at run time.
    GlideRequest<Drawable> request = (GlideRequest<Drawable>) super.load(model);
    AppMethodBeat.o(32507);
    return request;
  }

}
