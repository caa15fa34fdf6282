// Stand-in for OkHttp's MediaType under its obfuscated name (l.v), over the real okhttp3.MediaType (a
// final class): b(text) = MediaType.get(text).
package l;

import okhttp3.MediaType;

public final class v {
    final MediaType type;

    private v(MediaType type) {
        this.type = type;
    }

    public static v b(String text) {
        return new v(MediaType.get(text));
    }

    @Override
    public String toString() {
        return type.toString();
    }
}
