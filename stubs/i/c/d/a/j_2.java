// Stand-in for Flutter's MethodCall: a method name and its arguments.
package i.c.d.a;

import java.util.Map;

public final class j_2 {
    /** The method name. */
    public final String a;
    private final Map<String, ?> arguments;

    public j_2(String method, Map<String, ?> arguments) {
        this.a = method;
        this.arguments = arguments;
    }

    /** argument(key) */
    public Object a(String key) {
        return arguments == null ? null : arguments.get(key);
    }
}
