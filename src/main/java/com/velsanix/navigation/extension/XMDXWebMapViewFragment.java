/*
 * Supplies the web map fragment and a factory that reuses one instance per cache name. The
 * fragment only adds a log call when its view is created. The factory builds the fragment on the
 * first request, copies its settings onto it and caches it; later requests update only the cached
 * fragment's pageUrl.
 */
package com.velsanix.navigation.extension;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dradebex.hgutils.hglog;
import com.velsanix.map.factory.WebMapFactory;
import com.velsanix.map.fragment.DXWebMapViewFragment;
import com.velsanix.map.fragment.DXWebViewController;

@SuppressLint("ValidFragment")
public class XMDXWebMapViewFragment extends DXWebMapViewFragment {
	public XMDXWebMapViewFragment(String mapStartUrl) {
		super(mapStartUrl);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		hglog.d();
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	public static class Factory extends WebMapFactory {
		public Factory(String cacheName) {
			super(cacheName);
			// This constructor leaves defaultCacheName as the base constructor set it, while the
			// three-argument constructor below assigns it from cacheName; buildFragment uses it as
			// the cache key.
			this.pageUrl = "map/mapPage.html";
			this.keepAlive = false;
		}

		@Override
		public Fragment buildFragment() {
			// On a hit, the other settings are not copied again, and the cast requires the cached
			// object to be a DXWebViewController.
			Fragment fragment = fragmentCache.get(defaultCacheName);
			if (fragment == null) {
				XMDXWebMapViewFragment webFragment = new XMDXWebMapViewFragment(pageUrl);
				fragment = webFragment;
				webFragment.isLoaded = keepAlive;
				webFragment.viewName = defaultCacheName;
				webFragment.isPaused = hasTitleBar;
				webFragment.hideStatusBar = hideStatusBar;
				webFragment.isEnabled = addToBackStack;

				fragmentCache.put(webFragment.viewName, fragment);
			} else {
				((DXWebViewController) fragment).pageUrl = this.pageUrl;
			}
			return fragment;
		}

		public Factory(String cacheName, boolean keepAlive, String pageUrl) {
			super(cacheName);
			this.defaultCacheName = cacheName;
			this.keepAlive = keepAlive;
			this.pageUrl = pageUrl;
		}
	}
}
