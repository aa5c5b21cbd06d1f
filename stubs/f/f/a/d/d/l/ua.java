// Stand-in for ML Kit's usage logging (Google's own repository is not reachable here): gives a library its logger.
package f.f.a.d.d.l;

public final class ua {
  private ua() {}

  public static ia b(String library) {
    return new ia(library);
  }
}
