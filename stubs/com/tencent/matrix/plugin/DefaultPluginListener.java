// Stand-in for Tencent Matrix (not served): the listener hosts extend to receive issues.
package com.tencent.matrix.plugin;

import android.content.Context;
import android.util.Log;

import com.tencent.matrix.report.Issue;

public class DefaultPluginListener implements PluginListener {
    protected final Context context;

    public DefaultPluginListener(Context context) {
        this.context = context;
    }


    @Override
    public void onReportIssue(Issue issue) {
        Log.i("Matrix.DefaultPluginListener", "report issue content: " + issue);
    }
}
