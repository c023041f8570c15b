// Stand-in for the realtime-database client (c.c.d.v.* in the app; not served here): DatabaseError.
package c.c.d.v;

public class d_2 {
    public final String message;

    public d_2(String message) {
        this.message = message;
    }
}
