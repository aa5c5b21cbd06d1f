/*
 * Renders each page of a PDF file at construction into a white bitmap of the page's own width and
 * height, and stacks the bitmaps as image views in a vertical layout inside the scroll view that
 * getView returns. A handler registered with k_2 under the name valvora/pdfview_<viewId> answers
 * pageCount with the number of image views added. The count is 0 when the file cannot be opened,
 * or only the pages done before a failure. The file descriptor and renderer stay open after
 * construction until dispose closes them.
 */
package com.valvora.campus.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import i.c.d.a.k_2;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformView;

import java.io.File;
import java.io.IOException;

/** Shows every page of a PDF in a vertical scrolling column; answers "pageCount" on its channel. */
final class PdfView implements PlatformView {
    private final ScrollView scrollView;
    private final LinearLayout pages;
    /**
     * Both fields stay null when opening fails, which is why dispose checks them before closing.
     */
    private ParcelFileDescriptor file;
    private PdfRenderer renderer;

    PdfView(Context context, BinaryMessenger messenger, int viewId, String filePath) {
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        scrollView = new ScrollView(context);
        scrollView.addView(pages);
        try {
            file = ParcelFileDescriptor.open(new File(filePath), ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(file);
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                // A new bitmap is transparent, so it is filled white first to give the page a
                // white background.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // Closed before the next openPage, because PdfRenderer allows only one open page
                // at a time.
                page.close();
                ImageView image = new ImageView(context);
                // Lets the image view take the bitmap's aspect ratio when it is scaled to the
                // column width.
                image.setAdjustViewBounds(true);
                image.setImageBitmap(bitmap);
                pages.addView(image);
            }
        } catch (IOException | RuntimeException e) {
            Log.e("PdfView", "Cannot show " + filePath, e);
        }
        // Calls with any other method name get no answer at all.
        new k_2(messenger, "valvora/pdfview_" + viewId).e((call, result) -> {
            if ("pageCount".equals(call.a)) {
                result.success(pages.getChildCount());
            }
        });
    }

    @Override
    public View getView() {
        return scrollView;
    }

    @Override
    public void dispose() {
        // The renderer is closed before the descriptor it reads from.
        try {
            if (renderer != null) {
                renderer.close();
            }
            if (file != null) {
                file.close();
            }
        } catch (IOException e) {
            Log.e("PdfView", "Cannot close the PDF", e);
        }
        // With both fields null, a second dispose skips both closes.
        renderer = null;
        file = null;
    }
}
