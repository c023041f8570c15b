// Stand-in for the realtime-database client (c.c.d.v.* in the app; not served here): DataSnapshot.
package c.c.d.v;

import org.json.JSONObject;

/** A node of the JSON tree. */
public class c_2 {
    private final Object node;

    c_2(Object node) {
        this.node = node == JSONObject.NULL ? null : node;
    }

    /** child(key): an empty snapshot when there is no such child */
    public c_2 b(String key) {
        return new c_2(node instanceof JSONObject ? ((JSONObject) node).opt(key) : null);
    }

    /** getValue(): as the JSON gives it; null when absent */
    public Object i() {
        return node;
    }
}
