package com.drarezo.viewer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * What a document viewer tells its host while it opens a document.
 */
public interface DocumentLoadListener {

    void onDocumentViewCreated(@NonNull View view);

    /**
     * The document is shown; pageCount is 0 for viewers without pages.
     */
    default void onDocumentLoaded(int pageCount) {
    }

    /**
     * page counts from 1.
     */
    default void onPageChange(int page, int pageCount) {
    }

    void onProgressChanged(int progress);

    void onWrongPassword();

    void onError(@Nullable File file, @Nullable String password, Throwable e);
}
