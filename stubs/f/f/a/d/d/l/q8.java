// Stand-in for ML Kit's usage logging (Google's own repository is not reachable here): the details of a smart-reply event, built into a log text.
package f.f.a.d.d.l;

public final class q8 {
  private final StringBuilder text = new StringBuilder("smart-reply");

  public q8 b(String detection) {
    text.append(" [").append(detection).append(']');
    return this;
  }

  public q8 c(r8 status) {
    text.append(" status=").append(status);
    return this;
  }

  public q8 d(int replyCount) {
    text.append(" replies=").append(replyCount);
    return this;
  }

  /** build */
  public String f() {
    return text.toString();
  }
}
