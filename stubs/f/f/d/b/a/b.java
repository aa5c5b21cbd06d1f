// Stand-in for ML Kit's SmartReplyGenerator.
package f.f.d.b.a;

import f.f.a.d.g.l_2;

import java.util.List;

public interface b {
  /** suggestReplies for the messages, oldest first. */
  l_2<e_2> X(List<f_2> messages);

  void close();
}
