// Stand-in for Gson's GsonBuilder under its obfuscated name (f.f.c.j_2): p = lenient, a() = create().
package f.f.c;

public final class j_2 {
    public boolean p;

    public i_2 a() {
        return new i_2(p);
    }
}
