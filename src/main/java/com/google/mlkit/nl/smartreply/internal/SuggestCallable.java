/*
 * Wraps one suggestion request so it can run on the generator's executor: call() passes the
 * trimmed, chronological message list to the holder with maxReplies 3.
 */
package com.google.mlkit.nl.smartreply.internal;

import java.util.List;
import java.util.concurrent.Callable;

/** Callable for smart reply suggestions. */
public final class SuggestCallable implements Callable {
  public final SmartReplyEngineHolder engine;
  public final List messages;

  public SuggestCallable(SmartReplyEngineHolder engine, List messages) {
    this.engine = engine;
    this.messages = messages;
  }

  @Override
  public final Object call() throws f.f.d.a.a {
    return engine.suggestReplies(
        messages, new ReplyOptions(3, null));
  }
}
