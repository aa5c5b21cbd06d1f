/*
 * Creates SmartReplyGeneratorImpl instances that all share one EngineManager and one ia logger,
 * while each gets its own executor and language identification client.
 */
package com.google.mlkit.nl.smartreply.internal;

import f.f.a.d.d.l.ia;
import f.f.a.d.d.l.ua;

import com.google.mlkit.nl.languageid.LanguageIdentification;
import com.google.mlkit.nl.languageid.LanguageIdentificationOptions;

import java.util.concurrent.Executor;

/** Factory responsible for creating smart reply generators. */
public final class SmartReplyGeneratorFactory {
  private final EngineManager engineManager;
  private final f.f.d.a.c.d_2 executorProvider;
  private final ia logger;

  public SmartReplyGeneratorFactory(
      EngineManager engineManager, f.f.d.a.c.d_2 executorProvider) {
    this.engineManager = engineManager;
    this.executorProvider = executorProvider;
    // The logger name depends on the engine factory version and is fixed once at construction.
    this.logger =
        ua.b(
            (engineManager.isVersionSupported() ? "smart-reply" : "play-services-mlkit-smart-reply"));
  }

  public final f.f.d.b.a.b create(f.f.d.b.a.c options) {
    // The same executor drives both the language identifier and the generator's suggestion work;
    // appId is passed as null.
    Executor executor = executorProvider.a(options.a());
    LanguageIdentificationOptions identifierOptions = new LanguageIdentificationOptions.Builder().setExecutor(executor).build();

    return new SmartReplyGeneratorImpl(
        engineManager, LanguageIdentification.getClient(identifierOptions), logger, null, executor);
  }
}
