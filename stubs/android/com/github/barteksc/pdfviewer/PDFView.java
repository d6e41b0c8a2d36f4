// Stand-in for android-pdf-viewer (not served by any registry): only the members this app calls.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows a PDF as a scrolling column (or row) of pages rendered with android.graphics.pdf.PdfRenderer,
 * each page fitted to the view's width. No zoom.
 */
public class PDFView extends FrameLayout {
    private static final String TAG = "PDFView";
    private static final ExecutorService RENDERER = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final GestureDetector gestureDetector;
    private final List<PageView> pages = new ArrayList<>();
    private Configurator config;
    private ViewGroup scroller;
    private int currentPage = -1;
    private int loadGeneration;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Configurator c = config;
                return c != null && c.onTapListener != null && c.onTapListener.onTap(e);
            }
        });
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    /** Pages always fill the view's width; this lays them out again at the current width. */
    public void fitToWidth() {
        requestLayout();
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private void load(final Configurator configurator) {
        config = configurator;
        final int generation = ++loadGeneration;
        removeAllViews();
        pages.clear();
        currentPage = -1;
        if (getWidth() > 0) {
            render(configurator, generation, getWidth());
        } else {
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    if (r - l > 0) {
                        removeOnLayoutChangeListener(this);
                        if (generation == loadGeneration) {
                            render(configurator, generation, r - l);
                        }
                    }
                }
            });
        }
    }

    private void render(final Configurator c, final int generation, final int width) {
        final Context context = getContext();
        // This stub renders every page up front, each into one bitmap fitted to the view's width,
        // before anything is shown; the library instead renders only the visible parts of pages,
        // in tiles, as the user scrolls and zooms.
        RENDERER.execute(() -> {
            final List<Bitmap> bitmaps = new ArrayList<>();
            final List<Throwable> errors = new ArrayList<>();
            try {
                File file = copyAsset(context, c.assetName);
                try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                     PdfRenderer renderer = new PdfRenderer(fd)) {
                    for (int i = 0; i < renderer.getPageCount(); i++) {
                        Bitmap bitmap = null;
                        Throwable error = null;
                        try (PdfRenderer.Page page = renderer.openPage(i)) {
                            int height = Math.max(1, Math.round(width * (float) page.getHeight() / Math.max(1, page.getWidth())));
                            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            bitmap.eraseColor(Color.WHITE);
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        } catch (Exception | OutOfMemoryError e) {
                            error = e;
                            if (bitmap == null) {
                                bitmap = Bitmap.createBitmap(width, Math.max(1, Math.round(width * 1.414f)), Bitmap.Config.ARGB_8888);
                            }
                            bitmap.eraseColor(c.invalidPageColor);
                        }
                        bitmaps.add(bitmap);
                        errors.add(error);
                    }
                }
            } catch (Throwable t) {
                Log.e(TAG, "Cannot open " + c.assetName, t);
                return;
            }
            mainHandler.post(() -> {
                if (generation == loadGeneration) {
                    show(c, bitmaps, errors);
                }
            });
        });
    }

    private static File copyAsset(Context context, String assetName) throws Exception {
        File dir = new File(context.getCacheDir(), "pdfview");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("Cannot create " + dir);
        }
        File file = new File(dir, assetName.replace('/', '_'));
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[16 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    private void show(final Configurator c, List<Bitmap> bitmaps, List<Throwable> errors) {
        final LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(c.swipeHorizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        for (int i = 0; i < bitmaps.size(); i++) {
            PageView page = new PageView(getContext(), i);
            page.setImageBitmap(bitmaps.get(i));
            page.setAdjustViewBounds(true);
            page.setScaleType(ImageView.ScaleType.FIT_CENTER);
            column.addView(page, new LinearLayout.LayoutParams(
                    c.swipeHorizontal ? getWidth() : ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            pages.add(page);
        }
        scroller = c.swipeHorizontal ? new PageRow(getContext()) : new PageColumn(getContext());
        scroller.addView(column);
        addView(scroller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        for (int i = 0; i < errors.size(); i++) {
            if (errors.get(i) != null && c.onPageErrorListener != null) {
                c.onPageErrorListener.onPageError(i, errors.get(i));
            }
        }
        if (!bitmaps.isEmpty() && c.onRenderListener != null) {
            Bitmap first = bitmaps.get(0);
            c.onRenderListener.onInitiallyRendered(bitmaps.size(), first.getWidth(), first.getHeight());
        }
        final int start = Math.max(0, Math.min(c.defaultPage, bitmaps.size() - 1));
        scroller.post(() -> {
            if (start < pages.size()) {
                PageView page = pages.get(start);
                scroller.scrollTo(c.swipeHorizontal ? page.getLeft() : 0, c.swipeHorizontal ? 0 : page.getTop());
            }
            updateCurrentPage();
        });
    }

    private void updateCurrentPage() {
        Configurator c = config;
        if (c == null || scroller == null || pages.isEmpty()) {
            return;
        }
        int page = 0;
        if (c.swipeHorizontal) {
            int middle = scroller.getScrollX() + scroller.getWidth() / 2;
            for (int i = 0; i < pages.size(); i++) {
                if (pages.get(i).getLeft() <= middle) {
                    page = i;
                }
            }
        } else {
            int middle = scroller.getScrollY() + scroller.getHeight() / 2;
            for (int i = 0; i < pages.size(); i++) {
                if (pages.get(i).getTop() <= middle) {
                    page = i;
                }
            }
        }
        if (page != currentPage) {
            int previous = currentPage;
            currentPage = page;
            if (previous >= 0 && previous < pages.size()) {
                pages.get(previous).invalidate();
            }
            pages.get(page).invalidate();
            if (c.onPageChangeListener != null) {
                c.onPageChangeListener.onPageChanged(page, pages.size());
            }
        }
    }

    /** One rendered page; it runs the draw listeners over itself after drawing. */
    private class PageView extends ImageView {
        private final int index;

        PageView(Context context, int index) {
            super(context);
            this.index = index;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            Configurator c = config;
            if (c == null) {
                return;
            }
            if (c.onDrawAllListener != null) {
                c.onDrawAllListener.onLayerDrawn(canvas, getWidth(), getHeight(), index);
            }
            if (c.onDrawListener != null && index == currentPage) {
                c.onDrawListener.onLayerDrawn(canvas, getWidth(), getHeight(), index);
            }
        }
    }

    private class PageColumn extends ScrollView {
        PageColumn(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return config != null && config.enableSwipe && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return config != null && config.enableSwipe && super.onTouchEvent(ev);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            updateCurrentPage();
        }
    }

    private class PageRow extends HorizontalScrollView {
        PageRow(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return config != null && config.enableSwipe && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return config != null && config.enableSwipe && super.onTouchEvent(ev);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            updateCurrentPage();
        }
    }

    /** Collects the document's settings; load() shows it. */
    public class Configurator {
        private final String assetName;
        private int defaultPage;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private boolean enableDoubletap = true;
        private boolean annotationRendering;
        private int invalidPageColor = Color.WHITE;
        private OnDrawListener onDrawListener;
        private OnDrawListener onDrawAllListener;
        private OnPageErrorListener onPageErrorListener;
        private OnPageChangeListener onPageChangeListener;
        private OnTapListener onTapListener;
        private OnRenderListener onRenderListener;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        /** PdfRenderer opens only unprotected documents, so a password is not used. */
        public Configurator password(String password) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        /** Kept for the caller; this viewer has no zoom, so double taps do nothing. */
        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public Configurator onDraw(OnDrawListener onDrawListener) {
            this.onDrawListener = onDrawListener;
            return this;
        }

        public Configurator onDrawAll(OnDrawListener onDrawAllListener) {
            this.onDrawAllListener = onDrawAllListener;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener onPageErrorListener) {
            this.onPageErrorListener = onPageErrorListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator onTap(OnTapListener onTapListener) {
            this.onTapListener = onTapListener;
            return this;
        }

        public Configurator onRender(OnRenderListener onRenderListener) {
            this.onRenderListener = onRenderListener;
            return this;
        }

        /** PdfRenderer's display mode draws the annotations either way. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        public Configurator invalidPageColor(int invalidPageColor) {
            this.invalidPageColor = invalidPageColor;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
