// Stand-in for AndroidX's Lifecycle (served only by Google's own repository): the events it names.
package androidx.lifecycle;

public abstract class Lifecycle {
  public enum Event {
    /**
     * Only ON_DESTROY; AndroidX's Event has six more.
     */
    ON_DESTROY
  }
}
