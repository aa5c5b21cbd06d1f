package com.google.mlkit.nl.smartreply.internal;

/** Marker type taken by the {@link ReplyOptions} constructor. */
public final class SmartReplyMarker {}
