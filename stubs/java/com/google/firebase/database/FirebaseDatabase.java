// Stand-in for the realtime-database client (c.c.d.v.* in the app; not served here): the database at a URL.
package c.c.d.v;

public class i {
    private final String url;

    private i(String url) {
        this.url = url;
    }

    /** getInstance(url) */
    public static i j(String url) {
        return new i(url);
    }

    /** getReference(): the root of the database */
    public g k() {
        return new g(url.endsWith("/") ? url : url + "/");
    }
}
