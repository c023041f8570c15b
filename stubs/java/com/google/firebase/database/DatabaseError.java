// Stand-in for the realtime-database client (com.google.firebase.database; not served here).
package com.google.firebase.database;

/**
 * No code or message, unlike the SDK's.
 */
public class DatabaseError {
}
