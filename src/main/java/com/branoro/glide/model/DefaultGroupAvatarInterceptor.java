/*
 * Builds the input stream for a group avatar from a team record. fetchDataSource looks the team up
 * by the "id" query parameter and returns a Future. fetchDataStream then either downloads the
 * team's own http image or tiles up to four member avatars, drawing a text bitmap for any member
 * whose image fails, and encodes the result as a stream. onCancel sets a flag that fetchDataStream
 * checks between steps, and the OkHttp fetcher is kept in a field so onCancel and cleanup can
 * reach it.
 */
package com.branoro.glide.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.log.MLog;
import com.drarezo.util.SizeUtils;
import com.branoro.glide.FileCacheUtils;
import com.branoro.glide.McUri;
import com.branoro.model.OrganizationUser;

import io.reactivex.Observable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.apache.commons.io.IOUtils;

/**
 * 默认拦截器
 */
public class DefaultGroupAvatarInterceptor implements AvatarInterceptor<TeamInfo> {
	/**
	 * Volatile because onCancel can run on a different thread from fetchDataStream;
	 * GroupUriFetcher calls it from a new thread.
	 */
	private volatile boolean cancel;
	/**
	 * Only assigned when the team has an http head image, so it can still be null in cleanup and
	 * onCancel.
	 */
	protected OkHttpStreamFetcher okHttpStreamFetcher;
	
	@Override
	public void cleanup() {
		if (okHttpStreamFetcher != null)
			okHttpStreamFetcher.cleanup();
	}
	
	@NonNull
	@Override
	public Future<TeamInfo> fetchDataSource(@NonNull Context context, @NonNull Uri uri) {
		final String teamId = uri.getQueryParameter("id");
		if (TextUtils.isEmpty(teamId)) {
			// This throws before any Future exists, so in GroupUriFetcher it escapes to the outer
			// loadData and is reported through onLoadFailed.
			throw new IllegalArgumentException("TeamId cannot be null");
		}
		// With no scheduler, fromCallable runs the lookup when toFuture subscribes, on the calling
		// thread.
		Future<TeamInfo> future = Observable.fromCallable(new Callable<TeamInfo>() {
			@Override
			public TeamInfo call() throws Exception {
				return GroupManagerAccessor.getGroupManager().getTeam(teamId, DataFetchType.LOCAL_REMOTE, false);
			}
		}).toFuture();
		return future;
	}
	
	@Override
	public void onCancel() {
		// The flag is set before the fetcher is cancelled, so the member loop and the checks after
		// it stop even when no download is active.
		cancel = true;
		if (okHttpStreamFetcher != null) {
			okHttpStreamFetcher.cancel();
		}
	}
	
	/**
	 * 数据加载成功回调
	 */
	public void onDataFetchSuccess(@NonNull Context context, @NonNull Uri uri, @NonNull TeamInfo data) {
	
	}
	
	@NonNull
	@Override
	public InputStream fetchDataStream(@NonNull Priority priority, @NonNull Context context, @NonNull Uri uri, @NonNull TeamInfo data, @NonNull Options options) throws Throwable {
		// 如果群有头像，直接返回群头像
		if (!TextUtils.isEmpty(data.getHeadinfo()) && data.getHeadinfo().startsWith("http")) {
			if (cancel) throw new IllegalArgumentException("request has been canceled");
			okHttpStreamFetcher = new OkHttpStreamFetcher(OkHttpUrlLoader.Factory.getInternalClient(),
					new GlideUrl(data.getHeadinfo()), options);
			// A failed download is only logged, and control falls through to building the tiled
			// avatar from members.
			try {
				return okHttpStreamFetcher.loadData(priority);
			} catch (Exception e) {
				MLog.e(e);
			}
		}
		ArrayList<String> topAccount = data.getTopAccount();
		ArrayList<String> topAppkey = data.getTopAppkey();
		
		if (topAccount == null) {
			// topAccount is required, but topAppkey may be null or shorter; missing app keys
			// become null below.
			throw new IllegalArgumentException("TopAccount cannot be null");
		}
		
		// 获取群中的用户
		// 遍历群成员，拼图构成群头像
		// 如果某个成员头像获取失败，使用文字头像代替
		int textSize = (int) SizeUtils.dp2px(context, 50);
		List<Bitmap> list = new ArrayList<>(4);
		// At most four members are used, and empty uids are skipped, so the list can hold fewer
		// than four bitmaps, or none.
		for (int i = 0, size = Math.min(4, topAccount.size()); i < size; i++) {
			if (cancel) break;
			
			String uid = topAccount.get(i);
			if (TextUtils.isEmpty(uid)) {
				continue;
			}
			String appkey = null;
			if (topAppkey != null && i < topAppkey.size()) {
				appkey = topAppkey.get(i);
			}
			
			OrganizationUser user = new OrganizationUser();
			user.setUid(uid);
			user.setAppkey(appkey);
			
			InputStream stream = null;
			try {
				UserUriFetcher userUriFetcher = new UserUriFetcher(context, McUri.toUserUri(user).build(), options);
				stream = userUriFetcher.loadData(priority);
				// Breaking here still closes the member stream in the finally block, and the check
				// after the loop then throws.
				if (cancel) break;
				
				Bitmap bitmap = BitmapFactory.decodeStream(stream);
				if (bitmap == null) {
					// A stream that does not decode is sent into the text-avatar path below, like
					// a load failure.
					throw new IllegalArgumentException();
				}
				
				list.add(bitmap);
			} catch (Exception e) {
				try {
					String colorStr = uri.getQueryParameter("user_color");
					int color;
					try {
						if (!TextUtils.isEmpty(colorStr)) {
							// user_color must be a decimal integer, such as -1; a value that is
							// empty or cannot be parsed falls back to the fixed default.
							color = Integer.valueOf(colorStr);
						} else {
							color = -12736267;
						}
					} catch (Exception ignored) {
						color = -12736267;
					}
					list.add(FileCacheUtils.getTextBitmap(context, user, textSize, color));
				} catch (Throwable e2) {
					throw e2;
				}
			} catch (Throwable e) {
				throw e;
			} finally {
				IOUtils.closeQuietly(stream);
			}
		}
		if (cancel) throw new IllegalArgumentException("request has been canceled");
		
		// Padding and margin are in dp, converted per device; group_color is parsed like
		// user_color but has its own default.
		int padding = (int) SizeUtils.dp2px(context, 5);
		int margin = (int) SizeUtils.dp2px(context, 2);
		int groupColor = -2104346;
		try {
			if (!TextUtils.isEmpty(uri.getQueryParameter("group_color"))) {
				groupColor = Integer.valueOf(uri.getQueryParameter("group_color"));
			}
		} catch (Exception ignored) {
		}
		// All gathered bitmaps, real and text, are combined into one image and then encoded as the
		// returned stream.
		Bitmap bitmap = FileCacheUtils.getAvatar(list, textSize, padding, margin, groupColor);
		if (cancel) throw new IllegalArgumentException("request has been canceled");
		return FileCacheUtils.bitmapToStream(bitmap);
	}
	
	@NonNull
	@Override
	public InputStream fetchErrorStream(@NonNull Priority priority, @NonNull Context context, @NonNull Uri uri, @Nullable TeamInfo data, @NonNull Throwable throwable) throws Throwable {
		// Rethrowing here means GroupUriFetcher's outer catch calls onDataFetchFailed, calls this
		// again with null data, and passes the same error to Glide's onLoadFailed.
		throw throwable;
	}
	
	@Override
	public void onDataFetchFailed(@NonNull Context context, @NonNull Uri uri, @NonNull Throwable throwable) {
	
	}
}
