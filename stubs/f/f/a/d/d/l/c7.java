// Stand-in for ML Kit's usage logging (Google's own repository is not reachable here): the kind of an event.
package f.f.a.d.d.l;

public enum c7 {
  ON_DEVICE_SMART_REPLY_CREATE,
  ON_DEVICE_SMART_REPLY_DETECT
}
