// Stand-in for Android's native PDF renderer, which Robolectric's Android lacks: a shadow of PdfRenderer
// that counts the pages of the file it is given, and of its Page, that draws nothing.
package com.valvora.campus;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    /**
     * The \b rejects /Pages, because the 's' after "Page" is a word character. A form with no
     * space, such as /Type/Page, still matches.
     */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page\\b");
    @RealObject
    private PdfRenderer realRenderer;
    private int pageCount;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // ISO-8859-1 turns each byte into one character, so binary content in a PDF cannot fail
        // decoding.
        String text = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(),
                StandardCharsets.ISO_8859_1);
        // PdfView catches this IOException, so a non-PDF file shows no pages.
        if (!text.startsWith("%PDF-")) {
            throw new IOException("file not in PDF format or corrupted");
        }
        // Every match anywhere in the text counts, including matches inside streams or comments.
        for (Matcher page = PAGE.matcher(text); page.find(); ) {
            pageCount++;
        }
    }

    @Implementation
    protected int getPageCount() {
        return pageCount;
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Reflection reaches Page's non-public constructor, which ShadowPage below replaces with
        // an empty one.
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {}

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {}

        @Implementation
        protected int getWidth() {
            // Every page reports 612 by 792, so PdfView makes bitmaps of that size.
            return 612;
        }

        @Implementation
        protected int getHeight() {
            return 792;
        }

        /**
         * Draws nothing, so each bitmap stays the white that PdfView filled it with.
         */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {}

        @Implementation
        protected void close() {}
    }
}
