// Stand-in for Google Play services' Tasks: tasks that are complete already.
package f.f.a.d.g;

public final class o_2 {
  private o_2() {}

  /** forCanceled */
  public static <T> l_2<T> d() {
    l_2<T> task = new l_2<>();
    task.cancel();
    return task;
  }

  /** forException */
  public static <T> l_2<T> e(Exception exception) {
    l_2<T> task = new l_2<>();
    task.setException(exception);
    return task;
  }

  /** forResult */
  public static <T> l_2<T> f(T result) {
    l_2<T> task = new l_2<>();
    task.setResult(result);
    return task;
  }
}
