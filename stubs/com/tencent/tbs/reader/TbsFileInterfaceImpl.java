// Stand-in for the TBS file-reader SDK (com.tencent.tbs.reader, not served; its reader kernel is
// native): with no kernel here it opens plain-text files only, showing their text in a scrolling
// view inside the given container. Other kinds are reported as not openable.
package com.tencent.tbs.reader;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class TbsFileInterfaceImpl {
    public static final int FILE_READER_WINDOW_TYPE_VIEW = 2;
    private static final TbsFileInterfaceImpl INSTANCE = new TbsFileInterfaceImpl();
    private static final int ACTION_OPENED = 0;
    private static final int ACTION_FAILED = -1;

    private TbsFileInterfaceImpl() {
    }

    public static TbsFileInterfaceImpl getInstance() {
        return INSTANCE;
    }

    public static void initEngine(Context context) {
    }

    public static void setProviderSetting(String providerName) {
    }

    /**
     * The real SDK's reader kernel also opens office documents and PDFs, but this stub accepts
     * only the txt and log extensions, compared without regard to case.
     */
    public static boolean canOpenFile(String ext) {
        return ext != null && ("txt".equalsIgnoreCase(ext) || "log".equalsIgnoreCase(ext));
    }

    public int openFileReader(Context context, Bundle bundle, ITbsReaderCallback callback, FrameLayout container) {
        String path = bundle.getString("filePath");
        String text;
        try {
            text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            if (callback != null) {
                callback.onCallBackAction(ACTION_FAILED, null, e);
            }
            return ACTION_FAILED;
        }
        TextView textView = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(textView);
        container.removeAllViews();
        container.addView(scrollView, new FrameLayout.LayoutParams(-1, -1));
        if (callback != null) {
            callback.onCallBackAction(ACTION_OPENED, null, null);
        }
        return ACTION_OPENED;
    }
}
