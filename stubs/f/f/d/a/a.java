// Stand-in for ML Kit's MlKitException: a message with an error code.
package f.f.d.a;

public class a extends Exception {
  private final int errorCode;

  public a(String message, int errorCode) {
    super(message);
    this.errorCode = errorCode;
  }

  public a(String message, int errorCode, Throwable cause) {
    super(message, cause);
    this.errorCode = errorCode;
  }

  public int getErrorCode() {
    return errorCode;
  }
}
