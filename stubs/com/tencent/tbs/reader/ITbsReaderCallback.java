// Stand-in for the TBS file-reader SDK (com.tencent.tbs.reader, not served; its reader kernel is
// native): reader events.
package com.tencent.tbs.reader;

public interface ITbsReaderCallback {
    void onCallBackAction(Integer actionType, Object args, Object result);
}
