package com.drarezo.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.drarezo.matisse.MimeType;
import com.drarezo.matisse.listener.OnSelectedListener;

import java.util.Set;

/**
 * What the picker was last asked for. One selection runs at a time, so one spec is kept; each
 * Matisse.choose starts a clean one.
 */
public final class SelectionSpec {

    public Set<MimeType> mimeTypeSet;
    public int maxSelectable;
    public int orientation;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public OnSelectedListener onSelectedListener;

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static SelectionSpec getCleanInstance() {
        SelectionSpec selectionSpec = getInstance();
        selectionSpec.reset();
        return selectionSpec;
    }

    private void reset() {
        mimeTypeSet = null;
        maxSelectable = 1;
        orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        capture = false;
        captureStrategy = null;
        onSelectedListener = null;
    }

    /**
     * The type to hand the system's chooser: "image/*" or "video/*" when all the types asked
     * are of one kind, else any type (the list of types narrows it).
     */
    public String chooserType() {
        boolean allImages = true;
        boolean allVideos = true;
        for (MimeType mimeType : mimeTypeSet) {
            allImages &= mimeType.toString().startsWith("image/");
            allVideos &= mimeType.toString().startsWith("video/");
        }
        return allImages ? "image/*" : allVideos ? "video/*" : "*/*";
    }

    public String[] mimeTypeNames() {
        String[] names = new String[mimeTypeSet.size()];
        int i = 0;
        for (MimeType mimeType : mimeTypeSet) {
            names[i++] = mimeType.toString();
        }
        return names;
    }

    private static final class InstanceHolder {
        private static final SelectionSpec INSTANCE = new SelectionSpec();
    }
}
