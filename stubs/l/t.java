// Stand-in for OkHttp's HttpUrl under its obfuscated name (l.t), over the real okhttp3.HttpUrl (a final
// class): g = pathSegments, toString = the URL. l_3 = the Companion, whose b(url) = HttpUrl.get(url).
package l;

import java.util.List;

import okhttp3.HttpUrl;

public final class t {
    public static final a l_3 = new a();
    public final List<String> g;
    private final HttpUrl url;

    private t(HttpUrl url) {
        this.url = url;
        this.g = url.pathSegments();
    }

    @Override
    public String toString() {
        return url.toString();
    }

    public static final class a {
        public t b(String url) {
            return new t(HttpUrl.get(url));
        }
    }
}
