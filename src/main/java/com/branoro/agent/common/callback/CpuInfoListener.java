/*
 * Receives app and total CPU readings as floats; @Keep preserves it through shrinking.
 */
package com.branoro.agent.common.callback;

import androidx.annotation.Keep;

@Keep
public interface CpuInfoListener {
    void onCpuInfo(float appCpu, float totalCpu);
}
