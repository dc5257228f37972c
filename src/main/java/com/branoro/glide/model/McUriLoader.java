/*
 * Abstract Glide loader base for Uri models that share the mc scheme, which subclasses check in
 * handles().
 */
package com.branoro.glide.model;

import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;

/**
 * Description : Default Uri加载源.<br/>
 * mc://[host[:port][/path]]?[query]
 */
public abstract class McUriLoader implements ModelLoader<Uri, InputStream> {

    public static final String SCHEME = "mc";
}
