// Stand-in for the XD walker location component's listener (see Location.java).
package com.xdwalker.xdlocation;

public interface LocationListener {
    void onReceive(LocationData data);

    void onError(int errorCode);
}
