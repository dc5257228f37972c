/*
 * Lifecycle contract for a map view: attach to a context, initialize, load URLs, pause and
 * destroy.
 */
package com.velsanix.map.interfaces;

import android.content.Context;

public abstract interface MapViewListener {

    public abstract void attach(Context context);

    public abstract void init();

    public abstract void loadUrl(String url);

    public abstract void destroy();

    public abstract void pause();

}
