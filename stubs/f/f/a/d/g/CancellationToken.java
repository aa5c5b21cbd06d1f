// Stand-in for Google Play services' CancellationToken.
package f.f.a.d.g;

public final class CancellationToken {
  volatile boolean requested;

  /** isCancellationRequested */
  public boolean a() {
    return requested;
  }
}
