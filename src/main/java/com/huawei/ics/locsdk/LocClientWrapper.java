/*
 * Adapts one LocClientImpl, created per wrapper, to the LocClient interface. The three
 * constructors differ only in how the engine's secure client is initialised: from a certificate
 * stream, from a stream plus a flag, or from a certificate path. Each then applies a server id
 * when one is given. All other methods forward straight to the engine.
 */
package com.huawei.ics.locsdk;

import android.content.Context;

import com.huawei.ics.locsdk.exception.InitOkHttpException;

import java.io.InputStream;

public class LocClientWrapper implements LocClient {
    protected LocClientImpl engine;

    public LocClientWrapper(Context context, String appKey, String appSecret, String serverId, InputStream certIs) throws InitOkHttpException {
        engine = new LocClientImpl(context);
        engine.initSecureClientFromStream(appKey, appSecret, certIs);
        
        // A null serverId leaves the engine's own setting untouched, whereas clearServerId writes
        // an empty string.
        if (serverId != null) {
            engine.setServerId(serverId);
        }
    }

    public LocClientWrapper(Context context, String appKey, String appSecret, String serverId, InputStream certIs, boolean useFOAS) throws InitOkHttpException {
        engine = new LocClientImpl(context);
        engine.initSecureClientWithFlag(appKey, appSecret, certIs, useFOAS);
        
        if (serverId != null) {
            engine.setServerId(serverId);
        }
    }

    public LocClientWrapper(Context context, String appKey, String appSecret, String serverId, String certPath) throws InitOkHttpException {
        engine = new LocClientImpl(context);
        engine.initSecureClientFromPath(appKey, appSecret, certPath);
        
        if (serverId != null) {
            engine.setServerId(serverId);
        }
    }

    public void release() {
        // Only detaches the listener and does not stop the engine, so callers that want both call
        // stop first.
        engine.clearListener();
    }

    /*
     * 清空serverId信息
     */
    public void clearServerId() {
        engine.setServerId("");
        
    }

    public void refreshLocation() {
        engine.refreshLocation();
        
    }

    @Override
    public boolean isRunning() {
        // Reports the engine's own state, unlike LocClientSingleton, which reports its own flag.
        return engine.isRunning();
    }

    @Override
    public void setCoordinateAdapter(CoordinateAdapter coordinateAdp) {
        engine.setCoordinateAdapter(coordinateAdp);
    }

    @Override
    public void setOnLocResultReceivedListener(OnLocResultReceivedListener locListener) {
        engine.setOnLocResultReceivedListener(locListener);

    }

    @Override
    public void start() {
        engine.start();
    }

    @Override
    public void stop() {
        engine.stop();
    }
    
}
