// Stand-in for ML Kit's usage logging (Google's own repository is not reachable here): makes an event when it is logged.
package f.f.a.d.d.l;

public interface ga {
  z9 zza();
}
