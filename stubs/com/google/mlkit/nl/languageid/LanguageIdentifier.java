// Stand-in for ML Kit's language identifier: the optimaize language detector does the work.
package com.google.mlkit.nl.languageid;

import com.google.common.base.Optional;
import com.optimaize.langdetect.LanguageDetector;
import com.optimaize.langdetect.LanguageDetectorBuilder;
import com.optimaize.langdetect.i18n.LdLocale;
import com.optimaize.langdetect.ngram.NgramExtractors;
import com.optimaize.langdetect.profiles.LanguageProfileReader;
import com.optimaize.langdetect.text.CommonTextObjectFactories;

import f.f.a.d.g.l_2;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.Executor;

/**
 * A concrete class here, whereas ML Kit declares LanguageIdentifier as an interface; every
 * instance shares one n-gram detector, built from the built-in profiles on the first call.
 */
public class LanguageIdentifier {
  /** The language code when the language can't be told. */
  public static final String UNDETERMINED_LANGUAGE_TAG = "und";
  private static LanguageDetector detector;
  private final Executor executor;
  private volatile boolean closed;

  LanguageIdentifier(Executor executor) {
    this.executor = executor;
  }

  private static synchronized LanguageDetector detector() {
    if (detector == null) {
      try {
        detector = LanguageDetectorBuilder.create(NgramExtractors.standard())
            .withProfiles(new LanguageProfileReader().readAllBuiltIn())
            .build();
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
    return detector;
  }

  /** The language code of the text, on the executor. */
  public l_2<String> identifyLanguage(String text) {
    l_2<String> task = new l_2<>();
    executor.execute(() -> {
      try {
        if (closed) {
          throw new IllegalStateException("LanguageIdentifier has been closed");
        }
        Optional<LdLocale> language = detector()
            .detect(CommonTextObjectFactories.forDetectingShortCleanText().forText(text));
        task.setResult(language.isPresent() ? language.get().getLanguage() : UNDETERMINED_LANGUAGE_TAG);
      } catch (RuntimeException e) {
        task.setException(e);
      }
    });
    return task;
  }

  public void close() {
    closed = true;
  }
}
