/*
 * Stand-in for the vivo push SDK's command callback (a vendor SDK that is not served).
 */
package com.vivo.push;

public interface IPushActionListener {

    void onStateChanged(int state);
}
