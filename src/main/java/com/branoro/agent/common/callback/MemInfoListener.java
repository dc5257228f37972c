/*
 * Receives a MemInfoRecord sample; @Keep preserves the interface through shrinking.
 */
package com.branoro.agent.common.callback;

import androidx.annotation.Keep;

import com.branoro.agent.common.bean.MemInfoRecord;

@Keep
public interface MemInfoListener {
    void onMemInfo(MemInfoRecord info);
}
