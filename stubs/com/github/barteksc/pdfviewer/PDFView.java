// Stand-in for the PDF viewer (com.github.barteksc:android-pdf-viewer, not served; it renders with
// native pdfium): renders the pages with Android's own PdfRenderer, one image per page in a
// scrolling list, reports load, errors and the page in view to the listeners, and jumps to a page.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;

public class PDFView extends ScrollView {
    private final LinearLayout pages;
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(-1, -2));
    }

    public int getPageCount() {
        return pageCount;
    }

    /** The page whose top is the last one at or above the top of the view. */
    public int getCurrentPage() {
        int current = 0;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getTop() <= getScrollY()) {
                current = i;
            }
        }
        return current;
    }

    public void jumpTo(int page) {
        if (page >= 0 && page < pages.getChildCount()) {
            scrollTo(0, pages.getChildAt(page).getTop());
        }
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private OnLoadCompleteListener onLoad;
        private OnErrorListener onError;
        private OnPageChangeListener onPageChange;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        /**
         * PdfRenderer opens no protected files, so a password changes nothing here.
         */
        public Configurator password(String password) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoad = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            this.onError = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChange = listener;
            return this;
        }

        public void load() {
            pages.removeAllViews();
            PDFView.this.pageCount = 0;
            int pageCount;
            try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                 PdfRenderer renderer = new PdfRenderer(fd)) {
                pageCount = renderer.getPageCount();
                int width = Math.max(getResources().getDisplayMetrics().widthPixels, 1);
                for (int i = 0; i < pageCount; i++) {
                    try (PdfRenderer.Page page = renderer.openPage(i)) {
                        int height = Math.max(1, width * page.getHeight() / Math.max(page.getWidth(), 1));
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        ImageView imageView = new ImageView(getContext());
                        imageView.setAdjustViewBounds(true);
                        imageView.setImageBitmap(bitmap);
                        pages.addView(imageView, new LinearLayout.LayoutParams(-1, -2));
                    }
                }
            } catch (IOException | RuntimeException | LinkageError e) {
                if (onError != null) {
                    onError.onError(e);
                }
                return;
            }
            PDFView.this.pageCount = pageCount;
            if (onLoad != null) {
                onLoad.loadComplete(pageCount);
            }
            if (onPageChange != null && pageCount > 0) {
                final int count = pageCount;
                onPageChange.onPageChanged(0, count);
                setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                    int child = pages.getChildCount() == 0 ? 0
                            : Math.min(count - 1, y * count / Math.max(pages.getHeight(), 1));
                    onPageChange.onPageChanged(child, count);
                });
            }
        }
    }
}
