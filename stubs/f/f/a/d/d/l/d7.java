// Stand-in for ML Kit's usage logging (Google's own repository is not reachable here): a metric event being built.
package f.f.a.d.d.l;

public final class d7 {
  final StringBuilder text = new StringBuilder();

  public d7 c(a7 type) {
    text.append(type).append(' ');
    return this;
  }

  public d7 e(String details) {
    text.append(details);
    return this;
  }
}
