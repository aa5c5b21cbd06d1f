/*
 * Generates smart replies for a conversation: X trims the messages, identifies their language,
 * fetches that language's holder from EngineManager and runs a SuggestCallable on the executor,
 * with ResultHandler logging the outcome. Detection events go to ia and timing entries to ka,
 * either here or in ResultHandler. Holders used are remembered in engines so close() can hand each
 * one the executor, and the cancellation token's state is what X and close() test to treat the
 * generator as closed.
 */
package com.google.mlkit.nl.smartreply.internal;

import android.os.SystemClock;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.internal.Preconditions;

import f.f.a.d.d.l.a7;
import f.f.a.d.d.l.b7;
import f.f.a.d.d.l.c7;
import f.f.a.d.d.l.d7;
import f.f.a.d.d.l.ga;
import f.f.a.d.d.l.i_2;
import f.f.a.d.d.l.ia;
import f.f.a.d.d.l.ka;
import f.f.a.d.d.l.ma;
import f.f.a.d.d.l.q8;
import f.f.a.d.d.l.r8;
import f.f.a.d.d.l.s6;
import f.f.a.d.d.l.z9;
import f.f.a.d.g.l_2;
import f.f.a.d.g.o_2;
import f.f.d.b.a.e_2;
import f.f.d.b.a.f_2;

import com.google.mlkit.nl.languageid.LanguageIdentifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.Executor;

/** Implementation of the smart reply generator. */
public class SmartReplyGeneratorImpl implements f.f.d.b.a.b {
  public static final int DEFAULT_STATUS = 0;
  private final LanguageIdentifier languageIdClient;
  private final EngineManager engineManager;
  private final ia logger;
  private final boolean thick;
  private final Executor executor;
  private final f.f.a.d.g.b cancellationTokenSource;
  /**
   * Holders this generator has already called d() on; being a HashSet, each holder gets d() once
   * per generator.
   */
  private final Set engines;
  private final ka metrics;
  private static final GmsLogger LOGGER = new GmsLogger("SmartReply", "");

  static GmsLogger getLogger() {
    return LOGGER;
  }

  /**
   * Logs one create event as soon as the generator exists; thick is fixed here from the manager's
   * engine version.
   */
  public SmartReplyGeneratorImpl(
      EngineManager engineManager,
      LanguageIdentifier languageIdClient,
      ia logger,
      String appId,
      Executor executor) {
    this.engineManager = engineManager;
    this.languageIdClient = languageIdClient;
    this.logger = logger;
    this.executor = executor;
    this.cancellationTokenSource = new f.f.a.d.g.b();
    this.engines = new HashSet<>();
    metrics = ka.a(f.f.d.a.c.g_2.c().b());
    thick = engineManager.isVersionSupported();

    final d7 metricEventBuilder = new d7();
    metricEventBuilder.c(thick ? a7.TYPE_THICK : a7.TYPE_THIN);
    final q8 eventDetailsBuilder = new q8();
    metricEventBuilder.e(eventDetailsBuilder.f());
    logger.c(
        ma.f(metricEventBuilder, 1), c7.ON_DEVICE_SMART_REPLY_CREATE);
  }

  /**
   * Records a failed detection in both sinks. The metrics start is rebuilt as wall-clock end minus
   * elapsed latency: ending at 10,000 ms with latency 250 gives 9,750. A null flagged is logged as
   * false.
   */
  private final void logDetectionFailure(
      final long latency, final b7 error, final Boolean flagged) {
    logger.e(
        new ga() {
          @Override
          public final z9 zza() {
            final d7 metricEventBuilder = new d7();
            metricEventBuilder.c(thick ? a7.TYPE_THICK : a7.TYPE_THIN);
            final q8 eventDetailsBuilder = new q8();
            final s6 detectionDetailsBuilder = new s6();
            detectionDetailsBuilder.c(latency);
            detectionDetailsBuilder.d(error);
            detectionDetailsBuilder.e(flagged != null && flagged.booleanValue());
            eventDetailsBuilder.b(detectionDetailsBuilder.f());
            metricEventBuilder.e(eventDetailsBuilder.f());
            return ma.e(metricEventBuilder);
          }
        },
        c7.ON_DEVICE_SMART_REPLY_DETECT);

    final long detectionEndTimeInMillis = System.currentTimeMillis();
    final int modelType = thick ? 24604 : 24606;
    metrics.c(
        modelType,
        error.zza(),
        detectionEndTimeInMillis - latency,
        detectionEndTimeInMillis);
  }

  /**
   * Records a finished detection with NO_ERROR and error code 0 whatever the status; the flagged
   * detail is set only when flagged is non-null.
   */
  private static void logDetection(
      ia logger,
      ka metrics,
      long latency,
      r8 status,
      int replyCount,
      boolean thick,
      Boolean flagged) {
    s6 detailBuilder = new s6();
    detailBuilder.c(latency);
    detailBuilder.d(b7.NO_ERROR);
    detailBuilder.a(true);
    detailBuilder.b(true);
    if (flagged != null) {
      detailBuilder.e(flagged.booleanValue());
    }
    logger.e(
        new DetectionEventSupplier(thick, detailBuilder, status, replyCount),
        c7.ON_DEVICE_SMART_REPLY_DETECT);

    int modelType = thick ? 24604 : 24606;
    long endTime = System.currentTimeMillis();
    metrics.c(modelType, 0 /* errorCode */, endTime - latency, endTime);
  }

