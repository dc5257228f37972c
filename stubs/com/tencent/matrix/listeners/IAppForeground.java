// Stand-in for Tencent Matrix (not served): the foreground listener interface.
package com.tencent.matrix.listeners;

public interface IAppForeground {
    void onForeground(boolean isForeground);
}
