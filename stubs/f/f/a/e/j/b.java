// Stand-in for Play services maps' GoogleMap under its obfuscated name. The renderer is not rebuilt:
// the map draws nothing; it keeps the last camera update, the my-location flag and the listeners it
// is given (nested a, b_2, c_2: listener types set without methods; d_2 = OnMarkerDragListener).
package f.f.a.e.j;

public class b {
    public f.f.a.e.j.a camera;
    public boolean myLocationEnabled;
    public d_2 markerDragListener;
    private final i uiSettings = new i();

    /** moveCamera */
    public void a(f.f.a.e.j.a update) {
        camera = update;
    }

    /** setMyLocationEnabled */
    public void a(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** getUiSettings */
    public i b() {
        return uiSettings;
    }

    public void a(a listener) {
    }

    public void a(b_2 listener) {
    }

    public void a(c_2 listener) {
    }

    /** setOnMarkerDragListener */
    public void a(d_2 listener) {
        markerDragListener = listener;
    }

    public interface a {
    }

    public interface b_2 {
    }

    public interface c_2 {
    }

    /** OnMarkerDragListener: a = drag start, b = drag end, c = drag. */
    public interface d_2 {
        void a(f.f.a.e.j.h.a marker);

        void b(f.f.a.e.j.h.a marker);

        void c(f.f.a.e.j.h.a marker);
    }
}