  /**
   * Runs one suggestion request; fails at once if the generator is closed, messages is null or
   * empty, or timestamps go backwards.
   */
  @Override
  public final l_2<e_2> X(final List<f_2> messages) {
    Preconditions.checkState(
        !this.cancellationTokenSource.b().a(), "SmartReplyClient has been closed.");
    // Start point for every latency logged by this request, on the elapsed clock that
    // ResultHandler also uses.
    final long startTime = SystemClock.elapsedRealtime();
    Preconditions.checkNotNull(messages);
    Preconditions.checkArgument(
        messages.iterator().hasNext(), "Please provide a non-empty list of text message inputs");

    List conversationList = new ArrayList(messages);
    ListIterator iterator = conversationList.listIterator(conversationList.size());
    StringBuilder conversationBuilder = new StringBuilder();
    List<f_2> trimmedMessages = new ArrayList<>();
    Long lastTimestamp = null;

    // Walk backwards from the newest message, keeping at most 10.
    while (iterator.hasPrevious() && trimmedMessages.size() < 10) {
      f_2 message = (f_2) iterator.previous();
      // Walking newest to oldest, each message must be no newer than the one after it: timestamps
      // 1, 5, 3 fail when 5 is reached after 3. Only the newest 10 messages are checked or kept.
      if (lastTimestamp != null) {
        Preconditions.checkArgument(
            message.d() <= lastTimestamp,
            "Please sort text messages in chronological order");
      }
      lastTimestamp = message.d();
      trimmedMessages.add(message);
      if (conversationBuilder.length() > 0) {
        conversationBuilder.append(" ");
      }

      // The conversation text is joined newest first: messages "hi" then "how are you" give "how
      // are you hi".
      conversationBuilder.append(message.c().trim());
    }

    // Restores chronological order for the engine, unlike the conversation string.
    Collections.reverse(trimmedMessages);
    String conversation = conversationBuilder.toString();

    return languageIdClient
        .identifyLanguage(conversation)
        .l(
            i_2.a(),
            result -> {
              if (result.p()) {
                return o_2.d();
              }
              // A language-id task that did not succeed logs a language-id failure and fails the
              // request with the cause from m(); the p() case above returns before any logging.
              if (!result.r()) {
                LOGGER.g("SmartReply", "Failed to identify the language for the conversation");
                final long latency = SystemClock.elapsedRealtime() - startTime;
                logDetectionFailure(latency, b7.SMART_REPLY_LANG_ID_DETECTAION_FAILURE, null);
                return o_2.e(new f.f.d.a.a("", 13, result.m()));
              }

              String lang = result.n();
              Preconditions.checkNotNull(lang);
              LOGGER.e("SmartReply", "Identified language as: ".concat(String.valueOf(lang)));

              String supportedLanguage = lang.startsWith("") ? "" : null;
              // A null supportedLanguage is reported as not supported with zero replies and yields
              // a successful e_2(1) rather than an error.
              if (supportedLanguage == null) {
                logDetection(
                    logger,
                    metrics,
                    SystemClock.elapsedRealtime() - startTime,
                    r8.STATUS_NOT_SUPPORTED_LANGUAGE,
                    0,
                    thick,
                    null);
                return o_2.f(new e_2(1));
              }

              // The holder is looked up by language code, and d() is called only the first time
              // this generator adds it to engines.
              SmartReplyEngineHolder engine =
                  (SmartReplyEngineHolder) engineManager.b(lang);
              SuggestCallable callable;
              if (engines.add(engine)) {
                engine.d();
              }

              Preconditions.checkState(engine != null, "SmartReplyClient has been closed.");
              // Computed once, before the request runs, so ResultHandler and the callback below
              // log the same value.
              boolean flagged = !engine.b();
              callable = new SuggestCallable(engine, trimmedMessages);
              // The callable runs on the executor under this generator's token; ResultHandler then
              // logs and passes the result on, and the callback given to e(...) logs UNKNOWN_ERROR
              // with the time since start.
              return engine
                  .a(executor, callable, cancellationTokenSource.b())
                  .t(
                      i_2.a(),
                      new ResultHandler(logger, metrics, startTime, thick, flagged))
                  .e(
                      unused -> {
                        long latency = SystemClock.elapsedRealtime() - startTime;
                        logDetectionFailure(latency, b7.UNKNOWN_ERROR, flagged);
                      });
            });
  }

  @Override
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void close() {
    // Returns without work when the token already reports true, the same test X uses to reject
    // calls.
    if (this.cancellationTokenSource.b().a()) {
      return;
    }
    Iterator itr = engines.iterator();
    while (itr.hasNext()) {
      SmartReplyEngineHolder engine = (SmartReplyEngineHolder) itr.next();
      engine.f(executor);
    }
    // Holders get f(executor) before a() is called on the token source and the language identifier
    // is closed.
    cancellationTokenSource.a();
    languageIdClient.close();
  }

  /**
   * Package-level entry so ResultHandler can reach the private logDetection.
   */
  static void reportDetection(
      ia logger,
      ka metrics,
      long latency,
      r8 status,
      int replyCount,
      boolean thick,
      Boolean flagged) {
    logDetection(logger, metrics, latency, status, replyCount, thick, flagged);
  }
}
