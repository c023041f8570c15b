// Stand-in for the realtime-database client (c.c.d.v.* in the app; not served here): DatabaseError.
package c.c.d.v;

public class d_2 {
}
