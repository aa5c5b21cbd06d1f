// Stand-in for ML Kit's usage logging (Google's own repository is not reachable here): the status of a smart-reply detection.
package f.f.a.d.d.l;

public enum r8 {
  NO_ERROR,
  STATUS_SENSITIVE_TOPIC,
  STATUS_QUALITY_THRESHOLDED,
  STATUS_INTERNAL_ERROR,
  STATUS_NOT_SUPPORTED_LANGUAGE
}
