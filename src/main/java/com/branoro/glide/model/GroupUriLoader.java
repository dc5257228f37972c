/*
 * Glide ModelLoader that claims "mc" URIs with the "group" authority and gives each one a new
 * GroupUriFetcher. The Factory keeps only the application context, which it passes to every loader
 * it builds.
 */
package com.branoro.glide.model;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

/**
 * 群组系统Uri加载器
 */

public class GroupUriLoader extends McUriLoader {
	private static final String AUTHORITY = "group";
	private Context mContext;
	
	public GroupUriLoader(Context context) {
		mContext = context;
	}
	
	@Override
	public boolean handles(@NonNull Uri uri) {
		return "mc".equals(uri.getScheme()) && AUTHORITY.equals(uri.getAuthority());
	}
	
	@Override
	@Nullable
	public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
		GroupUriFetcher fetcher = new GroupUriFetcher(mContext, uri, options);
		// The cache key is the whole URI, query included, so the same group requested with a
		// different group_color or user_color gets its own cache entry.
		LoadData<InputStream> loadData = new LoadData<>(new ObjectKey(uri), fetcher);
		return loadData;
	}
	
	public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
		private Context mContext;
		
		public Factory(Context context) {
			// Keeping the application context means the loader, which Glide keeps for reuse, does
			// not hold on to an Activity.
			mContext = context.getApplicationContext();
		}
		
		@NonNull
		@Override
		public ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
			return new GroupUriLoader(mContext);
		}
		
		@Override
		public void teardown() {
		}
	}
}
