// Stand-in for the realtime-database client (com.google.firebase.database; not served here): a node of the JSON tree.
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {
    private final Object node;

    DataSnapshot(Object node) {
        this.node = node == JSONObject.NULL ? null : node;
    }

    /** An empty snapshot when there is no such child. */
    public DataSnapshot child(String key) {
        return new DataSnapshot(node instanceof JSONObject ? ((JSONObject) node).opt(key) : null);
    }

    /** As the JSON gives it; null when absent. */
    public Object getValue() {
        // Objects come as JSONObject, not the SDK's Map.
        return node;
    }
}
