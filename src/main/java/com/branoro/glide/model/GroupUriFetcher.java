/*
 * Glide DataFetcher for group avatars that hands every step to an AvatarInterceptor<TeamInfo>. The
 * constructor loads the interceptor class named by the "group_uri_fetcher" string resource and
 * falls back to DefaultGroupAvatarInterceptor. loadData runs fetchDataSource, waits on the Future,
 * calls onDataFetchSuccess, then fetchDataStream. It routes failures to fetchErrorStream and
 * reports the stream or error to Glide's callback.
 */
package com.branoro.glide.model;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.util.StringUtils;

import java.io.InputStream;
import java.util.concurrent.Future;

import org.apache.commons.io.IOUtils;

/**
 * 加载群组头像的 InputStream
 */
public class GroupUriFetcher implements DataFetcher<InputStream> {
	private final Uri uri;
	private Options mOptions;
	private Context mContext;
	private AvatarInterceptor<TeamInfo> interceptor;
	private InputStream stream;
	private Future<TeamInfo> future;
	
	public GroupUriFetcher(Context context, Uri uri, @NonNull Options options) {
		this.mContext = context;
		this.uri = uri;
		this.mOptions = options;
		try {
			// A missing resource, an unknown class or no public no-argument constructor lands in
			// the catch and selects the default interceptor.
			interceptor = (AvatarInterceptor<TeamInfo>) Class.forName(StringUtils.getStringByName(context, "group_uri_fetcher")).getConstructor().newInstance();
		} catch (Exception e) {
			interceptor = new DefaultGroupAvatarInterceptor();
		}
	}
	
	@Override
	public void cancel() {
		// The future is null until loadData has started.
		if (future != null) {
			future.cancel(true);
		}
		// onCancel runs on its own thread so cancel returns without waiting on the interceptor.
		new Thread(new Runnable() {
			@Override
			public void run() {
				interceptor.onCancel();
			}
		}).start();
	}
	
	@Override
	public void cleanup() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				interceptor.cleanup();
				IOUtils.closeQuietly(stream);
			}
		}).run();
		future = null;
		stream = null;
	}
	
	@NonNull
	@Override
	public Class<InputStream> getDataClass() {
		return InputStream.class;
	}
	
	@NonNull
	@Override
	public DataSource getDataSource() {
		return DataSource.REMOTE;
	}
	
	@Override
	public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
		try {
			// The stream is kept so cleanup can close it once Glide is done.
			this.stream = loadData(priority);
			callback.onDataReady(stream);
		} catch (Throwable e) {
			// onLoadFailed takes an Exception, so any Throwable, including an Error, is wrapped.
			callback.onLoadFailed(new Exception(e));
		}
	}
	
	private InputStream loadData(@NonNull Priority priority) throws Throwable {
		future = interceptor.fetchDataSource(mContext, uri);
		TeamInfo data;
		try {
			// Blocks until the team lookup completes or the future is cancelled.
			data = future.get();
			if (data != null) {
				try {
					interceptor.onDataFetchSuccess(mContext, uri, data);
					return interceptor.fetchDataStream(priority, mContext, uri, data, mOptions);
				} catch (Throwable e1) {
					return interceptor.fetchErrorStream(priority, mContext, uri, data, e1);
				}
			} else {
				throw new IllegalArgumentException("TeamInfo can not be null");
			}
		} catch (Throwable e) {
			// After cancel, the error is rethrown instead of drawing a fallback avatar for a
			// request nobody wants.
			if (future.isCancelled()) throw e;
			
			interceptor.onDataFetchFailed(mContext, uri, e);
			return interceptor.fetchErrorStream(priority, mContext, uri, null, e);
		}
	}
}
