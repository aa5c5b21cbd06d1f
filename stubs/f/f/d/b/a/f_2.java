// Stand-in for ML Kit's TextMessage: a message of the conversation and when it was sent.
package f.f.d.b.a;

public final class f_2 {
  private final String text;
  private final long timestamp;

  public f_2(String text, long timestamp) {
    this.text = text;
    this.timestamp = timestamp;
  }

  /** getMessageText */
  public String c() {
    return text;
  }

  /** getTimestampMillis */
  public long d() {
    return timestamp;
  }
}
