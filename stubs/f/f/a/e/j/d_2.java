// Stand-in for Play services maps' OnMapReadyCallback under its obfuscated name: a(map) = onMapReady.
package f.f.a.e.j;

public interface d_2 {
    void a(b map);
}
