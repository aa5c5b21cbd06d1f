package com.google.mlkit.nl.smartreply.internal;

/** Options passed to an engine when suggesting replies. */
public class ReplyOptions {
  public final int maxReplies;

  ReplyOptions(int maxReplies, SmartReplyMarker marker) {
    this.maxReplies = maxReplies;
  }
}
