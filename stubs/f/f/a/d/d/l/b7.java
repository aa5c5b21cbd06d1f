// Stand-in for ML Kit's usage logging (Google's own repository is not reachable here): the error of a detection.
package f.f.a.d.d.l;

public enum b7 {
  NO_ERROR,
  UNKNOWN_ERROR,
  SMART_REPLY_LANG_ID_DETECTAION_FAILURE;

  /** The error code. */
  public int zza() {
    return ordinal();
  }
}
