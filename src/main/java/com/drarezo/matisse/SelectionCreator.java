package com.drarezo.matisse;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.drarezo.matisse.internal.entity.CaptureStrategy;
import com.drarezo.matisse.internal.entity.Item;
import com.drarezo.matisse.internal.entity.SelectionSpec;
import com.drarezo.matisse.listener.OnCheckedListener;
import com.drarezo.matisse.listener.OnSelectedListener;
import com.drarezo.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Builds one selection: the types, how many, whether a photo may be taken, and who hears of it.
 */
public final class SelectionCreator {

    private final Matisse mMatisse;
    private final SelectionSpec mSelectionSpec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mSelectionSpec = SelectionSpec.getCleanInstance();
        mSelectionSpec.mimeTypeSet = mimeTypes;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        mSelectionSpec.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        mSelectionSpec.orientation = orientation;
        return this;
    }

    /**
     * Offers the camera beside the chooser; the photo is shared with the camera app as the
     * capture strategy says.
     */
    public SelectionCreator capture(boolean enable) {
        mSelectionSpec.capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        mSelectionSpec.captureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator setOnSelectedListener(OnSelectedListener listener) {
        mSelectionSpec.onSelectedListener = listener;
        return this;
    }

    // Looks of a picker grid of its own (numbered checks, thumbnail size, one media kind shown,
    // the "original" and "edit" buttons and who hears the "original" one, the text of the done
    // button). The system's chooser draws its own grid, so they change nothing here.

    public SelectionCreator setOnCheckedListener(OnCheckedListener listener) {
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        return this;
    }

    public SelectionCreator editEnable(boolean enable) {
        return this;
    }

    public SelectionCreator actionText(String actionText) {
        return this;
    }

    /**
     * The intent that runs the picker; the caller starts it for a result.
     */
    public Intent getIntent() {
        return new Intent(mMatisse.getActivity(), MatisseActivity.class);
    }

    public void forResult(int requestCode) {
        forResult(null, requestCode);
    }

    /**
     * Starts the picker. The selection that comes back is the items given here followed by the
     * ones picked, at most maxSelectable.
     */
    public void forResult(List<Item> selected, int requestCode) {
        AppMethodBeat.i(290020);
        Activity activity = mMatisse.getActivity();
        if (activity == null) {
            AppMethodBeat.o(290020);
            return;
        }
        Intent intent = getIntent();
        if (selected != null) {
            intent.putParcelableArrayListExtra(MatisseActivity.EXTRA_SELECTED, new ArrayList<>(selected));
        }
        Fragment fragment = mMatisse.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
        AppMethodBeat.o(290020);
    }
}
