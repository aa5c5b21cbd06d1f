// Stand-in for ML Kit's usage logging (Google's own repository is not reachable here): the executor that runs continuations where the task completes.
package f.f.a.d.d.l;

import java.util.concurrent.Executor;

public final class i_2 {
  private i_2() {}

  public static Executor a() {
    return Runnable::run;
  }
}
