/*
 * Continuation run after the engine's suggestion task: it turns the e_2 result into a detection
 * status, records one detection event with latency and reply count, and passes the result on.
 * SmartReplyGeneratorImpl.X builds one per request, giving it that request's start time, thick
 * flag and flagged value.
 */
package com.google.mlkit.nl.smartreply.internal;

import android.os.SystemClock;

import f.f.a.d.d.l.ia;
import f.f.a.d.d.l.ka;
import f.f.a.d.d.l.r8;
import f.f.a.d.g.l_2;
import f.f.a.d.g.o_2;
import f.f.d.b.a.e_2;

/** Handler to handle message suggestion results. */
final class ResultHandler implements f.f.a.d.g.k_2 {
  private final ia logger;
  private final ka metrics;
  /**
   * Must come from SystemClock.elapsedRealtime(), because latency below is computed on that clock.
   */
  private final long startTime;
  private final boolean thick;
  private final boolean flagged;

  ResultHandler(
      ia logger,
      ka metrics,
      long startTime,
      boolean thick,
      boolean flagged) {
    this.logger = logger;
    this.metrics = metrics;
    this.startTime = startTime;
    this.thick = thick;
    this.flagged = flagged;
  }

  @Override
  public final l_2 a(final Object obj) throws Exception {
    e_2 result = (e_2) obj;

    // A null result becomes a failed task, and nothing is logged for it.
    if (result == null) {
      return o_2.e(new f.f.d.a.a("", 13));
    }

    r8 status;
    // Only codes 0 to 3 are mapped; any other code is treated as an internal error. Non-zero codes
    // still return the result as a success below.
    switch (result.c()) {
      case 0:
        status = r8.NO_ERROR;
        break;
      case 1:
        status = r8.STATUS_SENSITIVE_TOPIC;
        SmartReplyGeneratorImpl.getLogger().e("SmartReply", "Not passing Expander filter");
        break;
      case 2:
        status = r8.STATUS_QUALITY_THRESHOLDED;
        SmartReplyGeneratorImpl.getLogger().e("SmartReply", "No good answers");
        break;
      case 3:
        status = r8.STATUS_INTERNAL_ERROR;
        SmartReplyGeneratorImpl.getLogger().g("SmartReply", "Engine error");
        break;
      default:
        status = r8.STATUS_INTERNAL_ERROR;
        SmartReplyGeneratorImpl.getLogger().g("SmartReply", "Engine unknown error");
    }

    long latency = SystemClock.elapsedRealtime() - startTime;
    SmartReplyGeneratorImpl.reportDetection(logger, metrics, latency, status, result.b().size(), thick, flagged);
    return o_2.f(result);
  }
}
