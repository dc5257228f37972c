// Stand-in for the analytics SDK (com.bytedance.applog, not served): the settings AppLog.init
// takes.
package com.bytedance.applog;

import com.bytedance.mpaas.IEncryptor;

/**
 * Holds AppLog's settings; only the logger is read back here, while the SDK itself also acts on
 * the rest.
 */
public class InitConfig {
    private final String aid;
    private final String channel;
    private IEncryptor encryptor;
    private UriConfig uriConfig;
    private boolean abEnable;
    private boolean autoStart;
    private ILogger logger;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public void setEncryptor(IEncryptor encryptor) {
        this.encryptor = encryptor;
    }

    public void setUriConfig(UriConfig uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setAbEnable(boolean abEnable) {
        this.abEnable = abEnable;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    public ILogger getLogger() {
        return logger;
    }
}
