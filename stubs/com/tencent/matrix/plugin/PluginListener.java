// Stand-in for Tencent Matrix (not served): receives the issues plugins report.
package com.tencent.matrix.plugin;

import com.tencent.matrix.report.Issue;

public interface PluginListener {
    void onReportIssue(Issue issue);
}
