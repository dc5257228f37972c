// Stand-in for the TMF scan SDK (com.tencent.tmf.scan, a vendor SDK that is not served): where a
// scan result is delivered (the decoded text, or null).
package com.tencent.tmf.scan.api;

public interface ValueCallback {
    void onResult(Object obj);
}
