// Stand-in for ML Kit's usage logging (Google's own repository is not reachable here): the model type of an event.
package f.f.a.d.d.l;

public enum a7 {
  TYPE_THICK,
  TYPE_THIN
}
