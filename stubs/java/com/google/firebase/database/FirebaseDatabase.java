// Stand-in for the realtime-database client (com.google.firebase.database; not served here): the database at a URL.
package com.google.firebase.database;

public class FirebaseDatabase {
    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    /**
     * Fresh per call, whereas the SDK keeps one per URL.
     */
    public static FirebaseDatabase getInstance(String url) {
        return new FirebaseDatabase(url);
    }

    /** The root of the database. */
    public DatabaseReference getReference() {
        return new DatabaseReference(url.endsWith("/") ? url : url + "/");
    }
}
