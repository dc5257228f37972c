// Stand-in for the PDF viewer (com.github.barteksc:android-pdf-viewer, not served; it renders with
// native pdfium): a viewer event listener.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
