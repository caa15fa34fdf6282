// Stand-in for Play services maps' UiSettings under its obfuscated name: a(boolean) switches a map
// control; the empty map has none to show.
package f.f.a.e.j;

public class i {
    public boolean enabled = true;

    public void a(boolean enabled) {
        this.enabled = enabled;
    }
}
