// Stand-in for ML Kit's language-id options (Google's own repository is not reachable here).
package com.google.mlkit.nl.languageid;

import java.util.concurrent.Executor;

public final class LanguageIdentificationOptions {
  final Executor executor;

  private LanguageIdentificationOptions(Executor executor) {
    this.executor = executor;
  }

  public static final class Builder {
    private Executor executor;

    public Builder setExecutor(Executor executor) {
      this.executor = executor;
      return this;
    }

    public LanguageIdentificationOptions build() {
      return new LanguageIdentificationOptions(executor);
    }
  }
}
