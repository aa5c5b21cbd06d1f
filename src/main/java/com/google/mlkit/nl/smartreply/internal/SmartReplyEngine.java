package com.google.mlkit.nl.smartreply.internal;

import f.f.d.b.a.e_2;
import f.f.d.b.a.f_2;

import java.util.List;

/** An engine for providing smart reply. */
public interface SmartReplyEngine {
  /** Suggests replies for the given messages. */
  public e_2 suggestReplies(List<f_2> messages, ReplyOptions options)
      throws f.f.d.a.a;

  /** Releases the smart reply engine resources. */
  void release();

  /** Whether the smart reply engine is ready. */
  public boolean isReady() throws f.f.d.a.a;
}
