/*
 * Handles named calls registered under "openBooks" and answers each one through the result object
 * passed with it. y registers PdfViewFactory and the generated Flutter plugins, then hands every
 * incoming call to handleMethodCall. That method toggles screenshot blocking, starts image or
 * media pickers, writes hex data to files and decrypts files through the three decryptor classes.
 * Picker calls store their result in pendingResult and set allowMultiple; onActivityResult reads
 * both later to answer with one path or a list of paths from the MediaStore DATA column.
 */
package com.valvora.campus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.valvora.campus.pdfview.PdfViewFactory;

import i.c.d.a.j_2;
import i.c.d.a.k_2;

import io.flutter.embedding.android.i_2;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MainActivity extends i_2 {
    /**
     * Passed with the engine's messenger when y sets up the call handler; callers must use the
     * same name.
     */
    private final String channelName = "openBooks";
    /**
     * Holds the answer object of the latest picker call. A second picker call made before the
     * first one returns replaces it, so only the latest request gets an answer.
     */
    private k_2.d_2 pendingResult;
    /**
     * Used for both pickers; onActivityResult ignores results that carry any other code.
     */
    private final int requestCode = 1;
    /**
     * Set by each picker call and read in onActivityResult to choose between replying with one
     * path string or with a list of paths.
     */
    private boolean allowMultiple;

    private static final void handleMethodCall(MainActivity activity, j_2 call, k_2.d_2 result) throws IOException {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(result, "result");
        // Dispatches on the call's method name; a null or unlisted name falls through without
        // calling result.
        String method = call.a;
        if (method != null) {
            switch (method) {
                case "preventScreenshot": {
                    // canTakeScreenshot must be present, since a missing value fails the null
                    // check and throws instead of answering.
                    Object obj = call.a("canTakeScreenshot");
                    Intrinsics.checkNotNull(obj);
                    Intrinsics.checkNotNullExpressionValue(obj, "call.argument<Boolean>(\"canTakeScreenshot\")!!");
                    boolean canTakeScreenshot = ((Boolean) obj).booleanValue();
                    Window window = activity.getWindow();
                    if (canTakeScreenshot) {
                        // FLAG_SECURE keeps the window out of screenshots and non-secure displays;
                        // clearing it allows capture and adding it blocks it.
                        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                        result.success(null);
                        return;
                    } else {
                        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                        result.success(null);
                        return;
                    }
                }
                case "PhotoPicker":
                    activity.pendingResult = result;
                    activity.allowMultiple = false;
                    Intent intent_ = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.INTERNAL_CONTENT_URI);
                    intent_.setType("image/*");
                    intent_.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                    // No answer is sent here; onActivityResult answers once the picker returns.
                    activity.startActivityForResult(intent_, activity.requestCode);
                    return;
                case "MultiMediaPicker":
                    activity.pendingResult = result;
                    activity.allowMultiple = true;
                    Intent mediaintent_ = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.INTERNAL_CONTENT_URI);
                    mediaintent_.setType("image/* video/* ");
                    mediaintent_.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    activity.startActivityForResult(mediaintent_, activity.requestCode);
                    return;
                case "writeBytes": {
                    final var data = (String) call.a("data");
                    Object obj = call.a("targetPath");
                    Intrinsics.checkNotNull(obj);
                    Intrinsics.checkNotNullExpressionValue(obj, "call.argument<String>(\"targetPath\")!!");
                    File targetFile = new File((String) obj);
                    if (!targetFile.exists()) {
                        // createNewFile can throw IOException, for example when the parent
                        // directory is missing, and the handler in y turns that into
                        // success(false).
                        targetFile.createNewFile();
                    }
                    // A null or one-character data makes hexToBytes return null and the next check
                    // throws. Otherwise writeBytes replaces the file's whole content with the
                    // decoded bytes.
                    byte[] bytes = AesFileDecryptor.hexToBytes(data);
                    Intrinsics.checkNotNullExpressionValue(bytes, "hexToBytes(data)");
                    FilesKt.writeBytes(targetFile, bytes);
                    result.success(true);
                    return;
                }
                case "decryptFile":
                    // Only an exact, case-sensitive "1" picks the unpadded raw-ciphertext path.
                    // Any other value, null included, takes FileDecryptor's Base64 path with its
                    // fallback. The reply is the decrypted string, or an empty string on failure.
                    if (StringsKt.equals((String) call.a("encryptionType"), "1", false)) {
                        Log.e("DecryptionProcess", Intrinsics.stringPlus("DecryptionProcess() :: ", call.a("encryptionType")));
                        result.success(CipherDecryptor.decryptFileToString((String) call.a("key"), (String) call.a("sourcePath")));
                        return;
                    } else {
                        Log.e("DecryptionProcess", Intrinsics.stringPlus("DecryptionProcess() :: ", call.a("encryptionType")));
                        result.success(FileDecryptor.decryptFileToString((String) call.a("key"), (String) call.a("sourcePath")));
                        return;
                    }
                case "decryptPdf":
                    if (StringsKt.equals((String) call.a("encryptionType"), "1", false)) {
                        // The reply here is the decryptor's boolean, true once the target file has
                        // been written.
                        result.success(AesFileDecryptor.decryptFileToFile((String) call.a("key"), (String) call.a("sourcePath"), (String) call.a("targetPath")));
                        return;
                    } else {
                        result.success(FileDecryptor.decryptFileToFile((String) call.a("key"), (String) call.a("sourcePath"), (String) call.a("targetPath")));
                        return;
                    }
            }
        }
    }

    public final String getRealPathFromUri(Uri uri){
        String []projection = {MediaStore.Images.Media.DATA};
        // Queries only the MediaStore DATA column and returns the first row's value, or null when
        // the query has no rows.
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        assert cursor != null;
        String a = null;
        if(cursor.moveToFirst())
        {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            a =cursor.getString(column_index);
        }
        cursor.close();
        return a;
    }

    /** Same as getRealPathFromUri, but a missing path becomes the string "null". */
    public final String getRealPathOrString(Uri uri){
        String []projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        assert cursor != null;
        String a = null;
        if(cursor.moveToFirst())
        {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            a =cursor.getString(column_index);
        }
        cursor.close();
        // The "null" string keeps the list entries built in onActivityResult non-null when a URI
        // has no stored path.
        return String.valueOf(a);
    }

    @SuppressLint({"SuspiciousIndentation", "LongLogTag"})
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != this.requestCode) return;
        // A cancelled or failed pick is then handled exactly like one that returned no data.
        if (resultCode != Activity.RESULT_OK) data = null;
        Log.d("check the mutiple", String.valueOf(allowMultiple));

        Object result;
        if (!allowMultiple) {
            if (data == null) {
                // In single mode, the answer for no selection is this fixed message, not null.
                if (pendingResult != null) pendingResult.success("No image Selected");
                return;
            }
            Uri uri = data.getData();
             // The path can still be null when the URI has no DATA row.
             result = getRealPathFromUri(uri);
            if (pendingResult == null) return;
        } else {
            ArrayList<String> list = new ArrayList<>();
            result = list;
            // Without clip data, a picker that returned one URI in getData still yields a one-item
            // list, and with no data at all the list is empty.
            if (data == null || null == data.getClipData()) {
                if (data != null && data.getData() != null) list.add(getRealPathOrString(data.getData()));
                if (pendingResult != null) pendingResult.success(list);
                return;
            }
            assert data.getClipData() != null;
            int n = data.getClipData().getItemCount();
            for (int i = 0; i < n; i++) {
                assert data.getClipData() != null;
                // Each clip item becomes one entry, "null" where no path is stored, so the list
                // size equals the number of selected items.
                list.add(getRealPathOrString(data.getClipData().getItemAt(i).getUri()));
                Log.d("check the mutiple",list.toString());
            } 
            if (pendingResult == null) return;
        }
        pendingResult.success(result);
    }

    @SuppressLint("IntentReset")
    @Override
    public void y(io.flutter.embedding.engine.b flutterEngine) {
        Intrinsics.checkNotNullParameter(flutterEngine, "flutterEngine");

        // PdfViewFactory, given the engine's messenger, is registered under "valvora/pdfview"
        // before the plugins and the call handler.
        flutterEngine.n().N().a("valvora/pdfview", new PdfViewFactory(flutterEngine.h().l()));

        GeneratedPluginRegistrant.registerWith(flutterEngine);

        final var binaryMessenger = flutterEngine.h().l();
        new k_2(binaryMessenger, channelName)
                .e((call, result) -> {
                    try {
                        handleMethodCall(this, call, result);
                    } catch (IOException e) {
                        result.success(false);
                    }
                });
    }
}
