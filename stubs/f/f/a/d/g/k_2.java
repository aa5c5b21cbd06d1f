// Stand-in for Google Play services' SuccessContinuation: what runs on a task's result.
package f.f.a.d.g;

public interface k_2<T, R> {
  l_2<R> a(T result) throws Exception;
}
