// Stand-in for ML Kit's usage logging (Google's own repository is not reachable here): makes events from builders.
package f.f.a.d.d.l;

public final class ma {
  private ma() {}

  public static z9 e(d7 builder) {
    return new z9(builder.text.toString());
  }

  /** An event that counts for several. */
  public static z9 f(d7 builder, int count) {
    return new z9(builder.text + " count=" + count);
  }
}
