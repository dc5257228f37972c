/*
 * Resolves a user avatar from the "uid" and optional "appkey" query parameters. fetchDataSource
 * asks Organization for the user as a Future. fetchDataStream either returns the user record as
 * JSON when the URI has "data=true", or downloads the user's photo over OkHttp. fetchErrorStream
 * draws a text avatar from whatever user data is available, and onDataFetchFailed throws when the
 * JSON record was requested.
 */
package com.branoro.glide.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.google.gson.Gson;
import com.drarezo.log.MLog;
import com.drarezo.util.SizeUtils;
import com.branoro.core.impl.Organization;
import com.branoro.glide.FileCacheUtils;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;

import java.io.InputStream;
import java.util.concurrent.Future;

import org.apache.commons.io.IOUtils;

/**
 * 默认拦截器
 */
public class DefaultUserAvatarInterceptor implements AvatarInterceptor<OrganizationUser> {
	
	/**
	 * Holds the last download fetcher for onCancel and cleanup; it stays null when no photo
	 * download was started.
	 */
	protected OkHttpStreamFetcher okHttpStreamFetcher;
	
	@Override
	public void cleanup() {
		if (okHttpStreamFetcher != null)
			okHttpStreamFetcher.cleanup();
	}
	
	@NonNull
	@Override
	public Future<OrganizationUser> fetchDataSource(@NonNull Context context, @NonNull Uri uri) {
		String uid = uri.getQueryParameter("uid");
		String appkey = uri.getQueryParameter("appkey");
		// Only uid is required; appkey may be null and is passed on unchanged.
		if (TextUtils.isEmpty(uid)) {
			throw new IllegalArgumentException("data source can not be null");
		}
		Future<OrganizationUser> future = Organization.getInstance(context).getUser(OrgRequestHeaderBuilder.min(), uid, appkey, null).toFuture();
		return future;
	}
	
	@Override
	public void onCancel() {
		if (okHttpStreamFetcher != null)
			okHttpStreamFetcher.cancel();
	}
	
	/**
	 * 数据加载成功回调
	 */
	public void onDataFetchSuccess(@NonNull Context context, @NonNull Uri uri, @NonNull OrganizationUser data) {
	
	}
	
	@NonNull
	@Override
	public InputStream fetchDataStream(@NonNull Priority priority, @NonNull Context context, @NonNull Uri uri, @NonNull OrganizationUser data, @NonNull Options options) throws Throwable {
		if (uri.getBooleanQueryParameter("data", false)) {
			// No fetcher is created on this path, so onCancel and cleanup have nothing to act on.
			return IOUtils.toInputStream(new Gson().toJson(data));
		}
		if (TextUtils.isEmpty(data.getPhoto())) {
			// This is only logged; execution still goes on to build the download with the empty
			// photo value.
			MLog.e("User photo can not be null");
		}
		// 使用okhttp请求
		okHttpStreamFetcher = new OkHttpStreamFetcher(OkHttpUrlLoader.Factory.getInternalClient(),
				new GlideUrl(data.getPhoto()), options);
		return okHttpStreamFetcher.loadData(priority);
	}
	
	/**
	 * 失败后获取需要显示的数据流
	 * <p/>
	 * 返回用户的文字头像
	 */
	@NonNull
	@Override
	public InputStream fetchErrorStream(@NonNull Priority priority, @NonNull Context context, @NonNull Uri uri, @Nullable OrganizationUser data, @NonNull Throwable throwable) throws Throwable {
		int textSize = (int) SizeUtils.dp2px(context, 50);
		String colorStr = uri.getQueryParameter("user_color");
		int color;
		try {
			// Integer.valueOf(null) also throws, so a missing user_color falls to the default just
			// like a malformed one.
			color = Integer.valueOf(colorStr);
		} catch (Exception ignored) {
			color = -12736267;
		}

		if (data == null) {
			// Data is null when the user lookup itself failed; a stand-alone user carrying only
			// the uid gives the text bitmap something to draw.
			data = new OrganizationUser();
			data.setUid(uri.getQueryParameter("uid"));
		}
		
		Bitmap bitmap = FileCacheUtils.getTextBitmap(context, data, textSize, color);
		return FileCacheUtils.bitmapToStream(bitmap);
	}
	
	@Override
	public void onDataFetchFailed(@NonNull Context context, @NonNull Uri uri, @NonNull Throwable throwable) {
		// When the caller asked for the JSON record, a text avatar is not a usable substitute, so
		// the failure is raised instead.
		if (uri.getBooleanQueryParameter("data", false)) {
			// 如果当前是需要用户数据的
			throw new IllegalArgumentException("Fail to get user from organization");
		}
	}
}
