/*
 * Builds one SmartReplyEngineHolder per language string when the e_2 base asks for it; every
 * holder shares the same Context and EngineFactory.
 */
package com.google.mlkit.nl.smartreply.internal;

import android.content.Context;

import f.f.d.a.c.e_2;

/** Creates a smart reply engine holder for each language. */
public final class EngineManager extends e_2 {
  private final Context context;
  private final EngineFactory engineFactory;

  public EngineManager(Context context, EngineFactory engineFactory) {
    this.context = context;
    this.engineFactory = engineFactory;
  }

  @Override
  protected final Object a(Object obj) {
    return new SmartReplyEngineHolder(this.context, this.engineFactory, (String) obj);
  }

  /**
   * True only when the chosen factory reports version 100; the shown callers use it to pick thick
   * versus thin logging.
   */
  public final boolean isVersionSupported() {
    return this.engineFactory.getVersion() == 100;
  }
}
