/*
 * Shows a PDF file in a PDFView from the barteksc viewer library and reports progress to the
 * shared DocumentLoadListener. Every open overload ends in open(File, String). That method records
 * the path, shows the progress bar and starts an asynchronous load whose callbacks hide the bar
 * and report pages or errors. pdfView is created in onCreatedDocumentView, so open works only once
 * the fragment's view exists. getExtIntent reuses the recorded path to offer the same file to
 * another PDF app.
 */
package com.drarezo.viewer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.drarezo.util.FileProvider7;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.File;

public final class PdfFragment extends DocumentFragment {

    private PDFView pdfView;

    /**
     * Builds a view intent for the last opened file as a URI from FileProvider7, which another app
     * can be granted; the base class adds that read grant before starting it.
     */
    @Override
    protected Intent getExtIntent() {
        AppMethodBeat.i(7060);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = FileProvider7.getUriForFile(getContext(), new File(mFilePath));
        intent.setDataAndType(uri, "application/pdf");
        AppMethodBeat.o(7060);
        return intent;
    }

    @NonNull
    @Override
    protected View onCreatedDocumentView(@NonNull ViewGroup container) {
        AppMethodBeat.i(7058);
        pdfView = new PDFView(container.getContext(), null);
        // The fixed id lets the framework save and restore this view's state when the fragment is
        // recreated.
        pdfView.setId(R.id.viewer_pdf_view);
        // The view fills the container in both directions.
        pdfView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AppMethodBeat.o(7058);
        return pdfView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(7059);
        super.onViewCreated(view, savedInstanceState);
        AppMethodBeat.o(7059);
    }

    @Override
    public void open(@NonNull File file) {
        AppMethodBeat.i(7061);
        open(file, null);
        AppMethodBeat.o(7061);
    }

    @Override
    public void open(@NonNull String path) {
        AppMethodBeat.i(7062);
        open(new File(path), null);
        AppMethodBeat.o(7062);
    }

    @Override
    public void open(@NonNull final File file, String password) {
        AppMethodBeat.i(7063);
        // Saved before loading starts, so the external-app intent names this file even if loading
        // fails.
        mFilePath = file.getPath();
        PDFView.Configurator configurator = pdfView.fromFile(file);
        // Shown before the load starts; the load and error callbacks below both hide it again.
        showLoading();
        // Annotations are rendered, and the password is passed on as given, null included.
        configurator.enableAnnotationRendering(true)
                .password(password)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        AppMethodBeat.i(7351);
                        hideLoading();
                        // nbPages is the document's page count, handed to the listener unchanged.
                        if (mDocumentLoadListener != null)
                            mDocumentLoadListener.onDocumentLoaded(nbPages);
                        AppMethodBeat.o(7351);
                    }
                })
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        AppMethodBeat.i(6862);
                        hideLoading();
                        // Load failures arrive here with their throwable; the listener's second
                        // argument is always null.
                        if (mDocumentLoadListener != null)
                            mDocumentLoadListener.onError(file, null, t);
                        AppMethodBeat.o(6862);
                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        AppMethodBeat.i(7002);
                        // The library counts pages from zero, so the listener gets 1-based
                        // numbers: the first page of a 10-page file is reported as 1 of 10.
                        if (mDocumentLoadListener != null)
                            mDocumentLoadListener.onPageChange(page + 1, pageCount);
                        AppMethodBeat.o(7002);
                    }
                })
                .load();
        AppMethodBeat.o(7063);
    }

    @Override
    public void open(@NonNull String path, String password) {
        AppMethodBeat.i(7065);
        open(new File(path), password);
        AppMethodBeat.o(7065);
    }

    @Override
    public void open(@NonNull File file, @Nullable String password, @Nullable String ext) {
        // The ext hint is ignored, and the file is always read as a PDF.
        AppMethodBeat.i(7067);
        open(file, password);
        AppMethodBeat.o(7067);
    }

    @Override
    public void open(@NonNull String path, @Nullable String password, @Nullable String ext) {
        AppMethodBeat.i(7068);
        open(path, password);
        AppMethodBeat.o(7068);
    }
}
