// Stand-in for ML Kit's usage logging (Google's own repository is not reachable here): the details of a detection, built into a log text.
package f.f.a.d.d.l;

public final class s6 {
  private final StringBuilder text = new StringBuilder("detection");

  public s6 a(boolean value) {
    text.append(" a=").append(value);
    return this;
  }

  public s6 b(boolean value) {
    text.append(" b=").append(value);
    return this;
  }

  /** latency in milliseconds */
  public s6 c(long latency) {
    text.append(" latency=").append(latency);
    return this;
  }

  public s6 d(b7 error) {
    text.append(" error=").append(error);
    return this;
  }

  /** whether the engine was not loaded yet */
  public s6 e(boolean flagged) {
    text.append(" flagged=").append(flagged);
    return this;
  }

  /** build */
  public String f() {
    return text.toString();
  }
}
