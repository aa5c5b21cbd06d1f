// Stand-in for Google Play services' CancellationTokenSource.
package f.f.a.d.g;

public final class b {
  private final CancellationToken token = new CancellationToken();

  /** getToken */
  public CancellationToken b() {
    return token;
  }

  /** cancel */
  public void a() {
    token.requested = true;
  }
}
