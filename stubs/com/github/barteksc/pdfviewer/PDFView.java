// Stand-in for the PDF viewer (com.github.barteksc:android-pdf-viewer, not served; it renders with
// native pdfium): renders the pages with Android's own PdfRenderer, one image per page in a
// scrolling list (where the renderer's native part is missing, as on the JVM, each page is drawn
// from the lines of text it shows), reports load, errors and the page in view to the listeners,
// and jumps to a page.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.InflaterInputStream;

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

    /**
     * A page out of range is ignored here; the library clamps it to the first or last page.
     */
    public void jumpTo(int page) {
        if (page >= 0 && page < pages.getChildCount()) {
            scrollTo(0, pages.getChildAt(page).getTop());
        }
    }

    /**
     * Draws each page of the file (in the order of its page tree) as a white page with the lines of
     * text its content streams show (Tj/TJ), one line each; returns the number of pages.
     */
    private int drawTextPages(File file) throws IOException {
        String pdf = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        Map<String, String> objects = new HashMap<>();
        Matcher object = Pattern.compile("(\\d+)\\s+\\d+\\s+obj(.*?)endobj", Pattern.DOTALL).matcher(pdf);
        while (object.find()) {
            objects.put(object.group(1), object.group(2));
        }
        Matcher root = Pattern.compile("/Pages\\s+(\\d+)\\s+\\d+\\s+R").matcher(pdf);
        if (!root.find()) {
            throw new IOException("not a PDF: no page tree");
        }
        List<String> pageBodies = new ArrayList<>();
        collectPages(objects, root.group(1), pageBodies);
        int width = Math.max(getResources().getDisplayMetrics().widthPixels, 1);
        for (String page : pageBodies) {
            Matcher box = Pattern.compile("/MediaBox\\s*\\[\\s*[\\d.]+\\s+[\\d.]+\\s+([\\d.]+)\\s+([\\d.]+)").matcher(page);
            boolean hasBox = box.find();
            float pageWidth = hasBox ? Float.parseFloat(box.group(1)) : 612;
            float pageHeight = hasBox ? Float.parseFloat(box.group(2)) : 792;
            Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, (int) (width * pageHeight / pageWidth)), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setTextSize(width / 24f);
            float y = width / 10f;
            Matcher contents = Pattern.compile("/Contents\\s+(\\d+)\\s+\\d+\\s+R").matcher(page);
            while (contents.find()) {
                Matcher text = Pattern.compile("\\(((?:\\\\.|[^\\\\)])*)\\)\\s*Tj").matcher(stream(objects.get(contents.group(1))));
                while (text.find()) {
                    canvas.drawText(text.group(1).replaceAll("\\\\(.)", "$1"), width / 14f, y, paint);
                    y += paint.getTextSize() * 1.6f;
                }
            }
            ImageView imageView = new ImageView(getContext());
            imageView.setAdjustViewBounds(true);
            imageView.setImageBitmap(bitmap);
            pages.addView(imageView, new LinearLayout.LayoutParams(-1, -2));
        }
        return pageBodies.size();
    }

    private static void collectPages(Map<String, String> objects, String number, List<String> pageBodies) {
        String body = objects.get(number);
        if (body == null) {
            return;
        }
        Matcher kids = Pattern.compile("/Kids\\s*\\[([^\\]]*)\\]").matcher(body);
        if (!kids.find()) {
            pageBodies.add(body);
            return;
        }
        Matcher kid = Pattern.compile("(\\d+)\\s+\\d+\\s+R").matcher(kids.group(1));
        while (kid.find()) {
            collectPages(objects, kid.group(1), pageBodies);
        }
    }

    /** The content of a stream object, inflated when it is Flate-encoded. */
    private static String stream(String body) throws IOException {
        if (body == null || !body.contains("stream")) {
            return "";
        }
        int start = body.indexOf("stream") + "stream".length();
        while (start < body.length() && (body.charAt(start) == '\r' || body.charAt(start) == '\n')) {
            start++;
        }
        String data = body.substring(start, Math.max(start, body.lastIndexOf("endstream")));
        if (!body.contains("/FlateDecode")) {
            return data;
        }
        try (InflaterInputStream in = new InflaterInputStream(new ByteArrayInputStream(data.getBytes(StandardCharsets.ISO_8859_1)))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("ISO-8859-1");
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

        /**
         * The flag is ignored; the library renders annotations and form fields only when it is
         * true, which is off by default.
         */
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

        /**
         * Every page is opened and rendered on the calling thread before this returns, so onLoad
         * or onError runs inside the call; the library decodes in the background and reports
         * afterwards on the main thread.
         */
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
            } catch (LinkageError noNativeRenderer) {
                // A host without the renderer's native part (the JVM): each page drawn from its text.
                try {
                    pageCount = drawTextPages(file);
                } catch (IOException | RuntimeException e) {
                    if (onError != null) {
                        onError.onError(e);
                    }
                    return;
                }
            } catch (IOException | RuntimeException e) {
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
