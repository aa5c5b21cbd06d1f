// Stand-in for ML Kit's usage logging (Google's own repository is not reachable here): an event ready to log.
package f.f.a.d.d.l;

public final class z9 {
  final String text;

  z9(String text) {
    this.text = text;
  }
}
