/*
 * Builds one PdfView per Flutter request, sharing this messenger and using the view id to name
 * each view's handler.
 */
package com.valvora.campus.pdfview;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

/** Makes the "valvora/pdfview" platform views; the creation params name the PDF in "filePath". */
public final class PdfViewFactory extends PlatformViewFactory {
    private final BinaryMessenger messenger;

    public PdfViewFactory(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        // The arguments must be a Map. With no filePath key the path is null, and PdfView catches
        // and logs the resulting failure, showing no pages.
        String filePath = (String) ((Map<?, ?>) args).get("filePath");
        return new PdfView(context, messenger, viewId, filePath);
    }
}
