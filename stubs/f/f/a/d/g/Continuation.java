// Stand-in for Google Play services' Continuation: what runs on a completed task.
package f.f.a.d.g;

public interface Continuation<T, R> {
  R then(l_2<T> task) throws Exception;
}
