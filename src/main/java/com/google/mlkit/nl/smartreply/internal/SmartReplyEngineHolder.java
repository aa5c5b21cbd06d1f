/*
 * Owns the engine for one language: c() creates it through the EngineFactory if absent and checks
 * readiness, e() releases it and clears the field so a later c() creates a fresh one, and
 * suggestReplies forwards to it. Calls must follow that order, since suggestReplies needs an
 * engine created by c() and not yet released by e().
 */
package com.google.mlkit.nl.smartreply.internal;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;

import f.f.d.a.c.i_2;
import f.f.d.b.a.e_2;

import java.util.List;

/** Holds the smart reply engine for one language and creates it on load. */
public final class SmartReplyEngineHolder extends i_2 {
  private SmartReplyEngine engine;
  private final Context context;
  private final EngineFactory engineFactory;
  private final String language;

  public SmartReplyEngineHolder(Context context, EngineFactory engineFactory, String language) {
    this.context = context;
    this.engineFactory = engineFactory;
    this.language = language;
  }

  @Override
  public final void c() throws f.f.d.a.a {
    SmartReplyEngine engine = this.engine;
    if (engine == null) {
      engine = this.engineFactory.createEngine(this.context, this.language);
      this.engine = engine;
    }
    // An engine that is not ready stays stored, so the next c() checks readiness again without
    // recreating it.
    if (!engine.isReady()) {
      throw new f.f.d.a.a("", 13);
    }
  }

  @Override
  public final void e() {
    SmartReplyEngine engine = this.engine;
    if (engine == null) {
      return;
    }
    engine.release();
    this.engine = null;
  }

  public final e_2 suggestReplies(final List list, final ReplyOptions replyOptions)
      throws f.f.d.a.a {
    return Preconditions.checkNotNull(this.engine).suggestReplies(list, replyOptions);
  }
}
