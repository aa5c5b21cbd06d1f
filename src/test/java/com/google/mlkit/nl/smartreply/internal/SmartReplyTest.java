/*
 * Tests the generator built from SmartReplyRegistrar's components. Each test wires a fresh
 * ComponentRuntime with the application context, a d_2 and an engine factory, then calls X on the
 * object created by SmartReplyGeneratorFactory. TestEngineFactory acts as both factory and engine:
 * it returns whatever answer a test stores and records release, so a test can script the engine's
 * reply, while the other tests use StandInEngineFactory. Results are read straight after X,
 * without waiting.
 */
package com.google.mlkit.nl.smartreply.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.firebase.components.ComponentRuntime;
import com.google.mlkit.nl.languageid.LanguageIdentifier;
import com.google.mlkit.nl.smartreply.model.StandInEngineFactory;

import f.f.a.d.g.l_2;
import f.f.d.a.c.d_2;
import f.f.d.a.c.g_2;
import f.f.d.b.a.b;
import f.f.d.b.a.c;
import f.f.d.b.a.e_2;
import f.f.d.b.a.f_2;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SmartReplyTest {
  /**
   * The second arguments rise, 1 then 2; suggestRejectsBadInput swaps these two entries and
   * expects IllegalArgumentException, so their order matters.
   */
  private static final List<f_2> CONVERSATION = List.of(new f_2("Here are the notes", 1), new f_2("thanks!", 2));

  /** An engine that answers what the test sets. */
  private static final class TestEngineFactory implements EngineFactory, SmartReplyEngine {
    /**
     * Returned unchanged from suggestReplies. Setting it to null makes the last test expect a
     * failure with error code 13.
     */
    e_2 answer;
    /**
     * Set by release and checked after close, to show that closing the generator releases the
     * engine.
     */
    boolean released;

    @Override
    public SmartReplyEngine createEngine(Context context, String language) {
      return this;
    }

    @Override
    public int getVersion() {
      return 100;
    }

    @Override
    public e_2 suggestReplies(List<f_2> messages, ReplyOptions options) {
      return answer;
    }

    @Override
    public void release() {
      released = true;
    }

    @Override
    public boolean isReady() {
      return true;
    }
  }

  /** Starts the components as the caller does; the generator runs on the calling thread. */
  private static b generator(EngineFactory engineFactory) {
    ComponentRuntime runtime = new ComponentRuntime(new SmartReplyRegistrar())
        .add(Context.class, RuntimeEnvironment.getApplication())
        .add(d_2.class, new d_2())
        .add(EngineFactory.class, engineFactory);
    // Each test builds a new runtime because ComponentRuntime caches every instance it makes, so
    // reusing one would share a generator and engine between tests.
    g_2.initialize(runtime);
    // get first builds the factory's non-set dependencies, then the factory itself.
    return runtime.get(SmartReplyGeneratorFactory.class).create(new c(Runnable::run));
  }

  @Test
  public void conversationGetsSuggestions() {
    l_2<e_2> task = generator(new StandInEngineFactory()).X(CONVERSATION);
    // With StandInEngineFactory the test expects status 0 and exactly these three suggestions in
    // this order.
    assertEquals(0, task.n().c());
    assertEquals(List.of("You're welcome!", "No problem", "Anytime"), task.n().b());
  }

  @Test
  public void suggestRejectsBadInput() {
    b generator = generator(new StandInEngineFactory());
    // The test expects an empty list to be rejected before the engine runs, and X after close to
    // throw IllegalStateException rather than return a failed result.
    assertThrows(IllegalArgumentException.class, () -> generator.X(List.of()));
    assertThrows(IllegalArgumentException.class,
        () -> generator.X(List.of(CONVERSATION.get(1), CONVERSATION.get(0))));
    generator.close();
    assertThrows(IllegalStateException.class, () -> generator.X(CONVERSATION));
  }

  @Test
  public void closeReleasesEngineAndLanguageIdentifier() {
    TestEngineFactory engine = new TestEngineFactory();
    engine.answer = new e_2(0, List.of("ok"));
    b generator = generator(engine);
    assertTrue(generator.X(CONVERSATION).r());
    generator.close();
    assertTrue(engine.released);
    // Reads the private field languageIdClient by name, so renaming that field in the generator
    // breaks this test.
    LanguageIdentifier languageIdentifier = ReflectionHelpers.getField(generator, "languageIdClient");
    assertTrue(languageIdentifier.identifyLanguage("hello").m() instanceof IllegalStateException);
  }

  @Test
  public void resultHandlerAnswersEngineStatuses() {
    TestEngineFactory engine = new TestEngineFactory();
    b generator = generator(engine);
    // Statuses 1, 2 and 3 are each expected to come back unchanged from c().
    for (int status = 1; status <= 3; status++) {
      engine.answer = new e_2(status);
      assertEquals(status, generator.X(CONVERSATION).n().c());
    }
    engine.answer = null;
    assertEquals(13, ((f.f.d.a.a) generator.X(CONVERSATION).m()).getErrorCode());
  }
}
