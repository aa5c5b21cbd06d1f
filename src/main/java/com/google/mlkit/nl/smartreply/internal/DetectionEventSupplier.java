/*
 * Holds the values of one finished smart reply detection and turns them into a z9 only when zza()
 * is called, not at construction. logDetection in SmartReplyGeneratorImpl creates one and passes
 * it to ia.e with the detect event kind.
 */
package com.google.mlkit.nl.smartreply.internal;

import f.f.a.d.d.l.a7;
import f.f.a.d.d.l.d7;
import f.f.a.d.d.l.ga;
import f.f.a.d.d.l.ma;
import f.f.a.d.d.l.q8;
import f.f.a.d.d.l.r8;
import f.f.a.d.d.l.s6;
import f.f.a.d.d.l.z9;

/** Event supplier for creating SmartReply detection event. */
public final class DetectionEventSupplier implements ga {
  public final boolean thick;
  public final s6 detailBuilder;
  public final r8 status;
  public final int replyCount;

  public DetectionEventSupplier(
      boolean thick, s6 detailBuilder, r8 status, int replyCount) {
    this.thick = thick;
    this.detailBuilder = detailBuilder;
    this.status = status;
    this.replyCount = replyCount;
  }

  /**
   * Marks the event thick or thin, then nests a q8 holding the detail built from detailBuilder at
   * call time, the status and the reply count.
   */
  @Override
  public final z9 zza() {
    boolean thick = this.thick;
    s6 detailBuilder = this.detailBuilder;
    r8 status = this.status;
    int replyCount = this.replyCount;

    d7 metricEventBuilder = new d7();
    metricEventBuilder.c(thick ? a7.TYPE_THICK : a7.TYPE_THIN);

    q8 eventDetailsBuilder = new q8();
    eventDetailsBuilder.b(detailBuilder.f());
    eventDetailsBuilder.c(status);
    eventDetailsBuilder.d(replyCount);

    metricEventBuilder.e(eventDetailsBuilder.f());

    return ma.e(metricEventBuilder);
  }
}
