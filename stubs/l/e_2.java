// Stand-in for OkHttp's Call under its obfuscated name (l.e_2): the real okhttp3.Call;
// e_2.a = Call.Factory (the real okhttp3.Call.Factory), which l.x implements.
package l;

public interface e_2 extends okhttp3.Call {
    interface a extends okhttp3.Call.Factory {
    }
}
