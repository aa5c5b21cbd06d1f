// Stand-in for ML Kit's language-id entry point.
package com.google.mlkit.nl.languageid;

public final class LanguageIdentification {
  private LanguageIdentification() {}

  public static LanguageIdentifier getClient(LanguageIdentificationOptions options) {
    return new LanguageIdentifier(options.executor);
  }
}
