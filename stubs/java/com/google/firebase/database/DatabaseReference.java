// Stand-in for the realtime-database client (com.google.firebase.database; not served here): a reference to a node.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DatabaseReference {
    private final String url;

    DatabaseReference(String url) {
        this.url = url;
    }

    /**
     * GETs the node in the REST form (url + ".json") on a background thread, then calls the listener
     * on the main thread with the tree, or onCancelled on any failure.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection con = (HttpURLConnection) new URL(url + ".json").openConnection();
                con.setConnectTimeout(15000);
                con.setReadTimeout(15000);
                try {
                    if (con.getResponseCode() != 200) {
                        throw new Exception("HTTP " + con.getResponseCode() + " from " + url);
                    }
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    try (InputStream in = con.getInputStream()) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
                    }
                    // The nodes this app reads are objects; anything else is bad JSON here.
                    JSONObject tree = new JSONObject(body.toString("UTF-8"));
                    main.post(() -> listener.onDataChange(new DataSnapshot(tree)));
                } finally {
                    con.disconnect();
                }
            } catch (Exception e) {
                // A missing or non-object node ends here, and so do network errors. The SDK gives
                // such nodes as snapshots and does not cancel on a lost connection.
                main.post(() -> listener.onCancelled(new DatabaseError()));
            }
        }).start();
    }
}
