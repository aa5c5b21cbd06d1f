/*
 * Checks the app's platform side under Robolectric by sending calls on openBooks as the Dart side
 * would, then asserting on the answers, window flags, written files and picker intents. Before
 * each test a fresh MainActivity starts with the stub media store registered, so picker results
 * can be given as media store uris whose stored paths the tests expect back. Encrypted inputs are
 * built here with the fixed KEY and IV in two formats: hex text under AES/CBC/NoPadding, and
 * Base64 of AES/CBC/PKCS5Padding. The decrypt tests expect the plaintext back, or an empty string
 * or false on failure. The PDF view test swaps in ShadowPdfRenderer.
 */
package com.valvora.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ScrollView;

import com.android.providers.media.MediaProvider;

import i.c.d.a.j_2;

import io.flutter.plugin.platform.PlatformView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Sixteen ASCII characters, so getBytes gives a 16-byte AES-128 key; the same text is sent to
     * the app as the key argument.
     */
    private static final String KEY = "0123456789abcdef";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MainActivity activity;
    /**
     * Shared by call and the picker tests, which read the late picker answer from it after
     * receiveResult.
     */
    private final AtomicReference<Object> answer = new AtomicReference<>();

    @Before
    public void launch() {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Sends a call on "openBooks" as the Dart side does; gives its answer, or null while none came. */
    private Object call(String method, Object... keysAndValues) throws Exception {
        Map<String, Object> arguments = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // Arguments alternate key then value; an odd count throws
            // ArrayIndexOutOfBoundsException on the missing value.
            arguments.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        // Cleared first so that a call which never answers reads as null instead of the previous
        // call's answer.
        answer.set(null);
        activity.getFlutterEngine().h().l().send("openBooks", new j_2(method, arguments), answer::set);
        // Read right after send, so only an answer given during send itself is returned here.
        return answer.get();
    }

    /** Sends a picker call; gives the intent it started. */
    private Intent pick(String method) throws Exception {
        call(method);
        // Throws NullPointerException if the call started no activity for a result.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        return pick;
    }

    private static byte[] encrypt(String transformation, byte[] plain) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        // Both formats use this same IV, while the decrypt calls send only the key.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(), "AES"),
                new IvParameterSpec("fedcba9876543210".getBytes()));
        return cipher.doFinal(plain);
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            // Formatter treats a negative byte as unsigned, so -1 gives "ff" and every byte takes
            // exactly two hex digits.
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }

    /** Type "1": the hex text of the plaintext, padded with spaces, AES/CBC/NoPadding. */
    private String typeOneFile(byte[] plain) throws Exception {
        StringBuilder text = new StringBuilder(hex(plain));
        // NoPadding needs whole 16-byte blocks. "Chapter one" gives 22 hex characters, padded with
        // 10 spaces to 32, which is two blocks.
        while (text.length() % 16 != 0) {
            text.append(' ');
        }
        File file = folder.newFile();
        Files.write(file.toPath(), encrypt("AES/CBC/NoPadding", text.toString().getBytes()));
        return file.getPath();
    }

    /** Other types: Base64 text of AES/CBC/PKCS5. */
    private String base64File(byte[] plain) throws Exception {
        File file = folder.newFile();
        // Base64.DEFAULT breaks lines at 76 characters and ends with a newline, so the app sees
        // that layout.
        Files.write(file.toPath(), Base64.encode(encrypt("AES/CBC/PKCS5Padding", plain), Base64.DEFAULT));
        return file.getPath();
    }

    /**
     * In the stub provider the returned uri ends in the row's 1-based position, which its query
     * uses to find the path.
     */
    private Uri mediaRow(String path) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        return activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Test
    public void startRegistersTheChannelAndThePdfView() throws Exception {
        assertEquals("com.valvora.campus", activity.getPackageName());
        assertNotNull(activity.getFlutterEngine().n().N().getFactory("valvora/pdfview"));
        String target = new File(folder.getRoot(), "out.bin").getPath();
        // The next line expects these hex digits written as the bytes of "Hi\n". A target whose
        // parent folder does not exist is expected to answer false.
        assertEquals(true, call("writeBytes", "data", "48690a", "targetPath", target));
        assertEquals("Hi\n", new String(Files.readAllBytes(new File(target).toPath())));
        assertEquals(false, call("writeBytes", "data", "48690a", "targetPath", target + ".missing/out.bin"));
    }

    @Test
    public void preventScreenshotSetsAndClearsFlagSecure() throws Exception {
        AtomicReference<Object> answered = new AtomicReference<>("none");
        // Pre-filled with "none" so that reading null proves an explicit null answer came, not
        // that no answer came.
        activity.getFlutterEngine().h().l().send("openBooks",
                new j_2("preventScreenshot", Map.of("canTakeScreenshot", false)), answered::set);
        assertEquals(null, answered.get());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        call("preventScreenshot", "canTakeScreenshot", true);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Test
    public void photoPickerAnswersThePickedPath() throws Exception {
        Intent pick = pick("PhotoPicker");
        // The default is true, so the assertion fails if the extra is missing as well as if it is
        // set.
        assertFalse(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
        AtomicReference<Object> screenshotAnswer = new AtomicReference<>();
        // Sent while the picker is still pending; the test expects it to answer null and to leave
        // the pending picker answer intact.
        activity.getFlutterEngine().h().l().send("openBooks",
                new j_2("preventScreenshot", Map.of("canTakeScreenshot", true)), screenshotAnswer::set);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(mediaRow("/sdcard/a.jpg")));
        assertEquals("/sdcard/a.jpg", answer.get());
        assertEquals(null, screenshotAnswer.get());

        // Both RESULT_OK with no data and a cancel are expected to answer the same text.
        shadowOf(activity).receiveResult(pick("PhotoPicker"), Activity.RESULT_OK, null);
        assertEquals("No image Selected", answer.get());
        shadowOf(activity).receiveResult(pick("PhotoPicker"), Activity.RESULT_CANCELED, null);
        assertEquals("No image Selected", answer.get());
    }

    @Test
    public void multiMediaPickerAnswersEveryPath() throws Exception {
        Intent pick = pick("MultiMediaPicker");
        // The default is false, so a missing extra also fails the check.
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        ClipData clip = ClipData.newRawUri("", mediaRow("/sdcard/a.jpg"));
        clip.addItem(new ClipData.Item(mediaRow("/sdcard/b.mp4")));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);
        // Paths are expected in clip order, across both image and video rows.
        assertEquals(List.of("/sdcard/a.jpg", "/sdcard/b.mp4"), answer.get());

        // A result with only data is expected to give a one-element list, and a cancel an empty
        // list rather than text.
        shadowOf(activity).receiveResult(pick("MultiMediaPicker"), Activity.RESULT_OK,
                new Intent().setData(mediaRow("/sdcard/c.jpg")));
        assertEquals(List.of("/sdcard/c.jpg"), answer.get());
        shadowOf(activity).receiveResult(pick("MultiMediaPicker"), Activity.RESULT_CANCELED, null);
        assertEquals(List.of(), answer.get());
    }

    @Test
    public void decryptFileReadsBothFormats() throws Exception {
        byte[] plain = "Chapter one".getBytes(StandardCharsets.UTF_8);
        assertEquals("Chapter one", call("decryptFile", "encryptionType", "1", "key", KEY,
                "sourcePath", typeOneFile(plain)));
        // For decryptFile type "2" the encrypted payload is the hex text of the plaintext, while
        // decryptPdf type "2" below encrypts the raw bytes.
        assertEquals("Chapter one", call("decryptFile", "encryptionType", "2", "key", KEY,
                "sourcePath", base64File(hex(plain).getBytes())));
        // a file that is not Base64 text falls back to the type "1" decryptor
        assertEquals("Chapter one", call("decryptFile", "encryptionType", "2", "key", KEY,
                "sourcePath", typeOneFile(plain)));
    }

    @Test
    public void decryptPdfWritesBothFormats() throws Exception {
        // ISO-8859-1 maps each character to exactly one byte, so the byte comparison below is
        // exact.
        byte[] pdf = "%PDF-1.4 pages".getBytes(StandardCharsets.ISO_8859_1);
        String target = new File(folder.getRoot(), "book.pdf").getPath();
        assertEquals(true, call("decryptPdf", "encryptionType", "1", "key", KEY,
                "sourcePath", typeOneFile(pdf), "targetPath", target));
        assertTrue(Arrays.equals(pdf, Files.readAllBytes(new File(target).toPath())));
        // Deleted so the second check cannot pass on the file the first call wrote.
        new File(target).delete();
        assertEquals(true, call("decryptPdf", "encryptionType", "2", "key", KEY,
                "sourcePath", base64File(pdf), "targetPath", target));
        assertTrue(Arrays.equals(pdf, Files.readAllBytes(new File(target).toPath())));
    }

    @Test
    public void decryptionFailuresAnswerEmptyOrFalse() throws Exception {
        // Also 16 characters, so the key size stays valid and only its value is wrong.
        String wrongKey = "fedcba9876543210";
        String missing = new File(folder.getRoot(), "missing").getPath();
        String target = new File(folder.getRoot(), "out.pdf").getPath();
        byte[] plain = "Chapter one".getBytes(StandardCharsets.UTF_8);
        for (String type : new String[] {"1", "2"}) {
            // Each type gets its source in its own format, so the failures come from the key or
            // the path, not from a format mismatch.
            String source = type.equals("1") ? typeOneFile(plain) : base64File(hex(plain).getBytes());
            assertEquals("", call("decryptFile", "encryptionType", type, "key", wrongKey, "sourcePath", source));
            assertEquals("", call("decryptFile", "encryptionType", type, "key", KEY, "sourcePath", missing));
            assertEquals(false, call("decryptPdf", "encryptionType", type, "key", wrongKey,
                    "sourcePath", source, "targetPath", target));
            assertEquals(false, call("decryptPdf", "encryptionType", type, "key", KEY,
                    "sourcePath", missing, "targetPath", target));
        }
    }

    @Test
    @Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
    public void pdfViewShowsEveryPage() throws Exception {
        File pdf = folder.newFile("book.pdf");
        // Two objects are typed /Page and one is /Pages; ShadowPdfRenderer counts only the first
        // kind, so this file has 2 pages.
        Files.writeString(pdf.toPath(), "%PDF-1.4\n1 0 obj <</Type /Pages /Kids [2 0 R 3 0 R] /Count 2>> endobj\n"
                + "2 0 obj <</Type /Page /Parent 1 0 R>> endobj\n3 0 obj <</Type /Page /Parent 1 0 R>> endobj\n%%EOF\n");
        // The second path does not exist, so that view is expected to show 0 pages and still
        // answer 0.
        for (String path : new String[] {pdf.getPath(), pdf.getPath() + ".missing"}) {
            PlatformView view = activity.getFlutterEngine().n().N().getFactory("valvora/pdfview")
                    .create(activity, 7, Map.of("filePath", path));
            int pages = path.equals(pdf.getPath()) ? 2 : 0;
            // The scroll view's only child is the column that holds one image view per page.
            assertEquals(pages, ((ViewGroup) ((ScrollView) view.getView()).getChildAt(0)).getChildCount());
            // Created with view id 7, so the handler listens under valvora/pdfview_7.
            activity.getFlutterEngine().h().l().send("valvora/pdfview_7", new j_2("pageCount", null), answer::set);
            assertEquals(pages, answer.get());
            // Disposed each round so the first view's file is closed before the second view is
            // made.
            view.dispose();
        }
    }
}
