// Stand-in for OkHttp's Interceptor under its obfuscated name (l.u): the real okhttp3.Interceptor, so
// an l.u added to l.x.a.c is handed to the real client.
package l;

public interface u extends okhttp3.Interceptor {
}
