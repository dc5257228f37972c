/*
 * Shows the app's accumulated network traffic. McTrafficStats.getAppBytes returns an array whose
 * first element is shown as mobile traffic and whose second is shown as Wi-Fi.
 * FileUtils.byte2FitMemorySize formats each element into a readable size string.
 */
package com.drarezo.me.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.http.core.McTrafficStats;
import com.drarezo.util.FileUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.connect.R;

/**
 * 流量统计
 */

public class AppBytesActivity extends McBaseActivity {
    @BindView(com.branoro.news.R.id.content)
    TextView content;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_bytes);
        ButterKnife.bind(this);
        long[] values = McTrafficStats.getAppBytes(this);
        setToolbarTitle("流量统计");
        // Assumes the array has at least two elements; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        content.setText(String.format("AcmeChat累计消耗流量:\n移动流量:%s\nWifi流量:%s\n",
            FileUtils.byte2FitMemorySize(values[0]),
            FileUtils.byte2FitMemorySize(values[1])));

    }


}
