package com.google.mlkit.nl.smartreply.internal;

import android.content.Context;

/** Factory interface to build an engine and get the version for the engine. */
public interface EngineFactory {
  /** Build the engine. */
  SmartReplyEngine createEngine(Context context, String language);

  /** Get engine version. */
  int getVersion();
}
