// Stand-in for the immutable list helper bundled with ML Kit.
package f.f.a.d.d.l;

import java.util.List;

public final class db {
  private db() {}

  public static <E> List<E> n(E first, E second) {
    return List.of(first, second);
  }
}
