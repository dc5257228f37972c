// Stand-in for the TMF SDK's density helper (com.tencent.tmf.utils, a vendor SDK that is not
// served): dp to pixels with the context's display metrics.
package com.tencent.tmf.utils;

import android.content.Context;

public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
