/*
 * Runs the app under Robolectric as a manual driver. Each test takes its input from system
 * properties and prints what comes back instead of asserting. openBooks sends one named call,
 * plays the picker by putting the -Dfiles paths into the stub media store, and prints whether
 * FLAG_SECURE ended up set. pdfView makes a view through the registered factory for -Dpdf and
 * prints its page count. smartReply feeds -Dmessages to the generator and prints the status and
 * suggestions, or the failure.
 */
package com.valvora.campus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.android.providers.media.MediaProvider;
import com.google.firebase.components.ComponentRuntime;
import com.google.mlkit.nl.smartreply.internal.EngineFactory;
import com.google.mlkit.nl.smartreply.internal.SmartReplyGeneratorFactory;
import com.google.mlkit.nl.smartreply.internal.SmartReplyRegistrar;
import com.google.mlkit.nl.smartreply.model.StandInEngineFactory;

import f.f.a.d.g.l_2;
import f.f.d.a.c.d_2;
import f.f.d.a.c.g_2;
import f.f.d.b.a.b;
import f.f.d.b.a.c;
import f.f.d.b.a.e_2;
import f.f.d.b.a.f_2;

import i.c.d.a.j_2;

import io.flutter.plugin.platform.PlatformView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Runs the app under Robolectric and plays the other side (see the README):
 * -Dcall=NAME -Dargs="key=value;key=value" [-Dfiles="a.jpg,b.jpg" for the pickers], -Dpdf=PATH, -Dmessages="a|b".
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class CampusExample {
    private MainActivity launch() {
        // The stub media store must be registered under the media authority before the activity
        // starts, so the inserts below have a provider to land in.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void openBooks() throws Exception {
        MainActivity activity = launch();
        Map<String, Object> arguments = new HashMap<>();
        // Pairs are split on ';' and then at the first '=' only, so a value may itself contain
        // '='; a pair without '=' is dropped. For example, a=1;b=true;c=x=y gives a as the string
        // "1", b as Boolean true and c as "x=y".
        for (String pair : System.getProperty("args", "").split(";")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                // Only the exact texts true and false become Booleans; numbers stay strings.
                boolean flag = keyValue[1].matches("true|false");
                arguments.put(keyValue[0], flag ? (Object) Boolean.valueOf(keyValue[1]) : keyValue[1]);
            }
        }
        activity.getFlutterEngine().h().l().send("openBooks", new j_2(System.getProperty("call"), arguments),
                answer -> System.out.println("answer: " + answer));
        // Null when the call started no activity for a result, and then the picker step is
        // skipped.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        if (started != null) {
            // The picker's part: the files named in -Dfiles, put into the media store.
            Intent picked = null;
            for (String file : System.getProperty("files", "").split(",")) {
                // An empty -Dfiles gives one empty entry, which is skipped, leaving picked null,
                // so RESULT_OK is delivered with no data.
                if (file.isEmpty()) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, file);
                Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // The first uri becomes both the data and the first clip item, and later ones are
                // added to the clip. For example, a.jpg,b.jpg gives data a and clip [a, b].
                if (picked == null) {
                    picked = new Intent().setData(uri);
                    picked.setClipData(ClipData.newRawUri("", uri));
                } else {
                    picked.getClipData().addItem(new ClipData.Item(uri));
                }
            }
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, picked);
        }
        // 8192 is the value of WindowManager.LayoutParams.FLAG_SECURE.
        System.out.println("FLAG_SECURE: " + ((activity.getWindow().getAttributes().flags & 8192) != 0));
    }

    @Test
    public void pdfView() throws Exception {
        MainActivity activity = launch();
        // View id 1 makes the handler name valvora/pdfview_1, as sent below. Without -Dpdf the
        // path is null, and Map.of throws NullPointerException on null values before any view is
        // made.
        PlatformView view = activity.getFlutterEngine().n().N().getFactory("valvora/pdfview")
                .create(activity, 1, Map.of("filePath", System.getProperty("pdf")));
        activity.getFlutterEngine().h().l().send("valvora/pdfview_1", new j_2("pageCount", null),
                answer -> System.out.println("pageCount: " + answer));
        // Closes the renderer and file that the view kept open.
        view.dispose();
    }

    @Test
    public void smartReply() throws Exception {
        ComponentRuntime runtime = new ComponentRuntime(new SmartReplyRegistrar())
                .add(Context.class, RuntimeEnvironment.getApplication())
                .add(d_2.class, new d_2())
                .add(EngineFactory.class, new StandInEngineFactory());
        g_2.initialize(runtime);
        // Unlike SmartReplyTest, which passes Runnable::run to c, this passes null, so the result
        // is not read until the latch below is released by the completion callback.
        b generator = runtime.get(SmartReplyGeneratorFactory.class).create(new c(null));
        List<f_2> messages = new ArrayList<>();
        // The bar is escaped because split takes a regular expression. The second argument is the
        // list size, so a|b gives ("a", 0) and ("b", 1). An empty property still gives one entry
        // ("", 0).
        for (String text : System.getProperty("messages", "").split("\\|")) {
            messages.add(new f_2(text, messages.size()));
        }
        CountDownLatch done = new CountDownLatch(1);
        // The continuation counts the latch down and hands back the same task, so result is read
        // only after it finishes.
        l_2<e_2> result = generator.X(messages).l(Runnable::run, task -> {
            done.countDown();
            return task;
        });
        done.await();
        if (result.r()) {
            System.out.println("status: " + result.n().c() + ", suggestions: " + result.n().b());
        } else {
            System.out.println("failed: " + result.m());
        }
        generator.close();
    }
}
