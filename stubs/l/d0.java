// Stand-in for OkHttp's Response under its obfuscated name (l.d0), over the real okhttp3.Response (a
// final class): n = the status code, m = the status message, message() = m. Kept for the coins
// purchase flow, which is left as it is: the raw response (field a) of the n.x its callbacks get.
package l;

public final class d0 {
    public final int n;
    public final String m;
    private final String text;

    /**
     * Keeps no headers or body, unlike OkHttp's Response.
     */
    public d0(okhttp3.Response raw) {
        this.n = raw.code();
        this.m = raw.message();
        this.text = raw.toString();
    }

    public String message() {
        return m;
    }

    @Override
    public String toString() {
        return text;
    }
}
