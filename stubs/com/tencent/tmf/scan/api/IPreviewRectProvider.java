// Stand-in for the TMF scan SDK (not served): supplies the area of the preview that is read.
package com.tencent.tmf.scan.api;

import android.graphics.Rect;

public interface IPreviewRectProvider {
    Rect getPreviewRect();
}
