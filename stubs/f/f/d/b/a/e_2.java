// Stand-in for ML Kit's SmartReplySuggestionResult: a status and the suggested replies.
package f.f.d.b.a;

import java.util.List;

public final class e_2 {
  private final int status;
  private final List<String> suggestions;

  public e_2(int status) {
    this(status, List.of());
  }

  public e_2(int status, List<String> suggestions) {
    this.status = status;
    this.suggestions = suggestions;
  }

  /** getStatus */
  public int c() {
    return status;
  }

  /** getSuggestions */
  public List<String> b() {
    return suggestions;
  }
}
