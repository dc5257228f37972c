package com.drarezo.viewer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * Opens a document in a viewer, by file or path, with an optional password and an optional
 * extension for files whose name lacks one.
 */
public interface DocumentController {

    void open(@NonNull File file);

    void open(@NonNull String path);

    void open(@NonNull File file, @Nullable String password);

    void open(@NonNull String path, @Nullable String password);

    void open(@NonNull File file, @Nullable String password, @Nullable String ext);

    void open(@NonNull String path, @Nullable String password, @Nullable String ext);
}
