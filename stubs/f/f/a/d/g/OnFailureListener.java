// Stand-in for Google Play services' OnFailureListener.
package f.f.a.d.g;

public interface OnFailureListener {
  void onFailure(Exception e);
}
