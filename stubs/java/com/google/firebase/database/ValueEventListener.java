// Stand-in for the realtime-database client (c.c.d.v.* in the app; not served here): ValueEventListener.
package c.c.d.v;

public interface w {
    void onDataChange(c_2 snapshot);

    void onCancelled(d_2 error);
}
