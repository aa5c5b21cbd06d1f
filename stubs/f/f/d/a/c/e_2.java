// Stand-in for ML Kit's LazyInstanceMap: one instance a key, made on first use.
package f.f.d.a.c;

import java.util.HashMap;
import java.util.Map;

public abstract class e_2 {
  private final Map<Object, Object> instances = new HashMap<>();

  /** Makes the instance for a key. */
  protected abstract Object a(Object key);

  /** get */
  public Object b(Object key) {
    synchronized (instances) {
      return instances.computeIfAbsent(key, this::a);
    }
  }
}
